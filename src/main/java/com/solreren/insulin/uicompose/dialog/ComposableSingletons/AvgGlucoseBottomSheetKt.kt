/*
 * Supplies the drag handle and body for an average-glucose bottom sheet. The handle is the stock
 * Material 3 drag handle. The body is a label followed by a formula laid out as a fraction: a
 * numerator text, a thin divider and a denominator text. Each lambda is held in a val on this
 * object and only delegates to a private composable, so a sheet can receive them directly as its
 * dragHandle and content slots.
 */
package com.solreren.insulin.uicompose.dialog.ComposableSingletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solreren.insulin.R
import com.solreren.theme.cardBackground
import com.solreren.theme.dividerColor
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular14

object AvgGlucoseBottomSheetKt {
    /**
     * Kept in a val so every caller passes the same lambda instance as the sheet's drag-handle
     * slot.
     */
    val dragHandleLambda: @Composable () -> Unit = {
        DragHandleContent()
    }

    /**
     * Given a ColumnScope receiver to match a sheet's content slot; that receiver is also what
     * lets it call the private ColumnScope extension below.
     */
    val contentLambda: @Composable ColumnScope.() -> Unit = {
        AvgGlucoseContent()
    }

    /**
     * The opt-in covers the experimental Material 3 API called inside.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DragHandleContent() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun ColumnScope.AvgGlucoseContent() {

        // Background comes before padding in the chain, so the 12dp side and 32dp top and bottom
        // insets are painted with the card color as well.
        Row(
            modifier = Modifier
                .background(cardBackground())
                .padding(horizontal = 12.dp, vertical = 32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            textRobotoMedium16(stringResource(R.string.avg_glucose_formula_label), color = textColor())

            // A 4dp gap keeps the label from touching the fraction.
            Spacer(modifier = Modifier.width(4.dp))
            
            // Two texts stacked around a thin divider, laid out like a fraction
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Limited to one line with an ellipsis, so a long numerator is cut off instead of
                // wrapping; the denominator below has no such limit.
                textRobotoRegular14(
                    stringResource(R.string.avg_glucose_formula_numerator),
                    color = textColor(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                
                Spacer(modifier = Modifier.height(4.dp))
                // The divider uses fillMaxWidth, so it spans the full width the Column is offered
                // rather than only the width of the wider text.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(dividerColor())
                )
                // This matches the 4dp spacer above, so the divider sits at the same distance from
                // both texts.
                Spacer(modifier = Modifier.height(4.dp))

                textRobotoRegular14(stringResource(R.string.avg_glucose_formula_denominator), color = textColor())
            }
        }
    }
}
