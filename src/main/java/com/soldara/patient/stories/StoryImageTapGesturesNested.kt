/*
 * Routes a tap to handleLongClick and a long press to an active press, which invokeOnPressNested
 * clears on release.
 */
package com.soldara.patient.stories

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.storyImageTapGesturesNested(
    onActivePressChanged: (Boolean) -> Unit,
    keyboardController: CoroutineScope,
    handleLongClick: () -> Unit,
) {
    // Because a double-tap handler is given, a single tap fires only after the double-tap timeout
    // passes.
    detectTapGestures(
        onTap = { it -> handleLongClick() },
        onDoubleTap = { },
        onPress = { it ->
            invokeOnPressNested(it, keyboardController, onActivePressChanged)
        },
        onLongPress = { it -> onActivePressChanged(true) }
    )
}
