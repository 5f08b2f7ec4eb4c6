/*
 * Turns a list index into a key by applying the selector to the item at that index.
 */
package com.soldara.patient.medication.ui.bottomsheet

class LazyColumnKeyFactory(
    private val keySelector: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector(items[index])
}
