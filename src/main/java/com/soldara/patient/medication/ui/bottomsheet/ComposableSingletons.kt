/*
 * Keeps composable lambdas as fixed values inside nested objects, so each piece of bottom-sheet UI
 * is built once and can be passed into any slot that takes content. That UI covers a drag handle,
 * labels, an add icon, a banner and button captions. Text comes from string resources by numeric
 * id, read at composition time, so a language change shows on recomposition while the lambda
 * objects stay the same. Lambdas with a RowScope or AnimatedVisibilityScope receiver can only run
 * where that scope exists.
 */
package com.soldara.patient.medication.ui.bottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.theme.accentColor
import com.solreren.theme.bannerBackgroundColor
import com.solreren.theme.bannerTextColor
import com.solreren.theme.buttonTextColor
import com.solreren.theme.handleColor
import com.solreren.theme.ui.kit.ActionText
import com.solreren.theme.ui.kit.BannerText
import com.solreren.theme.ui.kit.ButtonText
import com.solreren.theme.ui.kit.LabelText

internal object ComposableSingletons {

    object AddMedicationBottomSheetKt {
        /**
         * Draws a 32 by 4 dp bar. Clip comes before background so the fill takes the rounded
         * shape; swapping them would paint square corners.
         */
        val dragHandle: @Composable () -> Unit = {
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .width(32.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(handleColor)
            )
        }

        /**
         * The padding gives the label 12 dp above and below and 4 dp on its end side.
         */
        val labelText: @Composable () -> Unit = {
            LabelText(
                stringResource(2132017253),
                Modifier.padding(top = 12.dp, end = 4.dp, bottom = 12.dp),
                accentColor()
            )
        }

        val addIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = stringResource(2132017225),
                modifier = Modifier.padding(start = 4.dp),
                tint = accentColor()
            )
        }

        /**
         * Background comes after padding, so the colored area leaves out the 16 dp side margins
         * and the 12 dp top gap.
         */
        val visibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(bannerBackgroundColor),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BannerText(
                    stringResource(2132018949),
                    Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    bannerTextColor
                )
            }
        }

        /**
         * The next four captions share a RowScope receiver so they fit button content slots. The
         * first two use the button text color and the last two use the accent color.
         */
        val secondaryButtonText: @Composable RowScope.() -> Unit = {
            ButtonText(stringResource(2132018787), color = buttonTextColor())
        }

        val confirmButtonText: @Composable RowScope.() -> Unit = {
            ButtonText(stringResource(2132018494), color = buttonTextColor())
        }

        val textButtonText: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(2132018557), color = accentColor())
        }

        val textButtonLabel: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(2132017403), color = accentColor())
        }
    }

    object MarkLogBottomSheetKt {
        /**
         * Renders nothing, so a slot that requires a lambda can be given empty content.
         */
        val placeholderContent: @Composable () -> Unit = {}

        /**
         * Both log captions use ActionText with the button text color and differ only in their
         * string resource.
         */
        val confirmLogText: @Composable RowScope.() -> Unit = {
            ActionText(stringResource(2132018918), color = buttonTextColor())
        }

        val skipButtonText: @Composable RowScope.() -> Unit = {
            ActionText(stringResource(2132018852), color = buttonTextColor())
        }
    }
}
