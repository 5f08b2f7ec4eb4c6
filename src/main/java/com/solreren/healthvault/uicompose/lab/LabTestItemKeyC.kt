package com.solreren.healthvault.uicompose.lab

import com.solreren.healthvault.lab.data.BasicFormModel

class LabTestItemKeyC(private val list: List<BasicFormModel>) : Function1<Int, Any?> {
    // Content type of an item: the item is looked up, but no type is given.
    override fun invoke(index: Int): Any? {
        // The lookup still throws IndexOutOfBoundsException for an index outside the list.
        list[index]
        return null
    }
}
