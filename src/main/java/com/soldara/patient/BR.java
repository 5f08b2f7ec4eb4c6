package com.soldara.patient;

/**
 * Data-binding variable ids of this module, in the generated form (eventHandler and contentCard
 * keep the values the binding Impls notify with).
 */
public class BR {
  public static final int _all = 0;

  public static final int card = 1;

  public static final int contentCard = 13;

  public static final int eventHandler = 39;

  public static final int eventHandlers = 40;

  public static final int goodHealthCardClickListener = 45;

  public static final int hasAlerts = 46;

  public static final int hasCard = 47;

  public static final int healthCardClickListener = 48;

  public static final int isEnabled = 55;

  public static final int isLoggedIn = 56;

  public static final int isRefreshing = 57;

  public static final int userProfile = 110;

  public static final int viewModel = 115;
}
