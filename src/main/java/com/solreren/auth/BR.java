/*
 * Binding-variable ids of the auth module; _all, at 0, stands for every variable.
 */
package com.solreren.auth;

public class BR {
  public static final int _all = 0;

  public static final int eventHandler = 1;

  public static final int eventHandlers = 2;

  public static final int viewModel = 3;
}
