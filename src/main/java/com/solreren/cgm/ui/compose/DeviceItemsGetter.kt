package com.solreren.cgm.ui.compose

private class DeviceItemsGetter(
    private val items: List<Any?>
) : (Int) -> Any? {
    // Looks the item up, but no item has a content type.
    override fun invoke(index: Int): Any? {
        // An index outside the list still throws before null returns.
        items[index]
        return null
    }
}
