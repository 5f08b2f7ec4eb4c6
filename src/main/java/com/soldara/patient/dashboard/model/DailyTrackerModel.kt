/*
 * Holds display data for one daily tracker entry; only isSelected and isRecommended can change
 * after creation, and every field defaults to null.
 */
package com.soldara.patient.dashboard.model

import android.graphics.drawable.Drawable

data class DailyTrackerModel(
	val lookUpKey: String? = null,
	val id: Long? = null,
	val imageResource: Drawable? = null,
	val title: String? = null,
	val description: String? = null,
	var isSelected: Boolean? = null,
	var isRecommended: Boolean? = null
)
