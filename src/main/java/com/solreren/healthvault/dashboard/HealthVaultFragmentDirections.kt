/*
 * Builds the navigation actions that lead away from the health vault dashboard screen. Each
 * companion factory wraps its values in a private NavDirections data class whose actionId names a
 * navigation-graph action and whose arguments getter packs those values into a Bundle under fixed
 * string keys. Actions that carry no data use ActionOnlyNavDirections instead. A caller hands the
 * returned NavDirections to a navigation controller, and the destination must read back the same
 * keys and types that the getters write.
 */
package com.solreren.healthvault.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.base.model.provider.Patient
import com.solreren.healthvault.R
import java.io.Serializable

/**
 * The private constructor keeps this type from being created, so all use goes through the
 * companion factories.
 */
abstract class HealthVaultFragmentDirections private constructor() {
  /**
   * patientString is written even when null, so the destination finds the key with a null value
   * rather than a missing key.
   */
  private data class ActionHealthVaultFragmentToAbnormalityFragment(
    public val patientId: Long,
    public val patientString: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_abnormalityFragment

    /**
     * Each read builds a new Bundle from the current fields, so a caller that edits the returned
     * Bundle does not change the action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        result.putString("patientString", this.patientString)
        return result
      }
  }

  /**
   * Carries the most values of any action here. Keys are spelled exactly as the properties are,
   * including "chanelId", so a destination reading a differently spelled key would get nothing.
   */
  private data class ActionHealthVaultFragmentToDocumentationFragment(
    public val docType: String?,
    public val requestType: String?,
    public val patientId: Long,
    public val docId: Long,
    public val patient: Patient?,
    public val chanelId: String?,
    public val patientString: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_documentationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("docType", this.docType)
        result.putString("requestType", this.requestType)
        result.putLong("patientId", this.patientId)
        result.putLong("docId", this.docId)
        // The check runs on the Patient class, not on the instance. Parcelable wins if Patient
        // implements both interfaces. If Patient implements neither, the "patient" key is left out
        // of the Bundle. A null patient is still stored as null under whichever branch applies.
        if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
          result.putParcelable("patient", this.patient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
          result.putSerializable("patient", this.patient as Serializable?)
        }
        result.putString("chanelId", this.chanelId)
        result.putString("patientString", this.patientString)
        return result
      }
  }

  /**
   * Sends the patient object together with its id, unlike the other patient actions, which send
   * patientString instead.
   */
  private data class ActionHealthVaultFragmentToInsulinRbsNavigation(
    public val patientId: Long,
    public val patient: Patient?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_insulinRbsNavigation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        // Same class-level choice as in the documentation action: Parcelable first, then
        // Serializable, otherwise no "patient" entry.
        if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
          result.putParcelable("patient", this.patient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
          result.putSerializable("patient", this.patient as Serializable?)
        }
        return result
      }
  }

  /**
   * Carries only the patient id, stored as a Long under "patientId".
   */
  private data class ActionHealthVaultFragmentToJournalFragment(
    public val patientId: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_journalFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        return result
      }
  }

  /**
   * The date travels as a nullable String, not as a parsed date type.
   */
  private data class ActionHealthVaultFragmentToJournalListFragment(
    public val date: String?,
    public val patientId: Long,
    public val patientString: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_journalListFragment

    /**
     * The key order in the Bundle does not matter to readers, because values are looked up by key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("date", this.date)
        result.putLong("patientId", this.patientId)
        result.putString("patientString", this.patientString)
        return result
      }
  }

  private data class ActionHealthVaultFragmentToLabTestsGraph(
    public val patientId: Long,
    public val patientString: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_labTestsGraph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        result.putString("patientString", this.patientString)
        return result
      }
  }

  private data class ActionHealthVaultFragmentToSleepJournalFragment2(
    public val patientId: Long,
    public val patientString: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_sleepJournalFragment2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        result.putString("patientString", this.patientString)
        return result
      }
  }

  private data class ActionHealthVaultFragmentToVitalFragment(
    public val patientId: Long,
    public val patientString: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_vitalFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        result.putString("patientString", this.patientString)
        return result
      }
  }

  private data class ActionHealthVaultFragmentToWeightTrackFragment(
    public val patientId: Long,
    public val patientString: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_healthVaultFragment_to_weightTrackFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        result.putString("patientString", this.patientString)
        return result
      }
  }

  /**
   * The defaults here decide what a destination sees when a caller leaves out an argument. For
   * example, toVitalFragment() yields patientId 0 and a null patientString.
   */
  public companion object {
    public fun toAbnormalityFragment(patientId: Long = 0L, patientString: String? = null):
        NavDirections =
        ActionHealthVaultFragmentToAbnormalityFragment(patientId, patientString)

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument Bundle, so the
     * destination gets no values from this screen.
     */
    public fun toAddRecordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthVaultFragment_to_addRecordFragment)

    public fun toDocumentationFragment(
      docType: String? = "",
      requestType: String? = "",
      patientId: Long = -1L,
      docId: Long = -1L,
      patient: Patient? = null,
      chanelId: String? = null,
      patientString: String? = null,
    ): NavDirections = ActionHealthVaultFragmentToDocumentationFragment(
      docType, requestType, patientId, docId, patient, chanelId,
          patientString)

    /**
     * patient defaults to null, and its Bundle handling follows the insulin action's getter.
     */
    public fun toInsulinRbsNavigation(patientId: Long = 0L, patient: Patient? = null): NavDirections
        = ActionHealthVaultFragmentToInsulinRbsNavigation(patientId, patient)

    public fun toJournalFragment(patientId: Long = 0L): NavDirections =
        ActionHealthVaultFragmentToJournalFragment(patientId)

    /**
     * date defaults to the text "-1", not null. A call with no arguments therefore puts "-1" under
     * "date" and 0 under "patientId".
     */
    public fun toJournalListFragment(
      date: String? = "-1",
      patientId: Long = 0L,
      patientString: String? = null,
    ): NavDirections = ActionHealthVaultFragmentToJournalListFragment(date, patientId, patientString)

    /**
     * Moves to lab reports without arguments, so any patient context must come from elsewhere.
     */
    public fun toLabReportsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthVaultFragment_to_labReportsFragment)

    public fun toLabTestsGraph(patientId: Long = 0L, patientString: String? = null): NavDirections =
        ActionHealthVaultFragmentToLabTestsGraph(patientId, patientString)

    public fun toSleepJournalFragment2(patientId: Long = 0L, patientString: String? = null):
        NavDirections =
        ActionHealthVaultFragmentToSleepJournalFragment2(patientId, patientString)

    public fun toVitalFragment(patientId: Long = 0L, patientString: String? = null): NavDirections =
        ActionHealthVaultFragmentToVitalFragment(patientId, patientString)

    /**
     * Summary screens reached from here receive no arguments, just like the lab reports and water
     * intake actions.
     */
    public fun toAbnormalitySummaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthVaultFragment_to_abnormalitySummaryFragment)

    public fun toLabTestSummaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthVaultFragment_to_labTestSummaryFragment)

    public fun toVitalSummaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthVaultFragment_to_vitalSummaryFragment)

    public fun toWaterIntakeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthVaultFragment_to_waterIntakeFragment)

    /**
     * Takes the same argument pair as the vital and lab graph factories, with the same defaults: 0
     * and null.
     */
    public fun toWeightTrackFragment(patientId: Long = 0L, patientString: String? = null):
        NavDirections =
        ActionHealthVaultFragmentToWeightTrackFragment(patientId, patientString)
  }
}
