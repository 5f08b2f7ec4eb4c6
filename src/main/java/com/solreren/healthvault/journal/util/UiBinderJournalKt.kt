/*
 * Data-binding adapters and helper functions that turn journal category keys ("MEDICATION",
 * "EXERCISE", "DIET", "FLUID", "SLEEP", "MOODS") and journal models into text, colors, drawables
 * and visibility on Android views. Most adapters branch on a lookup key with a when and resolve
 * string, color or drawable resources through ContextCompat. A key with no branch usually leaves
 * the view's previous state in place, so a recycled view keeps whatever the last binding set. The
 * week adapters read an IntakeWeekModel: counts and totals are taken over its whole
 * dailyIntakeItems list, while the per-day adapters use their dayOfMonth argument as an index into
 * that list. The plain functions return resource ids or strings for layouts and other callers, and
 * several read strings through AppContextProvider's application context, giving null or empty text
 * when that context is null.
 */
@file:JvmName("UiBinderJournalKt")

package com.solreren.healthvault.journal.util

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ActivityJournal
import com.solreren.base.res.ResourceUtil
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.DateUtil
import com.solreren.base.util.formatDateOnly
import com.solreren.base.util.getDisplayDate
import com.solreren.base.util.isSameDay
import com.solreren.healthvault.util.describeSleep
import com.solreren.base.util.isTomorrow
import com.solreren.base.util.isToday
import com.solreren.base.util.toCalendarUtc
import com.solreren.healthvault.R
import com.solreren.healthvault.journal.model.IntakeListModel
import com.solreren.healthvault.journal.model.IntakeWeekModel
import com.solreren.healthvault.util.HealthVaultResUtil
import com.solreren.healthvault.util.describeSleep
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.patient.model.UserActivity
import java.text.MessageFormat
import java.util.Locale

/**
 * Binds a UTC date string to a relative label: today shows the p7 string, tomorrow shows the y8
 * string, and any other date uses getDisplayDate. A null input leaves the previous text untouched,
 * while a non-null string for which toCalendarUtc returns null clears the text.
 */
@BindingAdapter("dateLabel")
fun bindDateLabel(view: TextView, dateString: String?) {
    if (dateString != null) {
        val calendar = dateString.toCalendarUtc()
        if (calendar != null) {
            val date = calendar.time

            // The branches are checked in order, so today always wins over the other checks; for
            // example, a date one day ahead reaches the tomorrow branch, and a date two days ahead
            // falls to getDisplayDate.
            val dateText = when {
                date.isToday() -> view.context.getString(R.string.p7)
                calendar.time.isTomorrow() -> view.context.getString(R.string.y8)
                else -> calendar.time.getDisplayDate()
            }
            view.text = dateText
        } else {
            view.text = null
        }
    }
}

/**
 * Maps each of the six category keys to its title string; any other key, including null, returns
 * null, so callers must handle a missing title. FLUID uses O1 here, but the label adapters below
 * use l8 for the same key.
 */
fun getCategoryTitleRes(lookupKey: String?): Int? =
    when (lookupKey) {
        "MEDICATION" -> R.string.f4
        "EXERCISE" -> R.string.F1
        "DIET" -> R.string.hv_journal_diet
        "FLUID" -> R.string.O1
        "SLEEP" -> R.string.u6
        "MOODS" -> R.string.A4
        else -> null
    }

/**
 * Returns the badge drawable for a category key, or null for a null or unknown key; MOODS shares
 * drawable h3 with getCategoryIconRes.
 */
fun getCategoryBadgeRes(lookupKey: String?): Int? =
    when (lookupKey) {
        "MEDICATION" -> R.drawable.W2
        "EXERCISE" -> R.drawable.E0
        "DIET" -> R.drawable.u0
        "FLUID" -> R.drawable.G1
        "SLEEP" -> R.drawable.T3
        "MOODS" -> R.drawable.h3
        else -> null
    }

/**
 * Returns the icon drawable for a category key, or null for a null or unknown key; each key uses a
 * different drawable from its badge except MOODS.
 */
fun getCategoryIconRes(lookupKey: String?): Int? =
    when (lookupKey) {
        "MEDICATION" -> R.drawable.V2
        "EXERCISE" -> R.drawable.D0
        "DIET" -> R.drawable.t0
        "FLUID" -> R.drawable.F1
        "SLEEP" -> R.drawable.S3
        "MOODS" -> R.drawable.h3
        else -> null
    }

/**
 * Sets the icon only for MEDICATION, EXERCISE, DIET and FLUID; SLEEP, MOODS, null and unknown keys
 * leave the current drawable unchanged.
 */
@android.annotation.SuppressLint("UseCompatLoadingForDrawables")
@BindingAdapter("activityJournalMedication")
fun bindCategoryIcon(view: ImageView, lookupKey: String?) {
    when (lookupKey) {
        "MEDICATION" -> {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.o2
                )
            )

        }

        "EXERCISE" -> {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.m2
                )
            )
        }

        "DIET" -> {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.l2
                )
            )

        }

        "FLUID" -> {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.n2
                )
            )

        }
    }
}

/**
 * Sets the label only for the same four keys as bindCategoryIcon; any other key leaves the
 * existing text in place.
 */
@BindingAdapter("activityJournalMedicationValue")
fun bindCategoryLabel(view: TextView, lookupKey: String?) {
    when (lookupKey) {
        "MEDICATION" -> view.text = view.context.getString(R.string.f4)
        "EXERCISE" -> view.text = view.context.getString(R.string.F1)
        "DIET" -> view.text = view.context.getString(R.string.hv_journal_diet)
        "FLUID" -> view.text = view.context.getString(R.string.l8)
    }
}

/**
 * Looks the key up in HealthVaultResUtil.getCategoryLabels() and falls back to string G6 when the
 * key is absent from that map, so this adapter always writes some text.
 */
@BindingAdapter("bindTextFromMap")
fun bindLookupText(view: TextView, lookupKey: String?) {
    view.text =
        view.context.getString(
            HealthVaultResUtil.getCategoryLabels()[lookupKey]
                ?: R.string.G6
        )
}

/**
 * Sets both the label and a category-specific text color in one step, so text and color stay
 * paired for all six keys; an unknown or null key changes neither.
 */
@BindingAdapter("activityJournalValue")
fun bindCategoryStyle(view: TextView, lookupKey: String?) {
    when (lookupKey) {
        "MEDICATION" -> {
            view.text = view.context.getString(R.string.f4)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.j))
        }

        "EXERCISE" -> {
            view.text = view.context.getString(R.string.F1)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.b))
        }

        "DIET" -> {
            view.text = view.context.getString(R.string.hv_journal_diet)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.d))
        }

        "FLUID" -> {
            view.text = view.context.getString(R.string.l8)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.s))
        }

        "MOODS" -> {
            view.text = view.context.getString(R.string.A4)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.p))
        }

        "SLEEP" -> {
            view.text = view.context.getString(R.string.u6)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.o))
        }
    }
}

/**
 * requireAll = true means data binding calls this only when both attributes are set on the view. A
 * default entry hides the icon with GONE, which also frees its layout space.
 */
@BindingAdapter(value = ["sleepFollowing", "isDefault"], requireAll = true)
fun bindCheckIcon(view: ImageView, isFollowing: Boolean?, isDefault: Boolean?) {
    if (isDefault == true) {
        view.visibility = GONE;
    } else {
        view.visibility = VISIBLE;
        // When the entry is not default but isFollowing is null, the view is made visible yet
        // keeps whatever drawable it had before.
        if (isFollowing != null) {
            if (isFollowing) {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.h0
                    )
                )
            } else {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.e2
                    )
                )
            }
        }
    }

}

/**
 * Chooses g0 for a followed entry and d2 otherwise; a null value leaves both the drawable and the
 * visibility untouched.
 */
@BindingAdapter("medicationFollowing")
fun bindStatusIcon(view: ImageView, isFollowing: Boolean?) {
    if (isFollowing != null) {
        if (isFollowing) {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.g0
                )
            )
        } else {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.d2
                )
            )
        }
    }
}

/**
 * The color comes from ResourceUtil.getColorMap() keyed by colorLookupKey, falling back to
 * R.color.m when the key is not in the map; the text is copied as given, so null clears it.
 */
@BindingAdapter(value = ["colorLookupKey", "followingText"], requireAll = true)
fun bindColoredText(view: TextView, colorLookupKey: String?, followingText: String?) {
    view.setTextColor(
        ContextCompat.getColor(
            view.context,
            ResourceUtil.getColorMap()[colorLookupKey] ?: R.color.m
        )
    )
    view.text = followingText
}

/**
 * Uses the same color-map lookup and R.color.m fallback as bindColoredText but leaves the text
 * alone.
 */
@BindingAdapter("textColorResource")
fun bindTextColor(view: TextView, lookupKey: String?) {
    view.setTextColor(
        ContextCompat.getColor(
            view.context,
            ResourceUtil.getColorMap()[lookupKey] ?: R.color.m
        )
    )
}

/**
 * Joins the labels of every feeling that has a lookupKey, placing the u1 string padded with spaces
 * between them. A key found in getMoodLabelResources() uses that localized label; otherwise the
 * feeling's own name is used. For example, a first feeling whose key is in the map and a second
 * named "x" whose key is not give "<first label> <u1> x". Feelings whose lookupKey is null are
 * skipped entirely.
 */
fun moodListToString(moodData: MoodData): String {
    val sb = StringBuilder()
    moodData.feelings?.forEach { item ->
        if (item.lookupKey != null) {
            // The separator is added before every label except the first, by checking whether
            // anything has been written to the builder yet.
            if (sb.toString().isNotEmpty()) {
                sb.append(" ").append(AppContextProvider.Companion.instance.appContext?.getString(R.string.u1))
                    .append(" ")
            }
            val labelRes = HealthVaultResUtil.getMoodLabelResources()[
                item.lookupKey
            ]
            if (labelRes != null) {
                sb.append(AppContextProvider.Companion.instance.appContext?.getString(labelRes))
            } else {
                sb.append(item.name)
            }
        }
    }
    // When no feeling qualified, the a5 string is returned, or an empty string when the
    // application context is null.
    return if (sb.isEmpty()) AppContextProvider.Companion.instance.appContext?.getString(R.string.a5) ?: ""
    else sb.toString()
}

/**
 * Sets the weekly heading text and color per category. A null model or a null or empty key hides
 * the view with INVISIBLE, which keeps its layout space; an unknown non-empty key leaves the view
 * as it was.
 */
@BindingAdapter("weekCategoryLabel")
fun bindWeekCategoryLabel(view: TextView, model: IntakeWeekModel?) {
    if (model != null && (model.lookUpKey?.length ?: 0) > 0) {
        when (model.lookUpKey) {
            "MEDICATION" -> {
                view.text = view.context.getString(R.string.m5)
                view.visibility = VISIBLE
                view.setTextColor(ContextCompat.getColor(view.context, R.color.j))
            }

            "EXERCISE" -> {
                // Counts only EXERCISE days that actually carry exercise data. Exactly one such
                // day selects Y0; zero or two or more select Z0. For example, 3 days gives Z0, 1
                // day gives Y0, and an empty list gives Z0.
                val exerciseItems = model.dailyIntakeItems
                    ?.filter { it.type == "EXERCISE" && it.activityJournal?.exercise != null }

                when {
                    (exerciseItems?.size ?: 0) > 1 -> view.text =
                        view.context.getString(R.string.Z0)
                    !exerciseItems.isNullOrEmpty() -> view.text =
                        view.context.getString(R.string.Y0)
                    else -> view.text = view.context.getString(R.string.Z0)
                }
                view.visibility = VISIBLE
                view.setTextColor(ContextCompat.getColor(view.context, R.color.b))
            }

            "DIET" -> {
                view.text = view.context.getString(R.string.l5)
                view.visibility = VISIBLE
                view.setTextColor(ContextCompat.getColor(view.context, R.color.d))
            }

            "FLUID" -> {
                view.text = view.context.getString(R.string.e2)
                view.visibility = VISIBLE
                view.setTextColor(ContextCompat.getColor(view.context, R.color.c))
            }

            "MOODS" -> {
                view.text = view.context.getString(R.string.s2)
                view.visibility = VISIBLE
                view.setTextColor(ContextCompat.getColor(view.context, R.color.p))
            }

            "SLEEP" -> {
                view.text = view.context.getString(R.string.c6)
                view.visibility = VISIBLE
                view.setTextColor(ContextCompat.getColor(view.context, R.color.o))
            }
        }
    } else {
        view.visibility = INVISIBLE
    }
}

/**
 * Writes a per-category weekly count into a MessageFormat template. The T0 template is used when
 * the count is at most 1 and U0 when it is larger, and the argument is the count itself or "--"
 * when the count is zero or the list is null. For example, 2 matching days give U0 with 2, while 0
 * days give T0 with "--". A null model or empty key hides the view.
 */
@BindingAdapter("weekCountText")
fun bindWeekCountText(view: TextView, model: IntakeWeekModel?) {
    if (model != null && (model.lookUpKey?.length ?: 0) > 0) {
        when (model.lookUpKey) {
            "MEDICATION" -> {
                // Medication days count only when isFollowing is exactly true; a day with an entry
                // that is not followed is excluded.
                val cnt = model.dailyIntakeItems
                    ?.count { it.type == "MEDICATION" && it.activityJournal?.medication?.isFollowing == true }
                view.text = MessageFormat.format(
                    if ((cnt ?: 0) <= 1) view.context.getString(R.string.T0)
                    else view.context.getString(R.string.U0),
                    if ((cnt ?: 0) > 0) cnt else "--"
                )
                view.setTextColor(ContextCompat.getColor(view.context, R.color.j))
                view.visibility = VISIBLE
            }

            "EXERCISE" -> {
                // Exercise always uses the K8 template and counts every day that has exercise
                // data, whether or not it was followed.
                val exerciseItems = model.dailyIntakeItems
                    ?.filter { it.type == "EXERCISE" && it.activityJournal?.exercise != null }
                view.text = MessageFormat.format(
                    view.context.getString(R.string.K8),
                    if ((exerciseItems?.size ?: 0) > 0) exerciseItems?.size else "--"
                )
                view.setTextColor(ContextCompat.getColor(view.context, R.color.b))
                view.visibility = VISIBLE
            }

            "DIET" -> {
                val cnt = model.dailyIntakeItems
                    ?.count { it.type == "DIET" && it.activityJournal?.diet?.isFollowing == true }
                view.text = MessageFormat.format(
                    if ((cnt ?: 0) <= 1) view.context.getString(R.string.T0)
                    else view.context.getString(R.string.U0),
                    if ((cnt ?: 0) > 0) cnt else "--"
                )
                view.setTextColor(ContextCompat.getColor(view.context, R.color.d))
                view.visibility = VISIBLE
            }

            "FLUID" -> {
                // FLUID has no count here; its weekly totals are bound by bindWeekFluidTotal and
                // bindWeekWaterTotal.
                view.visibility = INVISIBLE
            }

            "MOODS" -> {
                // A mood day counts only when it is marked completed and also holds at least one
                // mood; a completed day with an empty moods list is excluded.
                val cnt = model.dailyIntakeItems
                    ?.count {
                        it.type == "MOODS" &&
                                it.isCompleted == true &&
                                !it.activityJournal?.moods.isNullOrEmpty()
                    }
                view.text = MessageFormat.format(
                    if ((cnt ?: 0) <= 1) view.context.getString(R.string.T0)
                    else view.context.getString(R.string.U0),
                    if ((cnt ?: 0) > 0) cnt else "--"
                )
                view.setTextColor(ContextCompat.getColor(view.context, R.color.p))
                view.visibility = VISIBLE
            }

            "SLEEP" -> {
                // A sleep day counts only when it has sleep data and is marked completed.
                val cnt = model.dailyIntakeItems
                    ?.count {
                        it.type == "SLEEP" &&
                                it.activityJournal?.sleep != null &&
                                it.isCompleted == true
                    }
                view.text = MessageFormat.format(
                    if ((cnt ?: 0) <= 1) view.context.getString(R.string.T0)
                    else view.context.getString(R.string.U0),
                    if ((cnt ?: 0) > 0) cnt else "--"
                )
                view.setTextColor(ContextCompat.getColor(view.context, R.color.o))
                view.visibility = VISIBLE
            }
        }
    } else {
        view.visibility = INVISIBLE
    }
}


/**
 * Sums fluidGlasses over the week, treating a missing journal or fluid entry as 0. The sum is
 * padded to two digits, and the regex rewrites only the exact string "00" to "0": 0 gives "0", 5
 * gives "05", 12 gives "12". Non-FLUID models or a null model hide the view with GONE.
 */
@BindingAdapter("weekFluidTotal")
fun bindWeekFluidTotal(view: TextView, model: IntakeWeekModel?) {
    if (model != null && model.lookUpKey == "FLUID") {
        val totalWaterItems = model.dailyIntakeItems?.sumOf { fluidIntakeItem ->
            val count = fluidIntakeItem.activityJournal?.fluid?.fluidGlasses ?: 0
            count
        }
        // sumOf over an empty list gives 0, so only a null list reaches the else branch.
        if (totalWaterItems != null)
            view.text = String.format(
                Locale.ENGLISH,
                "%02d",
                totalWaterItems
            ).replace(
                Regex("^00$"),
                "0"
            )
        else view.text = "0"
        view.visibility = VISIBLE
    } else {
        view.visibility = GONE
    }
}


/**
 * Same computation as bindWeekFluidTotal, but over waterGlasses; a null list sets fixed zero text
 * instead of a formatted sum.
 */
@BindingAdapter("weekWaterTotal")
fun bindWeekWaterTotal(view: TextView, model: IntakeWeekModel?) {
    if (model != null && model.lookUpKey == "FLUID") {
        val totalWaterItems = model.dailyIntakeItems?.sumOf { fluidIntakeItem ->
            val count = fluidIntakeItem.activityJournal?.fluid?.waterGlasses ?: 0
            count
        }
        if (totalWaterItems != null)
            view.text = String.format(
                Locale.ENGLISH,
                "%02d",
                totalWaterItems
            ).replace(
                Regex("^00$"),
                "0"
            )
        else view.text = "0 "
        view.visibility = VISIBLE
    } else {
        view.visibility = GONE
    }
}


/**
 * Formats the week's start and end dates as one range with the year shown, then colors it by
 * category. An unknown key keeps the previous color, and a null model hides the view with
 * INVISIBLE.
 */
@android.annotation.SuppressLint("UseCompatLoadingForDrawables")
@BindingAdapter("weekDate")
fun bindWeekDate(view: TextView, model: IntakeWeekModel?) {
    if (model != null) {
        view.text = DateUtil.formatDateStringRange(
            model.startDate,
            model.endDate, monthOnly = false,
            withYearInMonthOnly = true
        )
        when (model.lookUpKey) {
            "MEDICATION" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.j))
            "EXERCISE" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.b))
            "DIET" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.d))
            "FLUID" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.c))
            "MOODS" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.p))
            "SLEEP" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.o))
        }
        view.visibility = VISIBLE
    } else {
        view.visibility = INVISIBLE
    }
}

/**
 * Draws one day's status icon. dayOfMonth is used as a zero-based index into dailyIntakeItems, not
 * as a calendar day, so a 7-item list accepts 0 to 6; an index of 7 or more, or an empty or null
 * list, hides the view and returns early.
 */
@android.annotation.SuppressLint("UseCompatLoadingForDrawables")
@BindingAdapter(value = ["weekIcon", "dayOfMonth"], requireAll = true)
fun bindDayIcon(view: ImageView, model: IntakeWeekModel?, dayOfMonth: Int?) {
    if (dayOfMonth != null && model != null) {
        // isNullOrEmpty is evaluated first, so the non-null assertion after || runs only on a
        // non-empty list.
        if (model.dailyIntakeItems.isNullOrEmpty() || model.dailyIntakeItems?.size!! <= dayOfMonth) {
            view.visibility = INVISIBLE
            return
        }
        val dayIntakeItem = model.dailyIntakeItems!![dayOfMonth]
        when (model.lookUpKey) {
            "MEDICATION" -> {
                // Each category uses up to three states: a positive entry, an entry that is not
                // positive, and no entry, which falls back to the shared drawable h.
                if (dayIntakeItem.activityJournal?.medication?.isFollowing == true) {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.S2
                        )
                    )
                } else if (dayIntakeItem.activityJournal?.medication != null) {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.T2
                        )
                    )
                } else
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.h
                        )
                    )
                view.visibility = VISIBLE
            }

            "EXERCISE" -> {
                if (dayIntakeItem.activityJournal?.exercise != null) {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.A0
                        )
                    )
                } else
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.h
                        )
                    )
                view.visibility = VISIBLE
            }

            "DIET" -> {
                if (dayIntakeItem.activityJournal?.diet?.isFollowing == true) {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.p0
                        )
                    )
                } else if (dayIntakeItem.activityJournal?.diet != null) {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.q0
                        )
                    )
                } else
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.h
                        )
                    )
                view.visibility = VISIBLE
            }

            "FLUID" -> {
                // The fluid day shows drawable h only when both fluidGlasses and waterGlasses are
                // below 1, with missing counts taken as 0; any single glass of either kind selects
                // D1.
                if ((dayIntakeItem.activityJournal?.fluid?.fluidGlasses ?: 0) < 1 &&
                    (dayIntakeItem.activityJournal?.fluid?.waterGlasses ?: 0) < 1
                )
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.h
                        )
                    )
                else
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.D1
                        )
                    )

                view.visibility = VISIBLE
            }

            "MOODS" -> {
                // Completion takes precedence: a completed mood day shows Z2 even when it has
                // moods, and a day that is not completed but has moods shows a3.
                if (dayIntakeItem.isCompleted == true)
                    view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.Z2))
                else if (!dayIntakeItem.activityJournal?.moods.isNullOrEmpty())
                    view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.a3))
                else view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.h
                    )
                )
                view.visibility = VISIBLE
            }

            "SLEEP" -> {
                // A sleep day counts as rested when any of its patterns has the lookupKey
                // "RESTED"; other sleep data selects Q3.
                if (dayIntakeItem.activityJournal?.sleep?.patterns?.any { it.lookupKey == "RESTED" } == true)
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.P3
                        )
                    )
                else if (dayIntakeItem.activityJournal?.sleep != null)
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.Q3
                        )
                    )
                else view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.h
                    )
                )

                view.visibility = VISIBLE
            }
        }
        // Visibility is set again after the when, so a model with an unknown key still shows the
        // view with its previous drawable.
        view.visibility = VISIBLE
    } else {
        view.visibility = INVISIBLE
    }
}

/**
 * Shows the formatted date of one day cell and styles it by whether the day has any journal data
 * and whether it is the model's selected date. It uses the same zero-based index and early
 * INVISIBLE return as bindDayIcon.
 */
@BindingAdapter(value = ["weekEntry", "dayOfMonth"], requireAll = true)
fun bindDayEntry(view: TextView, model: IntakeWeekModel?, dayOfMonth: Int?) {
    if (dayOfMonth != null && model != null) {
        if (model.dailyIntakeItems.isNullOrEmpty() || model.dailyIntakeItems?.size!! <= dayOfMonth) {
            view.visibility = INVISIBLE
            return
        }
        val dayIntakeItem = model.dailyIntakeItems!![dayOfMonth]
        view.text =
            formatDateOnly(
                dayIntakeItem.date?.toCalendarUtc()?.time
            )
        // isSelected is null when the model has no selected date or that date cannot be parsed,
        // and such a day is treated as not selected.
        val isSelected =
            model.selectedDate?.toCalendarUtc()?.time?.let {
                it.isSameDay(
                    dayIntakeItem.date?.toCalendarUtc()?.time
                )
            }
        // A day counts as empty only when it has no exercise, diet, sleep, moods or medication
        // object and no positive water or fluid count; moods must be null, since an empty moods
        // list still counts as data. An empty, unselected day gets color q and no background.
        if (dayIntakeItem.activityJournal?.exercise == null
            && dayIntakeItem.activityJournal?.diet == null
            && dayIntakeItem.activityJournal?.sleep == null
            && (dayIntakeItem.activityJournal?.fluid?.waterGlasses ?: 0) <= 0
            && (dayIntakeItem.activityJournal?.fluid?.fluidGlasses ?: 0) <= 0
            && dayIntakeItem.activityJournal?.moods == null
            && dayIntakeItem.activityJournal?.medication == null
            && isSelected != true
        ) {
            if (isSelected == true) {
                view.background = ContextCompat.getDrawable(view.context, R.drawable.g)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.t))
            } else {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.q))
                view.setBackgroundColor(0)
            }
        } else {
            // A day with data, or the selected day, takes the category color; the selected day
            // additionally gets the f background drawable, while every other day has its
            // background cleared to 0.
            when (model.lookUpKey) {
                "MEDICATION" -> view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.j
                    )
                )

                "EXERCISE" -> view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.b
                    )
                )

                "DIET" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.d))
                "FLUID" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.c))
                "MOODS" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.p))
                "SLEEP" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.o))
            }
            if (isSelected == true) {
                view.background = ContextCompat.getDrawable(view.context, R.drawable.f)
            } else
                view.setBackgroundColor(0)
        }
        view.visibility = VISIBLE
    } else {
        view.visibility = INVISIBLE
    }
}

/**
 * Returns the drawable for one day cell with the same index rules as bindDayIcon, returning null
 * instead of hiding a view. Each category returns g4 whenever the day has an entry under the same
 * conditions bindDayIcon checks, so following or not following gives the same result. For example,
 * a FLUID day with 0 water and 2 fluid glasses returns g4, and an unknown key returns null.
 */
@DrawableRes
fun getDayIconRes(model: IntakeWeekModel?, dayOfMonth: Int?): Int? {
    if (dayOfMonth == null || model == null) return null

    val items = model.dailyIntakeItems
    if (items == null || items.isEmpty() || items.size <= dayOfMonth) return null

    val dayIntakeItem = items[dayOfMonth]

    return when (model.lookUpKey) {
        "MEDICATION" -> if (dayIntakeItem.activityJournal?.medication?.isFollowing == true)
            R.drawable.g4
        else if (dayIntakeItem.activityJournal?.medication != null)
            R.drawable.g4
        else
            null
        "EXERCISE" -> if (dayIntakeItem.activityJournal?.exercise != null)
            R.drawable.g4
        else
            null
        "DIET" -> if (dayIntakeItem.activityJournal?.diet?.isFollowing == true)
            R.drawable.g4
        else if (dayIntakeItem.activityJournal?.diet != null)
            R.drawable.g4
        else
            null
        "FLUID" -> if ((dayIntakeItem.activityJournal?.fluid?.fluidGlasses ?: 0) >= 1 ||
            (dayIntakeItem.activityJournal?.fluid?.waterGlasses ?: 0) >= 1)
            R.drawable.g4
        else
            null
        "MOODS" -> if (dayIntakeItem.isCompleted == true)
            R.drawable.g4
        else if (!dayIntakeItem.activityJournal?.moods.isNullOrEmpty())
            R.drawable.g4
        else
            null
        "SLEEP" -> if (dayIntakeItem.activityJournal?.sleep?.patterns?.any { it.lookupKey == "RESTED" } == true)
            R.drawable.g4
        else if (dayIntakeItem.activityJournal?.sleep != null)
            R.drawable.g4
        else
            null
        else -> null
    }
}

/**
 * Sets a per-category background drawable; a null or unknown key leaves the current background
 * unchanged.
 */
@BindingAdapter("weekCategoryBackground")
fun bindCategoryBackground(view: View, lookupKey: String?) {
    val backgroundRes = when (lookupKey) {
        "MEDICATION" -> R.drawable.H
        "EXERCISE" -> R.drawable.F
        "DIET" -> R.drawable.E
        "FLUID" -> R.drawable.G
        "MOODS" -> R.drawable.I
        "SLEEP" -> R.drawable.J
        else -> null
    }
    if (backgroundRes != null) {
        view.background = ContextCompat.getDrawable(view.context, backgroundRes)
    }
}

/**
 * Sets the category icon on an ImageButton through setImageResource; a null model or unknown key
 * leaves the current image in place.
 */
@BindingAdapter("weekCategoryIcon")
fun bindCategoryButtonIcon(view: ImageButton, model: IntakeWeekModel?) {
    val iconRes = when (model?.lookUpKey) {
        "MEDICATION" -> R.drawable.I3
        "EXERCISE" -> R.drawable.G3
        "DIET" -> R.drawable.F3
        "FLUID" -> R.drawable.H3
        "MOODS" -> R.drawable.J3
        "SLEEP" -> R.drawable.K3
        else -> null
    }
    if (iconRes != null) {
        view.setImageResource(iconRes)
    }
}

/**
 * For EXERCISE, only the first exercise entry decides the icon; WALK_RUN and BRISK_WALK share n4,
 * and INACTIVE or any other activity gives null. For FLUID, p4 appears only when water or fluid
 * glasses are above 0.
 */
fun getActivityIconRes(model: IntakeListModel?): Int? {
    return when {
        model?.type == "EXERCISE" && !model.activityJournal?.exercise.isNullOrEmpty() -> {
            when (model.activityJournal?.exercise?.get(0)?.activity) {
                "WORKOUT" -> R.drawable.q4
                "WALK_RUN" -> R.drawable.n4
                "CYCLING" -> R.drawable.k0
                "SPORTS" -> R.drawable.V3
                "BRISK_WALK" -> R.drawable.n4
                "OTHERS" -> R.drawable.s3
                else -> null
            }
        }
        model?.type == "FLUID" && model.activityJournal?.fluid != null -> {
            if ((model.activityJournal?.fluid?.waterGlasses ?: 0) > 0 || (model.activityJournal?.fluid?.fluidGlasses ?: 0) > 0) {
                R.drawable.p4
            } else {
                null
            }
        }
        else -> null // Not an activity or no specific icon needed
    }
}

/**
 * Returns H1 only for a FLUID model whose water or fluid glass count is above 0; everything else
 * returns null.
 */
fun getFluidIconRes(model: IntakeListModel?): Int? {
    if (model?.type == "FLUID" && model.activityJournal?.fluid != null) {
        if ((model.activityJournal?.fluid?.waterGlasses ?: 0) > 0 || (model.activityJournal?.fluid?.fluidGlasses ?: 0) > 0) {
            return R.drawable.H1
        }
    }
    return null
}

/**
 * The gate accepts a model with either count above 0, but the returned text shows only
 * fluidGlasses, padded to two digits with "00" then rewritten to "0". For example, 4 fluid glasses
 * give "04", and 3 water with 0 fluid gives "0". A null fluidGlasses also gives "0".
 */
fun formatFluidAmount(model: IntakeListModel?): String? {
    if (model?.type == "FLUID" && model.activityJournal?.fluid != null) {
        return if ((model.activityJournal?.fluid?.waterGlasses ?: 0) > 0 || (model.activityJournal?.fluid?.fluidGlasses ?: 0) > 0) {
            model.activityJournal?.fluid?.fluidGlasses?.let {
                String.format(
                    Locale.ENGLISH, "%02d", it
                ).replace("00", "0")
            } ?: "0"
        } else {
            null
        }
    }
    return null
}

/**
 * Maps a mood key to its drawable; a null or unknown key falls back to b3, the same drawable as
 * "BAD", so a valid id is always returned.
 */
@DrawableRes
fun getMoodIconRes(moodData: MoodData): Int {
    return when (moodData.mood?.lookupKey) {
        "BAD" -> R.drawable.b3
        "BETTER" -> R.drawable.c3
        "GREAT" -> R.drawable.e3
        "HORRIBLE" -> R.drawable.f3
        "CANT_SAY" -> R.drawable.d3
        else -> R.drawable.b3
    }
}

/**
 * Shows a category label chosen by key, positive flag and count. The count is parsed from
 * countText, and null or non-numeric text counts as 0; the plural form is requested only when the
 * count is above 1. For example, "3" asks for the plural, while "1" or "abc" asks for the
 * singular. The first character is title-cased in English. The view is hidden when the key is
 * empty, the flag is null, or getLabelResource returns null.
 */
@BindingAdapter(
    value = ["lookupKey", "positiveLabel", "countText"],
    requireAll = true
)
fun bindCountedLabel(
    view: TextView,
    lookupKey: String?,
    positiveLabel: Boolean?,
    countText: String?
) {
    if (lookupKey.isNullOrEmpty() || positiveLabel == null) {
        view.visibility = INVISIBLE
        return
    }
    view.setTextColor(
        ContextCompat.getColor(
            view.context,
            ResourceUtil.getColorMap()[lookupKey] ?: R.color.m
        )
    )
    val count = countText?.toIntOrNull() ?: 0
    val resId = HealthVaultResUtil.getLabelResource(lookupKey, positiveLabel, count > 1)

    if (resId != null) {
        var text = view.context.getString(resId)
        if (text.isNotEmpty()) {
            text = text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() }
        }
        view.text = text
        view.visibility = VISIBLE
    } else {
        view.visibility = INVISIBLE
    }
}

/**
 * Returns the LanguageService translation of the activity key; a null or empty key returns the e5
 * string, or an empty string when the application context is null.
 */
fun getActivityName(exercise: UserActivity): String {
    val context =
        AppContextProvider.Companion.instance.appContext
    if (exercise.activity != null && exercise.activity?.isNotEmpty() == true) {
        return LanguageService.Companion.instance.getTranslation(exercise.activity)
    } else
        return context?.getString(R.string.e5) ?: ""
}

/**
 * Maps an activity key to its drawable; unknown keys fall back to t3, the same drawable as OTHERS.
 * BRISK_WALK has no case here, so it gets t3, whereas getActivityIconRes maps it with WALK_RUN.
 */
@DrawableRes
fun getActivityDrawableRes(activityKey: String?): Int {
    return when (activityKey) {
        "WORKOUT" -> R.drawable.r4
        "SPORTS" -> R.drawable.W3
        "WALK_RUN" -> R.drawable.A3
        "CYCLING" -> R.drawable.i0
        "OTHERS" -> R.drawable.t3
        else -> R.drawable.t3
    }
}

/**
 * Not a binding adapter, so it runs only when called directly; unknown keys leave the current
 * image.
 */
fun bindJournalTypeIcon(view: ImageView, lookupKey: String?) {
    when (lookupKey) {
        "MEDICATION" -> view.setImageResource(R.drawable.U2)
        "EXERCISE" -> view.setImageResource(R.drawable.C0)
        "DIET" -> view.setImageResource(R.drawable.s0)
        "FLUID" -> view.setImageResource(R.drawable.E1)
        "MOODS" -> view.setImageResource(R.drawable.g3)
        "SLEEP" -> view.setImageResource(R.drawable.R3)
    }
}

/**
 * Delegates the icon choice to HealthVaultResUtil.getIconResource; an empty key, a null flag or a
 * null resource all hide the view with INVISIBLE.
 */
fun bindJournalStatusIcon(view: ImageView, lookupKey: String?, isPositive: Boolean?) {
    if (lookupKey.isNullOrEmpty() || isPositive == null) {
        view.visibility = INVISIBLE
        return
    }
    val iconRes = HealthVaultResUtil.getIconResource(lookupKey, isPositive)
    if (iconRes != null) {
        view.setImageResource(iconRes)
        view.visibility = VISIBLE
    } else {
        view.visibility = INVISIBLE
    }
}

/**
 * A null journal returns null before any key check. MEDICATION and DIET give three outcomes:
 * following, not following, or e5 when there is no entry. FLUID and SLEEP return a fixed string
 * regardless of the journal's content, and MOODS and unknown types return null. Each string is
 * null when the application context is null.
 */
fun describeJournalType(type: String, journal: ActivityJournal?): String? {
    val context =
        AppContextProvider.Companion.instance.appContext
    if (journal == null) return null
    return when (type) {
        "MEDICATION" -> {
            if (journal.medication != null) {
                if (journal.medication?.isFollowing == true)
                    context?.getString(R.string.g4)
                else
                    context?.getString(R.string.h4)
            } else {
                context?.getString(R.string.e5)
            }
        }

        "DIET" -> {
            if (journal.diet != null) {
                if (journal.diet?.isFollowing == true)
                    context?.getString(R.string.h1)
                else
                    context?.getString(R.string.i1)
            } else {
                context?.getString(R.string.e5)
            }
        }

        "FLUID" -> context?.getString(R.string.O1)
        "MOODS" -> null
        "SLEEP" -> context?.getString(R.string.u6)
        else -> null
    }
}

/**
 * Requires a non-null model, since the non-null assertion throws on null. A missing journal shows
 * P4. Only FLUID, MEDICATION and DIET are handled; other types with a journal leave the existing
 * text unchanged.
 */
@android.annotation.SuppressLint("UseCompatLoadingForDrawables")
@BindingAdapter("journalTypeValue")
fun bindJournalSummary(view: TextView, model: IntakeListModel?) {
    print("Journal Data $model")
    if (model!!.activityJournal == null) {
        view.text = view.context.getString(R.string.P4)
    } else {
        when (model.type) {
            "FLUID" -> {
                view.text =
                    if (model.activityJournal?.fluid == null)
                        view.context.getString(R.string.P4)
                    else if (model.activityJournal?.fluid?.waterGlasses == 0 &&
                        model.activityJournal?.fluid?.fluidGlasses == 0
                    )
                        view.context.getString(R.string.v4)
                    else {
                        // A count above 1 selects d2 and anything else selects c2, so 0 and 1 both
                        // use c2 and 2 uses d2; the Elvis operator binds before the comparison.
                        val waterSingular =
                            if (model.activityJournal?.fluid?.waterGlasses ?: 0 > 1)
                                view.context.getString(R.string.d2)
                            else
                                view.context.getString(R.string.c2)
                        val fluidSingular =
                            if (model.activityJournal?.fluid?.fluidGlasses ?: 0 > 1)
                                view.context.getString(R.string.d2)
                            else
                                view.context.getString(R.string.c2)

                        // The M0 pattern receives four arguments in this order: the water count,
                        // its word, the fluid count, and its word.
                        java.lang.String.format(
                            view.context.getString(R.string.M0),
                            model.activityJournal?.fluid?.waterGlasses,
                            waterSingular,
                            model.activityJournal?.fluid?.fluidGlasses,
                            fluidSingular
                        )
                    }
            }

            "MEDICATION" -> {
                // A medication that is not followed shows w4, a newline and the entry's comment,
                // using empty text when the comment is null.
                view.text =
                    if (model.activityJournal?.medication == null)
                        view.context.getString(R.string.P4)
                    else if (model.activityJournal?.medication?.isFollowing == true)
                        view.context.getString(R.string.N0)
                    else
                        view.context.getString(R.string.w4) + "\n" + (model.activityJournal?.medication?.comment ?: "")
            }

            "DIET" -> {
                // Diet follows the same three-way pattern as medication, with L0 for followed and
                // t4 plus the comment otherwise.
                view.text =
                    if (model.activityJournal?.diet == null)
                        view.context.getString(R.string.P4)
                    else if (model.activityJournal?.diet?.isFollowing == true)
                        view.context.getString(R.string.L0)
                    else
                        view.context.getString(R.string.t4) + "\n" + (model.activityJournal?.diet?.comment ?: "")
            }
        }
    }
}

/**
 * Builds a status line for one list row. A null model or one with focusEnabled true returns null.
 * dayViewVisible picks the day-view wording; otherwise the compact form is used, which falls back
 * to e5 when there is no entry. Unknown types return null.
 */
fun describeIntakeStatus(model: IntakeListModel?, dayViewVisible: Boolean, context: Context): String? {
    if (model == null || model.focusEnabled == true) return null
    return when (model.type) {
        "SLEEP" -> {
            if (model.activityJournal?.sleep != null) {
                // Sleep text comes entirely from the describeSleep extension on the journal.
                model.activityJournal.describeSleep()
            } else {
                if (dayViewVisible) context.getString(R.string.z6) else context.getString(R.string.e5)
            }
        }
        "EXERCISE" -> {
            val exerciseList = model.activityJournal?.exercise
            if (!exerciseList.isNullOrEmpty()) {
                // Only the first exercise entry is described; an INACTIVE activity switches to the
                // u4 or c5 wording instead of a duration.
                val exercise = exerciseList[0]
                if (exercise.activity != "INACTIVE") {
                    // activityDuration is divided by 60 through div, so a duration of 1800 gives
                    // 30; a null duration yields null, and then no number or suffix is appended.
                    val timeInterval = exercise.activityDuration?.div(60)
                    val nameSuffix = AppContextProvider.Companion.instance.appContext?.getString(R.string.l4)
                 // The result reads as translated name, the v1 joiner, the minutes, then the l4
                 // suffix. For example, 1800 gives "<name> <v1> 30 <l4>".
                 StringBuilder()
                        .append(LanguageService.Companion.instance.getTranslation(exercise.activity))
                        .apply {
                            // The v1 joiner is added only when the translated activity name is
                            // non-empty and a duration follows. This avoids a stray separator.
                            if (isNotEmpty() && timeInterval != null) append(" ").append(context.getString(R.string.v1)).append(" ")
                        }
                        .append(timeInterval?.toString() ?: "")
                        .apply { if (timeInterval != null) append(" ").append(nameSuffix) }
                        .toString()
                } else {
                    if (dayViewVisible) context.getString(R.string.u4) else context.getString(R.string.c5)
                }
            } else {
                if (dayViewVisible) context.getString(R.string.G1) else context.getString(R.string.e5)
            }
        }
        "DIET" -> {
            if (model.activityJournal?.diet != null) {
                if (model.activityJournal?.diet?.isFollowing == true)
                    if (dayViewVisible) context.getString(R.string.L0) else context.getString(R.string.S1)
                else
                    if (dayViewVisible) context.getString(R.string.t4) else context.getString(R.string.b5)
            } else {
                if (dayViewVisible) context.getString(R.string.k1) else context.getString(R.string.e5)
            }
        }
        "MEDICATION" -> {
            if (model.activityJournal?.medication != null) {
                if (model.activityJournal?.medication?.isFollowing == true)
                    if (dayViewVisible) context.getString(R.string.N0) else context.getString(R.string.T1)
                else
                    if (dayViewVisible) context.getString(R.string.w4) else context.getString(R.string.d5)
            } else {
                if (dayViewVisible) context.getString(R.string.i4) else context.getString(R.string.e5)
            }
        }
        "FLUID" -> {
            if (model.activityJournal?.fluid != null &&
                ((model.activityJournal?.fluid?.waterGlasses ?: 0) > 0 || (model.activityJournal?.fluid?.fluidGlasses ?: 0) > 0)) {
                // Only the water count is shown, padded to two digits with "00" rewritten to "0",
                // followed by the v1 string; a row with 0 water and 2 fluid glasses passes the
                // check and shows "0 <v1>".
                val waterCount = model.activityJournal?.fluid?.waterGlasses?.let { String.format(Locale.ENGLISH, "%02d", it).replace("00", "0") } ?: "0"
                "$waterCount ${context.getString(R.string.v1)}"
            } else {
                if (dayViewVisible) context.getString(R.string.P1) else context.getString(R.string.e5)
            }
        }
        "MOODS" -> {
            // Moods produce text only when the list is null or empty; a row with moods returns
            // null here.
            if (model.activityJournal?.moods.isNullOrEmpty()) {
                if (dayViewVisible) context.getString(R.string.C4) else context.getString(R.string.e5)
            } else {
                null
            }
        }
        else -> null
    }
}

/** The week view's action button shows the week's date range. */
@BindingAdapter("weekLabel")
fun bindWeekLabel(view: com.google.android.material.button.MaterialButton, label: String?) {
    // Sets the button text exactly as given, so a null label clears it.
    view.text = label
}
