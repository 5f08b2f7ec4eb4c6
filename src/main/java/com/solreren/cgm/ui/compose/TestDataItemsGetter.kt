package com.solreren.cgm.ui.compose

private class TestDataItemsGetter(
    private val items: List<Any?>
) : (Int) -> Any? {
    // Looks the item up, but no item has a content type.
    override fun invoke(index: Int): Any? {
        // The lookup still fails fast on an out-of-range index.
        items[index]
        return null
    }
}
