package com.soldara.patient.dashboard.components

import com.solreren.base.model.ListItem

/** Clinical document function that maps every item to null. */
object NullItemKey : (ListItem) -> Any? {
    /**
     * Ignores the item, so every index yields the same null.
     */
    override fun invoke(item: ListItem): Any? = null
}
