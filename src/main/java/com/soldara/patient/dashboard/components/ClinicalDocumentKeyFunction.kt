package com.soldara.patient.dashboard.components

import com.solreren.base.model.ListItem

/** Resolves the value of [keyOf] for the item at an index. */
class ClinicalDocumentKeyFunction(
    private val keyOf: (ListItem) -> Any?,
    private val items: List<ListItem>,
) : (Int) -> Any? {
    /**
     * An index outside items throws rather than returning null.
     */
    override fun invoke(index: Int) = keyOf(items[index])
}
