/*
 * Integer ids for bindable variables, which setVariable matches and notifyPropertyChanged reports;
 * 0 (_all) stands for every property.
 */
package com.soldara.contents;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int eventHandler = 2;

  public static final int flagOne = 3;

  public static final int flagTwo = 4;

  public static final int item = 5;

  public static final int mediaContent = 6;

  public static final int position = 7;

  public static final int viewModel = 8;
}
