package com.solreren.tracking;

/**
 * Data-binding variable ids of the tracking layouts (generated form; ids shared with the other modules' BR where a name repeats).
 */
public class BR {
  public static final int _all = 0;

  public static final int category = 3;

  public static final int color = 201;

  public static final int colorValue = 202;

  public static final int count = 203;

  public static final int diet = 204;

  public static final int eventHandler = 39;

  public static final int goal = 205;

  public static final int goalValue = 206;

  public static final int i = 204;

  public static final int j = 207;

  public static final int l = 203;

  public static final int listener = 14;

  public static final int model = 22;

  public static final int selected = 207;

  public static final int showProgress = 208;

  public static final int state = 211;

  public static final int textColor = 209;

  public static final int tintColor = 210;

  public static final int viewModel = 115;
}
