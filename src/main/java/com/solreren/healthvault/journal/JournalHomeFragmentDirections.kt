/*
 * Builds navigation requests from the journal screen. Each companion factory wraps its arguments
 * in a private NavDirections class. That class's actionId names one navigation action, and its
 * arguments getter packs the fields into a new Bundle under fixed keys, which the destination must
 * read with the same strings. equals and hashCode cover every field, so two requests with equal
 * arguments are interchangeable.
 */
package com.solreren.healthvault.journal

import android.os.Bundle
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

class JournalHomeFragmentDirections private constructor() {
  companion object {
    /**
     * By default patientId is -1 and hideHome is false, and request defaults to an empty string.
     * An explicit null request is also accepted and stored as given.
     */
    fun actionToHealthVaultFragment(
      patientId: Long = -1L,
      request: String? = "",
      hideHome: Boolean = false,
    ): NavDirections = ActionJournalFragmentToHealthVaultFragment(patientId, request, hideHome)

    /**
     * No defaults here, so callers must supply all three values, though requestedDate may be null.
     */
    fun actionToJournalDetailsFragment(
      type: String,
      requestedDate: String?,
      patientId: Long,
    ): NavDirections = ActionJournalFragmentToJournalDetailsFragment(type, requestedDate,
        patientId)

    /**
     * lookUpKey may be null; it is then stored as a null Bundle entry and hashes as 0.
     */
    fun actionToActivityHistoryScreen(patientId: Long, lookUpKey: String?):
        NavDirections = ActionJournalFragmentToActivityHistoryScreen(patientId, lookUpKey)
  }

  private class ActionJournalFragmentToHealthVaultFragment(
    private val patientId: Long,
    private val request: String?,
    private val hideHome: Boolean,
  ) : NavDirections {
    /**
     * A new Bundle is built on each read, so callers can change it without affecting this object.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys use the dotted HealthVaultBundle names, unlike the plain field-name keys of
        // the other two actions.
        result.putLong("HealthVaultBundle.param.patient.id", this.patientId)
        result.putString("HealthVaultBundle.param.request", this.request)
        result.putBoolean("HealthVaultBundle.param.request.data.hide.home", this.hideHome)
        return result
      }

    override val actionId: Int = R.id.action_journalFragment_to_healthVaultFragment

    /**
     * An instance of another action class is never equal to this one, even when the field values
     * match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is ActionJournalFragmentToHealthVaultFragment) return false

      if (this.patientId != other.patientId) return false
      if (this.request != other.request) return false
      if (this.hideHome != other.hideHome) return false

      return true
    }

    /**
     * A null request adds 0. For example, patientId 0, request null and hideHome false give
     * (31*0+0)*31+1237 = 1237, since false hashes to 1237.
     */
    override fun hashCode(): Int {
      var result = patientId.hashCode()
      result = 31 * result + (request?.hashCode() ?: 0)
      result = 31 * result + hideHome.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionJournalFragmentToHealthVaultFragment(HealthVaultBundleParamPatientId=${this.patientId}, HealthVaultBundleParamRequest=${this.request}, HealthVaultBundleParamRequestDataHideHome=${this.hideHome})"
  }

  private class ActionJournalFragmentToJournalDetailsFragment(
    private val type: String,
    private val requestedDate: String?,
    private val patientId: Long,
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // type cannot be null, but a null requestedDate is written as a null string entry.
        result.putString("type", this.type)
        result.putString("requestedDate", this.requestedDate)
        result.putLong("patientId", this.patientId)
        return result
      }

    override val actionId: Int = R.id.action_journalFragment_to_journalDetailsFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is ActionJournalFragmentToJournalDetailsFragment) return false

      if (this.type != other.type) return false
      if (this.requestedDate != other.requestedDate) return false
      if (this.patientId != other.patientId) return false

      return true
    }

    /**
     * This is the same 31-multiplier combine, in the order type, requestedDate, patientId.
     */
    override fun hashCode(): Int {
      var result = type.hashCode()
      result = 31 * result + (requestedDate?.hashCode() ?: 0)
      result = 31 * result + patientId.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionJournalFragmentToJournalDetailsFragment(type=${this.type}, requestedDate=${this.requestedDate}, patientId=${this.patientId})"
  }

  private class ActionJournalFragmentToActivityHistoryScreen(
    private val patientId: Long,
    private val lookUpKey: String?,
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        result.putString("lookUpKey", this.lookUpKey)
        return result
      }

    override val actionId: Int = R.id.action_journalFragment_to_activityHistoryScreen

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is ActionJournalFragmentToActivityHistoryScreen) return false

      if (this.patientId != other.patientId) return false
      if (this.lookUpKey != other.lookUpKey) return false

      return true
    }

    override fun hashCode(): Int {
      var result = patientId.hashCode()
      result = 31 * result + (lookUpKey?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionJournalFragmentToActivityHistoryScreen(patientId=${this.patientId}, lookUpKey=${this.lookUpKey})"
  }
}
