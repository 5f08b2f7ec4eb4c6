/*
 * Plays the platform's predefined tick effect on the device's default vibrator.
 */
package com.soldara.contents.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * A short tick when the user likes or bookmarks a content item.
 */
fun performHapticFeedback(context: Context) {
    // VibratorManager exists only from Android 12 (API 31), so older devices use the deprecated
    // single-vibrator service.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
}
