package com.solreren.theme.ui.kit

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import com.solreren.theme.BackgroundColor
import com.solreren.theme.ChipSelectedContainer
import com.solreren.theme.DialogContainerColor
import com.solreren.theme.DisabledContent
import com.solreren.theme.PrimaryColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.White

/**
 * The app's date picker colour scheme, used through the object itself.
 */
object AppDatePickerColors {

    /**
     * Must be called during composition. A new colour object is built on every call. Colours not
     * named here keep the library defaults.
     */
    @Composable
    fun defaultColors(): DatePickerColors = DatePickerDefaults.colors(
        containerColor = DialogContainerColor,
        titleContentColor = SecondaryTextColor,
        headlineContentColor = PrimaryTextColor,
        weekdayContentColor = PrimaryTextColor,
        subheadContentColor = SecondaryTextColor,
        navigationContentColor = SecondaryTextColor,
        yearContentColor = PrimaryTextColor,
        disabledYearContentColor = DisabledContent,
        selectedYearContentColor = White,
        selectedYearContainerColor = PrimaryColor,
        dayContentColor = PrimaryTextColor,
        disabledDayContentColor = DisabledContent,
        selectedDayContentColor = White,
        selectedDayContainerColor = PrimaryColor,
        todayContentColor = PrimaryColor,
        todayDateBorderColor = PrimaryColor,
        dayInSelectionRangeContainerColor = ChipSelectedContainer,
        dateTextFieldColors = TextFieldDefaults.colors(
            focusedTextColor = PrimaryTextColor,
            unfocusedTextColor = PrimaryTextColor,
            focusedContainerColor = DialogContainerColor,
            unfocusedContainerColor = DialogContainerColor,
            cursorColor = PrimaryTextColor,
            selectionColors = TextSelectionColors(PrimaryTextColor, BackgroundColor),
            focusedIndicatorColor = PrimaryTextColor,
            focusedLabelColor = PrimaryTextColor,
            unfocusedLabelColor = SecondaryTextColor,
            focusedPlaceholderColor = SecondaryTextColor,
            unfocusedPlaceholderColor = SecondaryTextColor,
        )
    )
}
