/*
 * Binding helpers for a month/week calendar view, rating icons and texts, a short date label and a
 * sleep-pattern summary. The rating getters and setters all switch on the same five keys: GREAT,
 * BETTER, CANT_SAY, BAD and HORRIBLE. Any other value, including null, falls to the "none"
 * resource, so an icon, label and description for one rating always belong together. Getters
 * resolve through the application context and may return null, while setters use the view's
 * context. Both calendar helpers skip the update when the view already shows the requested state.
 */
@file:JvmName("UiBinderKt")

package com.solreren.healthvault.util

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.res.ResourceUtil
import com.solreren.healthvault.R
import com.solreren.repository.patient.model.SleepPattern
import java.text.SimpleDateFormat
import java.util.Locale

fun selectDate(view: MaterialCalendarView, year: Int?, month: Int?, day: Int?) {
 // Does nothing unless year, month and day are all non-null. month is 1-based (DateUtil.getMonthNumber);
 // CalendarDay.from (material-calendarview 1.4) takes it 0-based.
 if (year != null && month != null && day != null) {
  val date = CalendarDay.from(year, month - 1, day)
  // Re-selection is skipped when the current selection already falls on the same day. When nothing
  // is selected, the new date is always applied.
  if (view.selectedDate == null || !view.selectedDate.date.equals(date.date)) {
   view.selectedDate = date
   view.setDateSelected(date, true)
  }
 }
}

fun setCalendarMode(view: MaterialCalendarView, isMonthViewEnabled: Boolean) {
 // The display mode takes effect only when commit() is called on the state builder. A commit rebuilds the pager,
 // which reports its page to the month-change listener as a move, so it is made only when the mode changes.
 val mode = if (isMonthViewEnabled) CalendarMode.MONTHS else CalendarMode.WEEKS
 // The view tag under R.id.calendar_mode records the last mode committed. On the first call the
 // tag is null, so a commit always happens.
 if (view.getTag(R.id.calendar_mode) == mode) return
 view.setTag(R.id.calendar_mode, mode)
 view.state().edit().setCalendarDisplayMode(mode)
  .commit()
}

fun setTextColorForState(view: TextView, selected: Boolean) {
 if (selected) {
  view.setTextColor(ContextCompat.getColor(view.context, R.color.text_selected))
 } else {
  view.setTextColor(ContextCompat.getColor(view.context, R.color.text_unselected))
 }
}

/**
 * Unknown or null ratings give ic_rating_none.
 */
fun getRatingIcon(rating: String?): Int =
 when (rating) {
  "GREAT" -> R.drawable.ic_rating_great
  "BETTER" -> R.drawable.ic_rating_better
  "CANT_SAY" -> R.drawable.ic_rating_cant_say
  "BAD" -> R.drawable.ic_rating_bad
  "HORRIBLE" -> R.drawable.ic_rating_horrible
  else -> R.drawable.ic_rating_none
 }

/**
 * Applies the same drawables as getRatingIcon, but as the view background rather than its image.
 */
fun setRatingBackground(view: ImageView, rating: String?) {
 when (rating) {
  "GREAT" -> view.background = ContextCompat.getDrawable(view.context, R.drawable.ic_rating_great)
  "BETTER" -> view.background = ContextCompat.getDrawable(view.context, R.drawable.ic_rating_better)
  "CANT_SAY" -> view.background = ContextCompat.getDrawable(view.context, R.drawable.ic_rating_cant_say)
  "BAD" -> view.background = ContextCompat.getDrawable(view.context, R.drawable.ic_rating_bad)
  "HORRIBLE" -> view.background = ContextCompat.getDrawable(view.context, R.drawable.ic_rating_horrible)
  else -> view.background = ContextCompat.getDrawable(view.context, R.drawable.ic_rating_none)
 }
}

/**
 * Returns null when the application context is missing.
 */
fun getRatingLabel(rating: String?): String? =
 when (rating) {
  "GREAT" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_great)
  "BETTER" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_better)
  "CANT_SAY" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_cant_say)
  "BAD" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_bad)
  "HORRIBLE" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_horrible)
  else -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_none)
 }

/**
 * Same key-to-string mapping as getRatingLabel, resolved through the view's context.
 */
fun setRatingLabel(view: TextView, rating: String?) {
 when (rating) {
  "GREAT" -> view.text = view.context.getString(R.string.rating_great)
  "BETTER" -> view.text = view.context.getString(R.string.rating_better)
  "CANT_SAY" -> view.text = view.context.getString(R.string.rating_cant_say)
  "BAD" -> view.text = view.context.getString(R.string.rating_bad)
  "HORRIBLE" -> view.text = view.context.getString(R.string.rating_horrible)
  else -> view.text = view.context.getString(R.string.rating_none)
 }
}

/**
 * Description strings for the same five keys, with the "none" description for anything else.
 */
fun getRatingDescription(rating: String?): String? =
 when (rating) {
  "GREAT" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_great_description)
  "BETTER" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_better_description)
  "CANT_SAY" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_cant_say_description)
  "BAD" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_bad_description)
  "HORRIBLE" -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_horrible_description)
  else -> AppContextProvider.getInstance().appContext?.getString(R.string.rating_none_description)
 }

/**
 * View-bound counterpart of getRatingDescription.
 */
fun setRatingDescription(view: TextView, rating: String?) {
 when (rating) {
  "GREAT" -> view.text = view.context.getString(R.string.rating_great_description)
  "BETTER" -> view.text = view.context.getString(R.string.rating_better_description)
  "CANT_SAY" -> view.text = view.context.getString(R.string.rating_cant_say_description)
  "BAD" -> view.text = view.context.getString(R.string.rating_bad_description)
  "HORRIBLE" -> view.text = view.context.getString(R.string.rating_horrible_description)
  else -> view.text = view.context.getString(R.string.rating_none_description)
 }
}

fun setDateText(view: Button, dateTxt: String) {
 val dateFormatFrom = SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH)
 val dateFormatTo = SimpleDateFormat("MMM dd", Locale.ENGLISH)
 // dateTxt must start with "yyyy MMM dd" using English month abbreviations, or
 // SimpleDateFormat.parse throws ParseException. The year is dropped from the output.
 val strDate = dateFormatFrom.parse(dateTxt).let {
  dateFormatTo.format(it)
 }
 view.text = strDate
}

fun getSleepPatternSummary(sleepPatterns: List<SleepPattern?>?): String {
 sleepPatterns?.takeIf { it.isNotEmpty() }?.let { patterns ->
  var summary = ""
  for (sleepPattern in patterns) {
   // Null entries are skipped. A null lookupKey is passed to ResourceUtil.getLabel as an empty
   // string.
   sleepPattern?.let { summary += "${ResourceUtil.getLabel(it.lookupKey ?: "")}, " }
  }
  // When every entry was null, nothing was appended, so the placeholder is returned.
  if (summary.isEmpty()) return "--------"
  // Removes the trailing ", ", so labels A and B give "A, B, " and then "A, B".
  summary = summary.substring(0, summary.length - 2)
  return summary
 } ?: run {
  // A null or empty list gets the same placeholder as an all-null list.
  return "--------"
 }
}
