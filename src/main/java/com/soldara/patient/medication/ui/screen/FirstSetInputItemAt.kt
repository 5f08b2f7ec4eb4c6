package com.soldara.patient.medication.ui.screen

/**
 * Maps an item index to the value [keyOf] gives for the item at that index.
 */
internal class FirstSetInputItemAt(
    private val keyOf: (Any?) -> Any?,
private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = itemAt(p1)
    /**
     * Throws for an index outside items; keyOf runs on every call.
     */
    fun itemAt(i: Int): Any? = keyOf(items[i])
}
