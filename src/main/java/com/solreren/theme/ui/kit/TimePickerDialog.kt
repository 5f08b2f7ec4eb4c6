/*
 * Wraps caller-supplied picker content in a modal dialog with a title, an optional leading slot,
 * and Cancel and Ok buttons. The dialog keeps no selection of its own, and onConfirm and onCancel
 * take no arguments, so whatever the content picks must live in state the caller holds. The
 * buttons only invoke callbacks, so the dialog stays on screen until the caller stops composing
 * it.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solreren.theme.SurfaceBackgroundColor
import com.solreren.theme.TitleTextColor

@Composable
fun TimePickerDialog(
    title: String = "Select Time",
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    leading: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // A dismiss request, such as back or a tap outside, calls onCancel, the same path as the
    // Cancel button. The platform default width is turned off so the dialog takes its width from
    // its content.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // IntrinsicSize.Min sizes the surface to the smallest width and height its children
        // report, so the dialog grows and shrinks with the content slot.
        Surface(
            shape = MaterialTheme.shapes.medium,
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .background(
                    color = SurfaceBackgroundColor,
                    shape = MaterialTheme.shapes.medium
                ),
            color = SurfaceBackgroundColor,
            tonalElevation = 6.dp
        ) {
            Column(
                modifier = Modifier
                    .background(color = SurfaceBackgroundColor)
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    style = MaterialTheme.typography.headlineMedium,
                    color = TitleTextColor
                )
                // The content slot is placed between the title and the button row.
                content()
                // The button row has a fixed height of 40dp, so leading content taller than that
                // is held to that height.
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The leading slot sits at the start of the row, and the weighted spacer takes
                    // all the free width. This pushes both buttons to the end even when leading is
                    // empty.
                    leading()
                    Spacer(modifier = Modifier.weight(1f))
                    TextButton(
                        onClick = onCancel,
                        content = {
                            Text(
                                text = "Cancel",
                                style = MaterialTheme.typography.headlineMedium.copy(
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        }
                    )
                    TextButton(
                        onClick = onConfirm,
                        content = {
                            Text(
                                text = "Ok",
                                style = MaterialTheme.typography.headlineMedium.copy(
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
