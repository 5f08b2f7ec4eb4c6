/*
 * Turns Country records into drop-down items, each given a flag drawable looked up by its code
 * key, and picks the item that matches a query. findMatchingDropDown searches lists built by
 * toDisplayItems.
 */
package com.solreren.base.data

import com.solreren.base.R
import com.solreren.base.model.Country
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.util.toDropDown

object CountryCodes {

    fun toDisplayItems(countries: List<Country>?): List<DropDown> {
        val flagRes = flagResources()
        // Sorts by groupId and then by listOrder, with a missing value counting as 0; a null list
        // gives an empty result.
        return countries?.sortedWith(
            compareBy<Country> { it.groupId ?: 0 }.thenBy { it.listOrder ?: 0 }
        )?.map { it.toDropDown(flagRes) }.orEmpty()
    }

    fun findMatchingDropDown(items: List<DropDown>?, query: String?): DropDown? {
        val list = items?.takeIf { it.isNotEmpty() } ?: return null
        // The size is 1 here, so the single item is returned without checking the query.
        if (list.size <= 1) return list.first()
        // An item matches when its countryCode is non-empty and the query equals its lookupKey or
        // countryCode; a null or empty query, or no match, falls back to the first item.
        return list.firstOrNull {
            val model = it?.data as Country?
            model?.countryCode.orEmpty().isNotEmpty() && query.isNullOrEmpty().not() && (model?.lookupKey == query || model?.countryCode == query)
        } ?: list.first()
    }

    /**
     * Built anew on each toDisplayItems call.
     */
    private fun flagResources(): Map<String, Int> = mapOf(
        "IND" to R.drawable.E,
        "MMR" to R.drawable.d,
        "THA" to R.drawable.k0,
        "KHM" to R.drawable.f,
        "IDN" to R.drawable.F,
        "KAZ" to R.drawable.H,
        "MYS" to R.drawable.J,
        "MNG" to R.drawable.L,
        "NPL" to R.drawable.M,
        "PHL" to R.drawable.a0,
        "LKA" to R.drawable.g0,
        "ARE" to R.drawable.l0,
        "UZB" to R.drawable.p0,
        "VNM" to R.drawable.r0,
        "YEM" to R.drawable.u0,
        "BDI" to R.drawable.e,
        "ETH" to R.drawable.j,
        "GHA" to R.drawable.o,
        "KEN" to R.drawable.I,
        "NGA" to R.drawable.N,
        "RWA" to R.drawable.f0,
        "SDN" to R.drawable.i0,
        "TZA" to R.drawable.j0,
        "UGA" to R.drawable.m0,
        "ZMB" to R.drawable.v0,
        "AUS" to R.drawable.b,
        "UKR" to R.drawable.n0,
        "COL" to R.drawable.h,
        "PER" to R.drawable.Z,
        "JPN" to R.drawable.G,
    )
}
