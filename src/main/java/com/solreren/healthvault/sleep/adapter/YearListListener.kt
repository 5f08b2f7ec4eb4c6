package com.solreren.healthvault.sleep.adapter

/**
 * A Listener for user clicks on a year.
 * It is like OnClickListener.
 */
class YearListListener(private val clickListener: (selectedYear: String) -> Unit) {
    /**
     * Passes the clicked row's year unchanged to the wrapped lambda.
     */
    fun onYearSelected( yearSelected: String) = clickListener( yearSelected)
}
