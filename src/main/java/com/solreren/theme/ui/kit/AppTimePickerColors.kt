/*
 * Builds the time picker's colours from the theme's colour constants: the clock dial and its
 * selector, the container, the AM/PM period selector and the hour and minute selector boxes.
 * Selected parts use ChipSelectedContainer behind PrimaryColor.
 */
package com.solreren.theme.ui.kit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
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
 * Time picker colour scheme shared through the object itself.
 */
object AppTimePickerColors {

    /**
     * The opt-in is needed because TimePickerDefaults is experimental in Material 3. The function
     * must run during composition, builds a new object on each call, and leaves colours not named
     * here at the library defaults.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun defaultColors(): TimePickerColors = TimePickerDefaults.colors(
        clockDialColor = BackgroundColor,
        clockDialSelectedContentColor = White,
        clockDialUnselectedContentColor = PrimaryTextColor,
        selectorColor = PrimaryColor,
        containerColor = DialogContainerColor,
        periodSelectorBorderColor = DisabledContent,
        periodSelectorSelectedContainerColor = ChipSelectedContainer,
        periodSelectorUnselectedContainerColor = DialogContainerColor,
        periodSelectorSelectedContentColor = PrimaryColor,
        periodSelectorUnselectedContentColor = SecondaryTextColor,
        timeSelectorSelectedContainerColor = ChipSelectedContainer,
        timeSelectorUnselectedContainerColor = BackgroundColor,
        timeSelectorSelectedContentColor = PrimaryColor,
        timeSelectorUnselectedContentColor = PrimaryTextColor,
    )
}
