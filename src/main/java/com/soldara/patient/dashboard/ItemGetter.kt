/*
 * Maps an index to the transformed list item; out-of-range indexes throw.
 */
package com.soldara.patient.dashboard

class ItemGetter(private val transform: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override operator fun invoke(p1: Int): Any? {
        return transform(items[p1])
    }
}
