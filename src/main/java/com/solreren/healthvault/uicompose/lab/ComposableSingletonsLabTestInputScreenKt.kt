/*
 * Gathers the fixed visual parts of an input screen as stored composable lambdas: an empty slot
 * filler, two images, a label and two button captions. Each one reads its drawable or text from
 * resources during composition, so the text follows the current locale. The two button captions
 * take a RowScope receiver so they fit button content slots. The others are plain no-argument
 * slots.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.inputLabelColor
import com.solreren.theme.textButtonColor
import com.solreren.theme.ui.kit.textRobotoMedium16

internal object ComposableSingletonsLabTestInputScreenKt {
    // Slot content that intentionally renders nothing.
    @JvmField
    val emptyContent: @Composable () -> Unit = {}

    @JvmField
    val labelImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.lab_test_input_image),
            contentDescription = stringResource(R.string.lab_test_input_label)
        )
    }

    /**
     * Uses the R class of the com.solreren.insulin package, not this app's, for both the drawable
     * and its description.
     */
    @JvmField
    val insulinImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(com.solreren.insulin.R.drawable.insulin_image),
            contentDescription = stringResource(com.solreren.insulin.R.string.insulin_image_description)
        )
    }

    /**
     * Both captions use the same colour, textButtonColor, and differ only in their string
     * resource.
     */
    @JvmField
    val primaryButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.input_primary_button), color = textButtonColor)
    }

    /**
     * Reuses the string that labelImage uses as its content description, so the visible label and
     * the image's spoken label match.
     */
    @JvmField
    val labelText: @Composable () -> Unit = {
        textRobotoMedium16(stringResource(R.string.lab_test_input_label), color = inputLabelColor)
    }

    @JvmField
    val secondaryButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.input_secondary_button), color = textButtonColor)
    }
}
