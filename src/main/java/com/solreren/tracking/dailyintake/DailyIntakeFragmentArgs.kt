/*
 * Reads the daily-intake screen's arguments from a navigation Bundle, using false for isFromWidget
 * and 0 for patientId when a key is absent.
 */
package com.solreren.tracking.dailyintake

import android.os.Bundle

data class DailyIntakeFragmentArgs(
	val isFromWidget: Boolean,
	val patientId: Long
) {
	companion object {
		fun fromBundle(bundle: Bundle): DailyIntakeFragmentArgs {
			bundle.classLoader = DailyIntakeFragmentArgs::class.java.classLoader
			return DailyIntakeFragmentArgs(
				if (bundle.containsKey("isFromWidget")) {
					bundle.getBoolean("isFromWidget")
				} else {
					false
				},
				if (bundle.containsKey("patientId")) bundle.getLong("patientId") else 0L,
			)
		}
	}
}
