package com.solreren.theme.ui.kit;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.solreren.theme.ColorKt;

/**
 * The app's date picker colour scheme. The constructor is private, so callers go through instance.
 */
public final class AppDatePickerColors {

    public static final int $stable = 0;

    public static final AppDatePickerColors instance = new AppDatePickerColors();

    private AppDatePickerColors() {
    }

    /**
     * Must be called during composition with the caller's Composer and changed flags.
     */
    public final DatePickerColors defaultColors(Composer $composer, int $changed) {
        // The guarded block near the end uses the same check, so keep the two in step.
        if (ComposerKt.L()) {
            ComposerKt.traceEventStart(-944411288, $changed, -1, "com.solreren.theme.ui.kit.AppDatePickerColors.default (AppDatePickerColors.kt:22)");
        }

        // Every argument is a long passed by position, so swapping or inserting one silently moves
        // colours to other picker parts without any compile error. The same applies to the nested
        // text field colours. Leave the integer arguments after each $composer unchanged when only
        // editing colour choices.
        DatePickerColors it = DatePickerDefaults.INSTANCE.d(
                ColorKt.W(),
                ColorKt.x2(),
                ColorKt.m2(),
                ColorKt.m2(),
                ColorKt.x2(),
                ColorKt.x2(),
                ColorKt.m2(),
                ColorKt.z2(),
                0L,
                ColorKt.W3(),
                0L,
                ColorKt.Q2(),
                0L,
                ColorKt.m2(),
                ColorKt.z2(),
                ColorKt.W3(),
                0L,
                ColorKt.Q2(),
                0L,
                ColorKt.Q2(),
                ColorKt.Q2(),
                0L,
                ColorKt.T2(),
                0L,
                TextFieldDefaults.INSTANCE.d(
                        ColorKt.m2(),
                        ColorKt.m2(),
                        0L,
                        0L,
                        ColorKt.W(),
                        ColorKt.W(),
                        0L,
                        0L,
                        ColorKt.m2(),
                        0L,
                        new TextSelectionColors(ColorKt.m2(), ColorKt.u2(), null),
                        ColorKt.m2(),
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        ColorKt.m2(),
                        ColorKt.x2(),
                        0L,
                        0L,
                        ColorKt.x2(),
                        ColorKt.x2(),
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        $composer,
                        100884534,
                        54,
                        113273856,
                        0,
                        3072,
                        1719661260,
                        4095),
                $composer,
                819686838,
                818113584,
                196998,
                10818816);

        if (ComposerKt.L()) {
            ComposerKt.T();
        }

        // A new colour object is built on every call.
        return it;
    }
}
