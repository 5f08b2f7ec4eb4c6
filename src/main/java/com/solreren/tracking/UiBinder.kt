/*
 * Data binding adapters and a calendar helper that push values into views: background and tint
 * resources, status and food icons, a height, an input error and a selected calendar day. Each
 * function acts only on the view it receives and keeps no state between calls.
 */
package com.solreren.tracking

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/**
 * Selects the day (month 1-12), then passes the same day to setDateSelected with true. Both calls build a new CalendarDay
 * from the same three values.
 */
fun selectDate(view: MaterialCalendarView, year: Int, month: Int, day: Int) {
    view.setSelectedDate(
        CalendarDay.from(
            year,
            month - 1,
            day
        )
    )
    view.setDateSelected(CalendarDay.from(year, month - 1, day), true)
}

/**
 * A resId of 0 removes the background, as setBackgroundResource does for 0.
 */
@BindingAdapter("app:setBackgroundRes")
fun setBackgroundRes(view: ImageView, resId: Int) {
    view.setBackgroundResource(resId)
}

@BindingAdapter("app:tint")
fun setTintColor(view: ImageView, @ColorRes colorRes: Int) {
    // Zero or negative ids are ignored, so any earlier color filter stays in place rather than
    // being cleared.
    if (colorRes > 0) {
        view.setColorFilter(ContextCompat.getColor(view.context, colorRes))
    }
}


@BindingAdapter("status")
fun setStatusIcon(view: ImageView, status: String?) {
    // Only the exact string "INACTIVE" gets drawable r; null, empty and every other status get
    // drawable m.
    if (status.isNullOrEmpty()) {
        view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.m))
        return
    }
    if (status == "INACTIVE") {
        view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.r))
        return
    }
    view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.m))
}

@BindingAdapter("android:layout_height")
fun setHeight(view: View, height: Float) {
    // The view must already have layout params, because they are changed in place and then
    // reassigned so the new height is applied; the float is truncated, so 48.9 becomes 48 pixels.
    val layoutParams = view.layoutParams
    layoutParams.height = height.toInt()
    view.layoutParams = layoutParams
}

@BindingAdapter("icon")
fun setFoodTypeIcon(view: ImageView, type: String) {
    // Matching is exact; an unlisted type sets nothing and leaves the current drawable showing.
    when (type) {
        "ICON_BREAKFAST" -> view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.b
            )
        )

        "ICON_LUNCH" -> view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.y
            )
        )

        "ICON_DINNER" -> view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.k
            )
        )

        "ICON_SNACKS" -> view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.E
            )
        )

        "ICON_TEA" -> view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.F
            )
        )

        "ICON_CHICKEN" -> view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.c
            )
        )

        "ICON_FISH" -> view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.t
            )
        )

        "ICON_FRUITS" -> view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.x
            )
        )
    }
}

@BindingAdapter("error")
fun setError(view: TextInputLayout, message: String?) {
    // A null message clears the layout's error.
    view.error = message
}
