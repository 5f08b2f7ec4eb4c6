/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.solreren.base.util;

public interface OnValueChangeListener {
}
