package com.soldara.patient.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.solreren.base.enum_.UnitSystem
import com.solreren.theme.selectedToggleBackground
import com.solreren.theme.selectedToggleText
import com.solreren.theme.unselectedToggleBackground
import com.solreren.theme.unselectedToggleText
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.textRobotoMedium12

// Two-option toggle between the metric and imperial unit systems; the active one is highlighted.
@Composable
private fun UnitConverter(handler: ProfileHomeFragment.EventHandler,
                               stateValue: MutableState<String>) {

    // Both options read the same state, so only one is highlighted while it holds the metric or
    // imperial code; any other text leaves neither highlighted.
    Row(modifier = Modifier.padding(2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement
            .spacedBy(8.dp)) {
        // The background and the label colour both compare against the metric code, so the box and
        // its text switch together.
        Box(
            modifier =
                Modifier.background(color = if (getStateText(stateValue)
                    == UnitSystem.METRIC.code
                )
                    selectedToggleBackground
                else unselectedToggleBackground,
                    RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .noRippleClickable {
                        // Tapping the option that is already selected still runs selectMetric and
                        // notifies the handler again.
                        selectMetric(handler, stateValue)
                    },
            contentAlignment = Alignment.Center)
        {
            textRobotoMedium12(
                stringResource(R.string.units_si_system),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = if (getStateText(stateValue) == UnitSystem.METRIC.code) selectedToggleText else unselectedToggleText
            )

        }

        Box(
            modifier =
                Modifier.background(color = if (getStateText(stateValue) == UnitSystem.IMPERIAL.code)
                    selectedToggleBackground
                else unselectedToggleBackground, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .noRippleClickable {
                        onImperialUnitSelected(handler,stateValue)
                    },
            contentAlignment = Alignment.Center)
        {

            textRobotoMedium12(
                stringResource(R.string.units_other_system),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = if (getStateText(stateValue) == UnitSystem.IMPERIAL.code) selectedToggleText else unselectedToggleText
            )
        }
    }

}
private fun selectUnit(
    viewModel: HealthProfileViewModel,
    selectedKey: String
) {
    viewModel.alcoholHabit.value = selectedKey
    viewModel.submitHealthProfile()
}

/**
 * Metric is selected by writing its code into the shared state, which the toggle reads for its
 * highlight. The handler is told only after that.
 */
private fun selectMetric(handler: ProfileHomeFragment.EventHandler,
                         mutableState: MutableState<String>) {
    setStateValue(mutableState, UnitSystem.METRIC.code)
    handler.switchToMetricUnits()
}
