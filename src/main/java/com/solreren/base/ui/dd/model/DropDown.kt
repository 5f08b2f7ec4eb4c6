/*
 * Holds one drop-down entry: key, shown label, optional resource id and attached data.
 */
package com.solreren.base.ui.dd.model

data class DropDown(val key: String, val label: String, val resource: Int?, val data: Any?)
