/*
 * Builds the navigation requests the dashboard screen hands to the Navigation component. Each
 * companion function returns a NavDirections: either an ActionOnlyNavDirections that carries just
 * an action id, or one of the private classes below that holds typed values and packs them into a
 * Bundle under fixed string keys. The arguments are built when the arguments property is read, not
 * when the object is created. Each private class also defines equality, hashing and a readable
 * string over its stored values.
 */
package com.soldara.patient.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.soldara.patient.R
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.patient.model.Card
import com.solreren.repository.patient.model.StoryModel
import java.io.Serializable

/**
 * The private constructor and the abstract modifier mean nothing can create this class, so only
 * the companion functions are reachable.
 */
abstract class DashboardFragmentDirections private constructor() {
    companion object {
        /**
         * These functions pass a fixed action id and no arguments, so the destination gets an
         * empty Bundle.
         */
        fun toScreen2131361883(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361883)

        fun toScreen2131361884(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361884)

        fun toScreen2131361885(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361885)

        fun toScreen2131361886(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361886)

        fun toScreen2131361887(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361887)

        fun toScreen2131361888(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361888)

        fun toScreen2131361889(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361889)

        /**
         * backToDashboard defaults to false, so callers that don't care can call
         * toMedicationHistory() with no arguments.
         */
        fun toMedicationHistory(backToDashboard: Boolean = false): NavDirections = ActionDashboardFragmentToMedicationHistoryFragment(backToDashboard)

        fun toScreen2131361892(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361892)

        /**
         * deviceDetails has no default, so every caller must pass it explicitly, even when the
         * value is null.
         */
        fun toProfileHome(
            deviceDetails: DeviceDetails?,
            isScanEnabled: Boolean = false,
            backToDashboard: Boolean = false
        ): NavDirections = ActionDashboardFragmentToProfileHomeFragment(deviceDetails,  isScanEnabled, backToDashboard)

        fun toScreen2131361894(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361894)

        fun toScreen2131361895(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_2131361895)

        /**
         * Both parameters have defaults, so toWeeklyInsight() sends a null Card array and
         * isExercise set to false.
         */
        fun toWeeklyInsight(
            Card: Array<Card>? = null,
            isExercise: Boolean = false
        ): NavDirections = ActionDashboardFragmentToWeeklyInsight(Card, isExercise)

        /**
         * position is stored as given. Nothing here checks it against the array's size, so a null
         * or empty array goes through with any position.
         */
        fun toStoriesDashboard(
            storyModel: Array<StoryModel>?,
            position: Int
        ): NavDirections = ActionDashBoardFragmentToStoriesDashboard(storyModel, position)
    }

    private class ActionDashBoardFragmentToStoriesDashboard(
        private val storyModels: Array<StoryModel>?,
        private val position: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_DashBoardFragment_to_storiesDashboard

        /**
         * The getter builds a new Bundle on every read. The receiving destination must read the
         * same "storyModel" and "position" keys.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelableArray("storyModel", this@ActionDashBoardFragmentToStoriesDashboard.storyModels)
                putInt("position", this@ActionDashBoardFragmentToStoriesDashboard.position)
            }

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass requires the exact same runtime class, not just any instance
            // that passes an is-check.
            if (other?.javaClass != javaClass) return false

            other as ActionDashBoardFragmentToStoriesDashboard

            if (storyModels != other.storyModels) return false
            if (position != other.position) return false

            return true
        }

        override
        fun hashCode(): Int {
            // A null array contributes 0 and the fields are combined with the usual 31 multiplier.
            // For example, a null array with position 3 gives 31 * 0 + 3 = 3.
            var result = storyModels?.contentHashCode() ?: 0
            result = 31 * result + position
            return result
        }

        override
        fun toString(): String {
            // contentToString lists the array's elements instead of printing the array's identity.
            return "ActionDashBoardFragmentToStoriesDashboard(storyModel=${storyModels?.contentToString()}, position=$position)"
        }
    }

    private class ActionDashboardFragmentToMedicationHistoryFragment(private val backToDashboard: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_DashboardFragment_to_MedicationHistoryFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // This is the only argument, stored under the key "backToDashboard".
                putBoolean("backToDashboard", this@ActionDashboardFragmentToMedicationHistoryFragment.backToDashboard)
            }

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionDashboardFragmentToMedicationHistoryFragment

            if (backToDashboard != other.backToDashboard) return false

            return true
        }

        override
        fun hashCode(): Int {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible values
            // always hash differently.
            return backToDashboard.hashCode()
        }

        override
        fun toString(): String {
            return "ActionDashboardFragmentToMedicationHistoryFragment(backToDashboard=$backToDashboard)"
        }
    }

    private class ActionDashboardFragmentToProfileHomeFragment(
        private val deviceDetails: DeviceDetails?,
        private val isScanEnabled: Boolean,
        private val backToDashboard: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_DashboardFragment_to_profileHomeFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Store the device details as whichever bundle type the class supports.
                if (Parcelable::class.java.isAssignableFrom(DeviceDetails::class.java)) {
                    putParcelable("deviceDetails", this@ActionDashboardFragmentToProfileHomeFragment.deviceDetails)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DeviceDetails::class.java)) {
                        throw UnsupportedOperationException(DeviceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // Casting to the nullable Serializable? lets a null deviceDetails be stored
                    // under the key without failing.
                    putSerializable("deviceDetails", this@ActionDashboardFragmentToProfileHomeFragment.deviceDetails as Serializable?)
                }
                putBoolean("isScanEnabled", this@ActionDashboardFragmentToProfileHomeFragment.isScanEnabled)
                putBoolean("backToDashboard", this@ActionDashboardFragmentToProfileHomeFragment.backToDashboard)
            }

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionDashboardFragmentToProfileHomeFragment

            if (deviceDetails != other.deviceDetails) return false
            if (isScanEnabled != other.isScanEnabled) return false
            if (backToDashboard != other.backToDashboard) return false

            return true
        }

        override
        fun hashCode(): Int {
            // Worked example: null details with isScanEnabled true and backToDashboard false gives
            // 0, then 31 * 0 + 1231 = 1231, then 31 * 1231 + 1237 = 39398.
            var result = deviceDetails?.hashCode() ?: 0
            result = 31 * result + isScanEnabled.hashCode()
            result = 31 * result + backToDashboard.hashCode()
            return result
        }

        override
        fun toString(): String {
            return "ActionDashboardFragmentToProfileHomeFragment(deviceDetails=$deviceDetails, isScanEnabled=$isScanEnabled, backToDashboard=$backToDashboard)"
        }
    }

    private class ActionDashboardFragmentToWeeklyInsight(
        private val Card: Array<Card>?,
        private val isExercise: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_DashboardFragment_to_weeklyInsight

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key is the capitalized "Card", matching the property name, so the receiver
                // must use that exact spelling.
                putParcelableArray("Card", this@ActionDashboardFragmentToWeeklyInsight.Card)
                putBoolean("isExercise", this@ActionDashboardFragmentToWeeklyInsight.isExercise)
            }

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionDashboardFragmentToWeeklyInsight

            if (Card != other.Card) return false
            if (isExercise != other.isExercise) return false

            return true
        }

        override
        fun hashCode(): Int {
            // Worked example: a null Card array with isExercise false gives 31 * 0 + 1237 = 1237.
            var result = Card?.contentHashCode() ?: 0
            result = 31 * result + isExercise.hashCode()
            return result
        }

        override
        fun toString(): String {
            // As in the stories class, the array is printed by its contents, and a null array
            // prints as "null".
            return "ActionDashboardFragmentToWeeklyInsight(Card=${Card?.contentToString()}, isExercise=$isExercise)"
        }
    }
}
