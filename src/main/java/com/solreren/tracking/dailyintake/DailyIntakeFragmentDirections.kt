/*
 * Builds the NavDirections used to leave the daily-intake screen. The diet plan action carries a
 * questionType string, while the home and settings actions carry no arguments.
 */
package com.solreren.tracking.dailyintake

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.tracking.R

abstract class DailyIntakeFragmentDirections private constructor() {
	private data class ActionDailyIntakeFragmentToDietPlanScreenFragment(
		val questionType: String
	) : NavDirections {
		override val actionId: Int = R.id.action_dailyIntakeFragment_to_dietPlanScreenFragment

		/**
		 * Builds a new Bundle on every read and puts questionType under the "questionType" key
		 * each time.
		 */
		override val arguments: Bundle
			get() {
				val result = Bundle()
				result.putString("questionType", this.questionType)
				return result
			}
	}

	companion object {
		fun toDietPlanScreen(questionType: String): NavDirections =
			ActionDailyIntakeFragmentToDietPlanScreenFragment(questionType)

		fun toHomeScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_dailyIntakeFragment_to_homeScreen)

		fun toSettingsScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_dailyIntakeFragment_to_settingsScreen)
	}
}
