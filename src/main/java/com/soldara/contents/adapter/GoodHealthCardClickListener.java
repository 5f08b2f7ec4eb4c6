/*
 * An empty marker type; it declares no methods to implement.
 */
package com.soldara.contents.adapter;

public interface GoodHealthCardClickListener {
}
