/*
 * Shows a modal bottom sheet with a title and two round buttons: one starts camera capture and one
 * opens an image picker, both through a FileCameraOptHelper that may be null. ImageUploadDialog
 * owns the sheet and passes the dismiss callback and the helper unchanged to UploadOptions, which
 * lays out the buttons. Each button calls the dismiss callback first and then the helper method.
 * When the helper is null, a tap only runs the dismiss callback. The sheet is shown for as long as
 * ImageUploadDialog stays in composition, so hiding it depends on how the caller reacts to the
 * dismiss callback.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.theme.R
import com.solreren.theme.optionBackgroundColor
import com.solreren.theme.optionBorderColor
import com.solreren.theme.sheetContainerColor
import com.solreren.theme.titleTextColor

/**
 * ImageUploadDialog displays a bottom sheet for selecting an image source.
 * Handles user actions via callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageUploadDialog(
    onDismissButtonClicked: () -> Unit = {},
    helper: FileCameraOptHelper?,
) {
    var shouldShowDialog by remember { mutableStateOf(true) }

    // Skipping the partially expanded state makes the sheet open straight to full expansion
    // instead of stopping at an intermediate height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Swiping the sheet down, tapping the scrim or pressing back all call the same callback that
    // the option buttons call, so the caller receives one signal for both cancelling and choosing.
    // An empty dragHandle lambda replaces the default handle with nothing.
    ModalBottomSheet(
        onDismissRequest = {
            onDismissButtonClicked()
            shouldShowDialog = false
        },
        sheetState = sheetState,
        containerColor = sheetContainerColor(),
        dragHandle = { }
    ) {
        // Centers the title horizontally over the options row.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            textRobotoMedium18(
                text = stringResource(R.string.upload_title),
                color = titleTextColor()
            )
            UploadOptions(
                onDismissButtonClicked = onDismissButtonClicked,
                helper = helper
            )
        }
    }
}

/**
 * Places the camera and gallery options side by side in a full-width row, with 16dp side margins
 * and 48dp of space below.
 */
@Composable
fun UploadOptions(
    onDismissButtonClicked: () -> Unit,
    helper: FileCameraOptHelper?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 48.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The inner row puts 32dp between the two options. Because the outer row uses
        // Arrangement.Start, the pair stays at the left edge instead of spreading across the
        // width.
        Row(
            horizontalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The modifier order fills a 40dp circle, outlines it with a 1dp border, and then
                // makes the whole box clickable. Setting indication to null removes the press
                // ripple, and Role.Button tells accessibility services that it is a button. The
                // dismiss callback runs before launchCamera is called.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = optionBackgroundColor(),
                            shape = CircleShape
                        )
                        .border(
                            width = 1.dp,
                            color = optionBorderColor(),
                            shape = CircleShape
                        ).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            role = Role.Button,
                            onClick = {
                                onDismissButtonClicked()
                                helper?.launchCamera()
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_camera),
                        contentDescription = stringResource(R.string.icon_description)
                    )
                }

                // The label color is a fixed value, unlike the theme functions used for the
                // circle, so it stays the same whatever those functions return.
                textRobotoMedium14(
                    text = stringResource(R.string.camera_label),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color(0xFF465263)
                )
            }

            // Matches the camera column except for the icon, the label and the helper call, which
            // is launchImagePicker. It also calls the dismiss callback first.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = optionBackgroundColor(),
                            shape = CircleShape
                        ).border(
                            width = 1.dp,
                            color = optionBorderColor(),
                            shape = CircleShape
                        ).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            role = Role.Button,
                            onClick = {
                                onDismissButtonClicked()
                                helper?.launchImagePicker()
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_gallery),
                        contentDescription = stringResource(R.string.icon_description)
                    )
                }

                // The extra 2dp of start padding shifts this label slightly right compared with
                // the camera label.
                textRobotoMedium14(text = stringResource(R.string.gallery_label), modifier = Modifier.padding(
                    start = 2.dp,
                    top = 8.dp
                ), color = Color(0xFF465263))
            }

        }
    }
}
