/*
 * Binds device and glucose-test data onto Android views. Each top-level function takes a view and
 * a nullable model, then sets text, an image, a background or visibility; a null model hides the
 * view or blanks its text instead of throwing. DeviceDetails drives the connection, pairing, name
 * and sync-age views. GlucometerTestData drives the reading and its timestamp, through the private
 * getFormattedTimestamp. ListItem and HealthDevices are matched against fixed string keys. No
 * state is shared between calls: each reads only its arguments, resources and the current clock.
 */
package com.solreren.cgm.util

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.chip.Chip
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ListItem
import com.solreren.base.util.formatDateOnly
import com.solreren.base.util.formatDateTime
import com.solreren.base.util.formatTime
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.parseIsoLocalDate
import com.solreren.base.util.toCalendarLocal
import com.solreren.cgm.R
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.patient.model.HealthDevices
import java.util.Calendar
import java.util.Date

/**
 * A null details makes isConnected null, which is not true. Because let is called without a safe
 * call, the else branch still runs, so a missing device shows the same string as a disconnected
 * one.
 */
fun setConnectionText(view: TextView, details: DeviceDetails?) {
    details?.isConnected.let {
        if (it == true)
            view.text = view.context.getString(R.string.p)
        else
            view.text  = view.context.getString(R.string.r)
    }
}

/**
 * Only a true status replaces the chip icon with a spinner; false leaves whatever icon the chip
 * already has.
 */
fun showChipProgress(chip: Chip, status: Boolean) {
    if (status) {
        val circular = CircularProgressDrawable(chip.context).apply {
            setStyle(1)
            // White with SRC_ATOP recolours only the spinner's drawn pixels and keeps its
            // transparent areas clear, so the arc reads as white on the chip.
            setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP)
            )
            // The animation is started before the drawable is attached, so it is already spinning
            // when first drawn.
            start()
        }
        chip.chipIcon = circular
    }
}


/**
 * Returns a date-time string, or an empty string when the data, its timestamp or the parse is
 * missing.
 */
private fun getFormattedTimestamp(data: GlucometerTestData?): String {

    if (data?.dataSyncStatus == true) {
        // Synced: the timestamp is formatted as is
        val serverDate = data.timeStamp
            ?.parseIsoLocalDate()

        return serverDate
            ?.let { formatDateTime(it) }
            ?: ""

    } else {
        // Not synced: the time offset is applied first
        val calendar = data?.timeStamp
            ?.toCalendarLocal()

        // The offset is in seconds and truncated by toInt. For example, 3600 moves the local time
        // forward one hour and -1800 moves it back half an hour; a null offset leaves the parsed
        // time unchanged.
        data?.timeOffsetInSec?.toInt()?.let { offsetSec ->
            calendar?.add(Calendar.SECOND, offsetSec)
        }

        return calendar?.time
            ?.let { formatDateTime(it) }
            ?: ""
    }
}


/**
 * The view is visible only for a known device not paired on this handset, the same condition
 * isUnpaired returns; null details hide it.
 */
fun updatePairedVisibility(view: TextView, details: DeviceDetails?) {
    if (details != null) {
        view.visibility = if (details.isPairedInCurrentDevice == true) View.GONE
        else View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}
fun isUnpaired(details: DeviceDetails?): Boolean {
    return details != null && details.isPairedInCurrentDevice != true
}

/**
 * Returns null for null details, so callers can tell no device apart from a disconnected one. It
 * picks the same two drawables as setConnectionIcon.
 */
fun getConnectionIconRes(details: DeviceDetails?): Int? {
    return details?.let {
        if (it.isConnected == true) R.drawable.m else R.drawable.n
    }
}

/**
 * Only null details hide the view; non-null details set the image but do not touch visibility.
 */
fun setConnectionIcon(view: ImageView, details: DeviceDetails?) {
    details?.let {
        if (it.isConnected == true)
            view.setImageResource(R.drawable.m)
        else
            view.setImageResource(R.drawable.n)
    } ?: run { view.visibility = View.GONE }
}


/**
 * Null data leaves the text untouched. The string from getFormattedTimestamp is used twice, once
 * for its date part and once parsed for its time part, joined by the R.string.c separator.
 */
fun setTestTimestampText(view: TextView, data: GlucometerTestData?) {
    data?.let {
        val date = getFormattedTimestamp(it)
        val d = date.formatDateOnly()
        val mid = view.rootView.context.getString(R.string.c)
        val t = date.parseIsoLocalDate()?.let { formatTime(it) }
        view.text = "$d $mid $t"
    }
}

/**
 * Keys other than the three listed keep the view visible with its previous background.
 */
fun setListItemBackground(view: ConstraintLayout, item: ListItem?) {
    if (item != null) {
        view.visibility = View.VISIBLE
        when (item.key) {
            "MY_TEST" -> view.background =
                ContextCompat.getDrawable(view.context, R.drawable.g)
            "PAIRED_DEVICE" -> view.background =
                ContextCompat.getDrawable(view.context, R.drawable.f)
            "PAIR" -> view.background =
                ContextCompat.getDrawable(view.context, R.drawable.e)
        }
    } else {
        view.visibility = View.GONE
    }
}

fun setListItemIcon(view: ImageView, item: ListItem?) {
    if (item != null) {
        view.visibility = View.VISIBLE
        when (item.key) {
            "MY_TEST" -> view.setImageResource(R.drawable.y)
            "PAIRED_DEVICE" -> view.setImageResource(R.drawable.C)
            "PAIR" -> view.setImageResource(R.drawable.B)
        }
    } else {
        view.visibility = View.GONE
    }
}

/**
 * Unknown keys and null items both produce empty text, so a reused view never keeps an old label.
 */
fun setListItemText(view: TextView, item: ListItem?) {
    if (item != null) {
        view.text = when (item.key) {
            "MY_TEST" -> view.context.getString(R.string.N)
            "PAIRED_DEVICE" -> view.context.getString(R.string.g0)
            "PAIR" -> view.context.getString(R.string.d0)
            else -> ""
        }
    } else {
        view.text = ""
    }
}

/**
 * Follows the same pattern as the ListItem setters, keyed by lookupKey. An unmatched key keeps the
 * old background or icon, while the HealthDevices setDeviceTitle blanks the text.
 */
fun setDeviceBackground(view: ConstraintLayout, devices: HealthDevices?) {
    if (devices != null) {
        view.visibility = View.VISIBLE
        when (devices.lookupKey) {
            "BP_MONITOR" -> view.background =
                ContextCompat.getDrawable(view.context, R.drawable.a)
            "GLUCOMETER" -> view.background =
                ContextCompat.getDrawable(view.context, R.drawable.b)
            "PULSE_OXIMETER" -> view.background =
                ContextCompat.getDrawable(view.context, R.drawable.d)
        }
    } else {
        view.visibility = View.GONE
    }
}

fun setDeviceIcon(view: ImageView, devices: HealthDevices?) {
    if (devices != null) {
        view.visibility = View.VISIBLE
        when (devices.lookupKey) {
            "BP_MONITOR" -> view.setImageResource(R.drawable.j)
            "GLUCOMETER" -> view.setImageResource(R.drawable.p)
            "PULSE_OXIMETER" -> view.setImageResource(R.drawable.F)
        }
    } else {
        view.visibility = View.GONE
    }
}

fun setDeviceTitle(view: TextView, devices: HealthDevices?) {
    if (devices != null) {
        view.text = when (devices.lookupKey) {
            "BP_MONITOR" -> view.context.getString(R.string.k)
            "GLUCOMETER" -> view.context.getString(R.string.w)
            "PULSE_OXIMETER" -> view.context.getString(R.string.o0)
            else -> ""
        }
    } else {
        view.text = ""
    }
}

/**
 * Null data leaves the text as it was; otherwise the text is the concentration and its units,
 * separated by one space.
 */
fun setGlucoseText(view: TextView, data: GlucometerTestData?) {
    data?.let {
        view.text = buildString {
            append(data.glucoseConcentration)
            append(" ")
            append(data.glucoseConcentrationUnits)
        }
    }
}

/**
 * A null details, null sync value or unparseable date clears the text and skips the clock read.
 */
fun setTimeSinceSyncText(view: TextView, details: DeviceDetails?) {
    val lastSyncDate = details?.sync?.parseIsoDate()
    if (lastSyncDate == null) {
        view.text = ""
        return
    }

    // Durations are bucketed by whole 30-day months, not calendar months. With 75 days elapsed,
    // diffMonths is 2 and the text shows "2"; with 3 days elapsed, diffDays is 3 and the text
    // shows "3". Exactly one elapsed day uses its own string, and anything under a day, including
    // a sync time in the future, falls to the last branch.
    val msPerDay = 24 * 60 * 60 * 1000L
    val msPerMonth = 30 * msPerDay // approximate month = 30 days

    // The clock is read once, so the day and month counts come from the same instant.
    val now = Calendar.getInstance().time
    val diffMillis = now.time - lastSyncDate.time
    val diffDays = diffMillis / msPerDay
    val diffMonths = diffMillis / msPerMonth

    // The month branch needs diffMonths of at least 2, meaning 60 or more days. At 45 days
    // diffMonths is 1, so the day branch shows 45.
    if (diffMonths > 1) {
        view.text = "${diffMonths} ${view.context.getString(R.string.M)}"
    } else if (diffDays > 1){
        view.text = "${diffDays} ${view.context.getString(R.string.q)}"
    } else if(diffDays == 1L) {
        view.text = "${view.context.getString(R.string.O0)} "
    } else {
        view.text = "${view.context.getString(R.string.G0)} "
    }
}

fun getLastSyncDescription(details : DeviceDetails?) : String? {
    // Strings come from the application context, so this works without a view. It returns null,
    // not an empty string, when there is no sync date.
    val context = AppContextProvider.getInstance().appContext
    val lastSyncDate = details?.sync?.parseIsoDate()
    if (lastSyncDate == null) {
        return null
    }

    // Same 30-day bucketing and display as setTimeSinceSyncText, but the result is
    // returned with a leading string instead of being set on a view.
    val msPerDay = 24 * 60 * 60 * 1000L
    val msPerMonth = 30 * msPerDay // approximate month = 30 days

    val now = Calendar.getInstance().time
    val diffMillis = now.time - lastSyncDate.time
    val diffDays = diffMillis / msPerDay
    val diffMonths = diffMillis / msPerMonth

    // Month and day counts are wrapped by R.string.F before and M or q after. The one-day and
    // under-a-day cases use H or G alone, each followed by a space.
    if (diffMonths > 1) {
        return context?.getString(R.string.F)+" "+diffMonths.toString()+" "+context?.getString(R.string.M)
    } else if (diffDays > 1){
        return context?.getString(R.string.F)+" "+diffDays.toString()+" "+context?.getString(R.string.q)
    } else if(diffDays == 1L) {
        return context?.getString(R.string.H)+" "
    } else {
        return context?.getString(R.string.G)+" "
    }
}

fun setSyncStatusText(view: TextView, details: DeviceDetails?) {
    val lastSyncDate = details?.sync?.parseIsoDate()
    if (lastSyncDate == null) {
        view.text = ""
        return
    }

    // Same thresholds and display as getLastSyncDescription, written straight into the
    // view.
    val msPerDay = 24 * 60 * 60 * 1000L
    val msPerMonth = 30 * msPerDay // approximate month = 30 days

    val now = Calendar.getInstance().time
    val diffMillis = now.time - lastSyncDate.time
    val diffDays = diffMillis / msPerDay
    val diffMonths = diffMillis / msPerMonth

    if (diffMonths > 1) {
        view.text = "${view.context.getString(R.string.F)} "+diffMonths.toString()+" "+view.context.getString(R.string.M)
    } else if (diffDays > 1){
        view.text = "${view.context.getString(R.string.F)} "+diffDays.toString()+" "+view.context.getString(R.string.q)
    } else if(diffDays == 1L) {
        view.text = "${view.context.getString(R.string.H)} "
    } else {
        view.text = "${view.context.getString(R.string.G)} "
    }
}

/**
 * This overload is chosen when the argument is DeviceDetails rather than HealthDevices. deviceName
 * is used first, then deviceModelName, then an empty string.
 */
fun setDeviceTitle(view: TextView, details: DeviceDetails?) {
    view.text = details?.deviceName ?: details?.deviceModelName ?: ""
}

/**
 * Missing details or a missing manufacturer give empty text.
 */
fun setDeviceSubtitle(view: TextView, details: DeviceDetails?) {
    view.text = details?.deviceManufacturer ?: ""
}
