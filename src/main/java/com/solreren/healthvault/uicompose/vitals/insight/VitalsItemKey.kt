package com.solreren.healthvault.uicompose.vitals.insight

import com.solreren.repository.patient.model.Vitals

class VitalsItemKey(private val items: List<Vitals>) : (Int) -> Any? {
    // Reads the item at the index; no value is derived from it.
    fun itemKey(index: Int): Any? {
        val key = items[index]
        return null
    }

    /**
     * Always returns null for a valid index; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = itemKey(index)

}
