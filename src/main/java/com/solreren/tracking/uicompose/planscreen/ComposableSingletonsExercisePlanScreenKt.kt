/*
 * Shows the four plan steps as one padded vertical column inside the caller's column scope. Each
 * step pairs an icon with a localized string that ExercisePlanItem parses as HTML, and a
 * customDivider separates consecutive steps.
 */
package com.solreren.tracking.uicompose.planscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.theme.ui.kit.customDivider
import com.solreren.tracking.R

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun ColumnScope.ExercisePlanList() {
    Column(
        Modifier.padding(top = 8.dp, bottom = 16.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Dividers go only between steps, so four items get three dividers and none follows the
        // last step.
        ExercisePlanItem(R.drawable.ic_exercise_plan_step_1, stringResource(R.string.exercise_plan_step_1))
        customDivider()
        ExercisePlanItem(R.drawable.ic_exercise_plan_step_2, stringResource(R.string.exercise_plan_step_2))
        customDivider()
        ExercisePlanItem(R.drawable.ic_exercise_plan_step_3, stringResource(R.string.exercise_plan_step_3))
        customDivider()
        ExercisePlanItem(R.drawable.ic_exercise_plan_step_4, stringResource(R.string.exercise_plan_step_4))
    }
}
