/*
 * Numeric ids for this module's binding variables, running from _all at 0 to titleText at 29 in
 * alphabetical order of name. The same name can carry a different number in another module:
 * eventHandler is 10 here but 1 in the auth module's BR, so the numbers of the two classes are not
 * interchangeable.
 */
package com.solreren.base;

public class BR {
  public static final int _all = 0;

  public static final int actionLabel = 1;

  public static final int cancelLabel = 2;

  public static final int category = 3;

  public static final int checked = 4;

  public static final int clickListener = 5;

  public static final int colorRes = 6;

  public static final int confirmLabel = 7;

  public static final int contentDescription = 8;

  public static final int dropDown = 9;

  public static final int eventHandler = 10;

  public static final int eventHandlers = 11;

  public static final int fileClickHandler = 12;

  public static final int helpData = 13;

  public static final int helperText = 14;

  public static final int iconResId = 15;

  public static final int isExpanded = 16;

  public static final int item = 17;

  public static final int learnMoreListener = 18;

  public static final int menuItem = 19;

  public static final int message = 20;

  public static final int messageText = 21;

  public static final int model = 22;

  public static final int patient = 23;

  public static final int popupMenuCallBack = 24;

  public static final int provider = 25;

  public static final int showHeader = 26;

  public static final int text = 27;

  public static final int title = 28;

  public static final int titleText = 29;
}
