/*
 * Holds the drawable resource ids and texts for one fluid intake screen; most fields are var and
 * can be changed in place.
 */
package com.solreren.tracking.fluidintake

import androidx.annotation.DrawableRes

data class FluidIntakeModel(
    @DrawableRes
    var waterSelectionImage: Int,
    @DrawableRes
    var fluidSelectionImage: Int,
    var waterText: String,
    var fluidText: String,
    val questionText: String,
    var glassesText: String,
    var quantityText: String,
    @DrawableRes
    val imageUrl: Int,
    var doneText: String,

    )
