package com.solreren.theme.ui.kit;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.solreren.theme.ColorKt;

/**
 * Time picker colour scheme shared through instance. The constructor is private.
 */
public final class AppTimePickerColors {

    public static final int $stable = 0;

    public static final AppTimePickerColors instance = new AppTimePickerColors();

    private AppTimePickerColors() {
    }

    public final TimePickerColors defaultColors(Composer $composer, int $changed) {
        if (ComposerKt.L()) {
            ComposerKt.traceEventStart(256751335, $changed, -1, "com.solreren.theme.ui.kit.AppTimePickerColors.default (AppTimePickerColors.kt:20)");
        }

        // Fourteen colours are passed by position, and all are longs, so exchanging two of them
        // compiles fine but recolours different parts of the picker.
        TimePickerColors it = TimePickerDefaults.INSTANCE.b(
                ColorKt.u2(),
                ColorKt.W3(),
                ColorKt.m2(),
                ColorKt.Q2(),
                ColorKt.W(),
                ColorKt.z2(),
                ColorKt.b2(),
                ColorKt.W(),
                ColorKt.N2(),
                ColorKt.x2(),
                ColorKt.U2(),
                ColorKt.u2(),
                ColorKt.Q2(),
                ColorKt.m2(),
                $composer,
                920350134,
                28086,
                0);

        if (ComposerKt.L()) {
            ComposerKt.T();
        }

        return it;
    }
}
