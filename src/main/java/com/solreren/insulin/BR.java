package com.solreren.insulin;

/**
 * Abstract and holding only a static constant, so it is never instantiated.
 */
public abstract class BR {
  /**
   * A compile-time constant, so it is copied into the classes that read it.
   */
  public static final int bindingVariableId = 47;
}
