package com.solreren.healthvault.journal

// Content type of each grid item: the item is read, but no type is given.
class ActivityJournalItemKeys(
    private val items: List<*>
) : (Int) -> Any?  {
    private fun itemKey(index: Int): Any? {
        // Reading the item throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
    override fun invoke(index: Int): Any? {
        return itemKey(index)
    }
}
