/*
 * Holds integer ids for the data-binding variables. A binding's setVariable compares an incoming
 * id against these to choose a setter, and notifyPropertyChanged reports changes by the same ids.
 * _all, with value 0, is the id the library uses for a change to every property, so the ids must
 * stay distinct.
 */
package com.solreren.cgm;

public class BR {
  public static final int _all = 0;

  public static final int buttonText = 1;

  public static final int count = 2;

  public static final int data = 3;

  public static final int descriptionText = 4;

  public static final int device = 5;

  public static final int deviceDetails = 6;

  public static final int enabled = 7;

  public static final int eventHandler = 8;

  public static final int handler = 9;

  public static final int iconResId = 10;

  public static final int instruction = 11;

  public static final int isConnected = 12;

  public static final int item = 13;

  public static final int listener = 14;

  public static final int model = 15;

  public static final int showDetails = 16;

  public static final int subtitleText = 17;

  public static final int testData = 18;

  public static final int toggleState = 19;

  public static final int viewModel = 20;

  public static final int visible = 21;
}
