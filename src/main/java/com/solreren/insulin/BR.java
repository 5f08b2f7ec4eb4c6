package com.solreren.insulin;

/**
 * Abstract and holding only static constants, so it is never instantiated.
 */
public abstract class BR {
  public static final int _all = 0;

  public static final int eventHandler = 39;

  public static final int hideInsulinSection = 49;

  public static final int patient = 78;

  public static final int prescription = 80;

  public static final int rbsModel = 88;

  public static final int schedule = 95;

  public static final int showEmptyState = 99;

  public static final int viewModel = 115;

  /**
   * A compile-time constant, so it is copied into the classes that read it.
   */
  public static final int bindingVariableId = 47;
}
