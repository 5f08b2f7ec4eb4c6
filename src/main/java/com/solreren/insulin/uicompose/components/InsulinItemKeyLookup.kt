package com.solreren.insulin.uicompose.components

import com.solreren.repository.patient.model.insulin.InsulinRbsModel

class InsulinItemKeyLookup(
    private val items: List<InsulinRbsModel?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = itemKey(index)

    // Reads the item at the index; no content type is given for it.
    fun itemKey(index: Int): Any? {
        // An out-of-range index still throws, although the key is always null.
        items[index]
        return null
    }
}
