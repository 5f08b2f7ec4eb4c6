package com.solreren.tracking.dailyintake

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Holds the mutable display state for one daily-intake card: title and plan text, drawable and
 * colour resource IDs, and flags for the question, trivia and calendar views. The next and
 * previous buttons start disabled at 0.5 opacity, and the selected year, month and day start at 0.
 * Because every property is a var in a data class, equals and hashCode follow the current values.
 */
data class DailyIntakeModel(var titleText: String,
                            var planText: String,
                            @DrawableRes var titleImage: Int,
                            @DrawableRes  var backgroundImage: Int,
                            @ColorRes var textColor: Int,
                            @ColorRes  var backgroundColor: Int,
                            @ColorRes  var selectionColor: Int,
                            var isShowQuestionLayout: Boolean,
                            var isShowTriviaLayout: Boolean = true,
                            var selectedDate: String? = "",
                            var isCalendarVisible: Boolean = false,
                            var isCalendarExpanded: Boolean = false,
                            var nxtBtnOpacity: Float = 0.5f,
                            var nxtBtnEnable: Boolean = false,
                            var preBtnOpacity: Float = 0.5f,
                            var preBtnEnable: Boolean = false,
                            var calendarDate: String = "",
                            var selectedYear: Int = 0,
                            var selectedMonth: Int = 0,
                            var selectedDay: Int = 0)
