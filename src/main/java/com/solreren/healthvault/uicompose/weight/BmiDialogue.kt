/*
 * Builds a confirmation dialog on top of ContentAlertDialogue that reports a BMI result for a
 * weight the user entered. The caller supplies the title, the category text and its color, the
 * weight string and an optional unit. The body stacks a header row with an optional colored chip,
 * the weight line, two fixed text blocks, an optional heading from getUnitLabel, and four legend
 * rows. Only the confirm button reaches caller code, through onConfirmClick, because every other
 * callback in the dialog is empty. No state is held, so each recomposition rebuilds the layout
 * from the parameters and resources.
 */
package com.solreren.healthvault.uicompose.weight

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.util.getUnitLabel
import com.solreren.insulin.R
import com.solreren.theme.bmiIconTint1
import com.solreren.theme.bmiIconTint2
import com.solreren.theme.bmiIconTint3
import com.solreren.theme.bmiIconTint4
import com.solreren.theme.chipLabelColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.ContentAlertDialogue
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14

/**
 * `title` must not be null: it is forced with !! when passed as dialogTitle, so a null title
 * throws NullPointerException during composition. `color` and `bmiCategory` are independent of
 * each other. A null color hides the chip entirely, while a null category with a color still draws
 * an empty chip. onConfirmClick defaults to a no-op.
 */
@Composable
fun BmiDialogue(
    title: String?,
    bmiCategory: String?, color: Color?, inputWeightValue: String, unit: String?, onConfirmClick: () -> Unit = {},
) {

    // The confirm lambda wraps onConfirmClick, and onDismissRequest is an empty lambda, so a
    // dismiss request runs no caller code from here.
    ContentAlertDialogue(
        onConfirmation = { onConfirmClick() },
        onDismissRequest = { },
        dialogTitle = title!!,
        dialogBody = {
            Column(modifier = Modifier.Companion.fillMaxWidth()) {
                // The header row centers the R.string.n2 label and the chip on one line, aligned
                // vertically against each other.
                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {

                    textRobotoMedium14(text = stringResource(R.string.n2))

                    // Mapping `color` through let gives null when color is null, and the check
                    // below uses that to skip the chip. For a non-null color, the chip's container
                    // takes that color.
                    val chipColor = color?.let {
                        SuggestionChipDefaults.suggestionChipColors(
                            containerColor = it
                        )
                    }

                    if (chipColor != null) {
                        // The chip's onClick is empty, so the chip only displays the category.
                        // When bmiCategory is null, its label lambda draws nothing, which leaves a
                        // 24dp chip showing just its fill and its 1dp gray border.
                        SuggestionChip(
                            onClick = { },
                            label = { bmiCategory?.let { textRobotoRegular12(text = it, color = chipLabelColor()) } },
                            modifier = Modifier.Companion
                                .padding(start = 6.dp)
                                .height(24.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = chipColor,
                            border = BorderStroke(1.dp, Color.Companion.Gray)
                        )
                    }
                }
                // A null `unit` is left out, so only the label and the weight are shown.
                // For example, `inputWeightValue` "72.5" with `unit` "kg" renders the label, then
                // " 72.5 kg".
                textRobotoRegular14(
                    text = stringResource(R.string.o2) + " " + inputWeightValue + (unit?.let { " $it" } ?: ""),
                    modifier = Modifier.Companion
                        .align(Alignment.Companion.CenterHorizontally)
                        .padding(top = 4.dp)
                )

                // The heading and body text from here on do not depend on any parameter. They sit
                // at the column's default start alignment, unlike the centered weight line above.
                textRobotoMedium14(
                    modifier = Modifier.Companion.padding(top = 16.dp),
                    text = stringResource(R.string.j2)
                )
                textRobotoRegular12(
                    modifier = Modifier.Companion.padding(top = 8.dp),
                    text = stringResource(R.string.s)
                )

                // This local `unit` shadows the parameter of the same name, so from here on `unit`
                // holds the value from getUnitLabel, not the weight unit passed in. When it is
                // null, the heading is skipped and the legend rows follow directly.
                val unit = getUnitLabel()
                unit?.let {
                    textRobotoMedium14(
                        modifier = Modifier.Companion.padding(top = 16.dp),
                        text = it
                    )
                }
                // The four legend rows share one pattern: a 6dp dot from R.drawable.m tinted with
                // bmiIconTint1 through bmiIconTint4 in order, then two strings in
                // secondaryTextColor. Only the first string has an 8dp start gap, so the second
                // sits right against it. The first row has 12dp top padding and the others 8dp.
                Row(
                    modifier = Modifier.Companion.padding(top = 12.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // All four dots use the same contentDescription literal, so accessibility
                    // services announce the same word for each row.
                    Image(
                        painter = painterResource(R.drawable.m),
                        contentDescription = "bmi",
                        modifier = Modifier.Companion
                            .width(6.dp)
                            .height(6.dp),
                        colorFilter = ColorFilter.Companion.tint(bmiIconTint1())
                    )

                    textRobotoMedium14(
                        modifier = Modifier.Companion.padding(
                            start = 8.dp,
                        ),
                        text = stringResource(R.string.n),
                        color = secondaryTextColor()
                    )

                    textRobotoMedium14(
                        text = stringResource(R.string.W1),
                        color = secondaryTextColor()
                    )
                }
                // The second row differs from the first only in its tint and its two string
                // resources, and in its smaller top padding.
                Row(
                    modifier = Modifier.Companion.padding(top = 8.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.m),
                        contentDescription = "bmi",
                        modifier = Modifier.Companion
                            .width(6.dp)
                            .height(6.dp),
                        colorFilter = ColorFilter.Companion.tint(bmiIconTint2())
                    )

                    textRobotoMedium14(
                        modifier = Modifier.Companion.padding(
                            start = 8.dp
                        ),
                        text = stringResource(R.string.a),
                        color = secondaryTextColor()
                    )

                    textRobotoMedium14(
                        text = stringResource(R.string.Y0),
                        color = secondaryTextColor()
                    )
                }
                Row(
                    modifier = Modifier.Companion.padding(top = 8.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.m),
                        contentDescription = "bmi",
                        modifier = Modifier.Companion
                            .width(6.dp)
                            .height(6.dp),
                        colorFilter = ColorFilter.Companion.tint(bmiIconTint3())
                    )

                    textRobotoMedium14(
                        modifier = Modifier.Companion.padding(
                            start = 8.dp
                        ),
                        text = stringResource(R.string.i1),
                        color = secondaryTextColor()
                    )

                    textRobotoMedium14(
                        text = stringResource(R.string.h1),
                        color = secondaryTextColor()
                    )
                }
                // The rows are written out one by one rather than built from a list, so adding or
                // removing a category means editing a whole block like this one, along with its
                // tint function.
                Row(
                    modifier = Modifier.Companion.padding(top = 8.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.m),
                        contentDescription = "bmi",
                        modifier = Modifier.Companion
                            .width(6.dp)
                            .height(6.dp),
                        colorFilter = ColorFilter.Companion.tint(bmiIconTint4())
                    )

                    textRobotoMedium14(
                        modifier = Modifier.Companion.padding(
                            start = 8.dp
                        ),
                        text = stringResource(R.string.b),
                        color = secondaryTextColor()
                    )

                    textRobotoMedium14(
                        text = stringResource(R.string.c1),
                        color = secondaryTextColor()
                    )
                }
            }
        },
        icon = ImageVector.Companion.vectorResource(R.drawable.C),
        confirmText = stringResource(R.string.d1)
    )
}
