/*
 * Builds the Compose screen where a user records abnormalities. All data comes from an
 * AbnormalityInputViewModel as LiveData observed as state, and navigation goes out through the
 * fragment's EventHandler. AbnormalityInputScreen puts a top bar, a submit bar and a three-tab
 * body inside a Scaffold, and shows a discard dialog while isCompleted is true. The body switches
 * on a locally remembered tab index between a chip list of general abnormalities and two grids of
 * body-part cards, front and back. Tapping a chip or a card opens a bottom sheet whose open flag
 * lives in that chip list or card, and the sheet is handed the same view model.
 */
package com.solreren.healthvault.abnormality.input.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.lang.LanguageService
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.healthvault.abnormality.input.getBodyResId
import com.solreren.healthvault.abnormality.input.question.QuestionBottomSheet
import com.solreren.healthvault.abnormality.input.symptom.SymptomQuestionBottomSheet
import com.solreren.healthvault.uicompose.utils.translate
import com.solreren.repository.patient.model.AbnormalityConfigData
import com.solreren.repository.patient.model.BodyListModel
import com.solreren.theme.AccentColor
import com.solreren.theme.BackgroundColor
import com.solreren.theme.BadgeColor
import com.solreren.theme.BadgeTextColor
import com.solreren.theme.BorderColor
import com.solreren.theme.CardColorEmpty
import com.solreren.theme.CardColorWithCount
import com.solreren.theme.TextColorPrimary
import com.solreren.theme.ui.kit.DiscardDialogue
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.textRobotoBoldFont14
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.buttonWithLeadingIcon

@Composable
fun AbnormalityInputScreen(
    eventHandler: AbnormalityInputFragment.EventHandler,
    abnormalityInputViewModel: AbnormalityInputViewModel
) {
    // Each observeAsState value is null until its LiveData first emits, so the children take
    // nullable lists and draw nothing for null.
    val abnormalityConfigs by abnormalityInputViewModel.abnormalityConfigs.observeAsState()
    val frontBodyList by abnormalityInputViewModel.frontBodyList.observeAsState()
    val backBodyList by abnormalityInputViewModel.backBodyList.observeAsState()
    // Kept as a State rather than unwrapped with by, so its value is read inside bottomBar instead
    // of here.
    val inputs = abnormalityInputViewModel.inputs.observeAsState()
    val isDirtyData by abnormalityInputViewModel.isCompleted.observeAsState()



    // Null counts as not true. Both dialog buttons reset isCompleted to false so the dialog
    // closes, and only onDismiss also calls onClickBack to leave the screen.
    if (isDirtyData == true) {
        DiscardDialogue(onConfirm = {
            abnormalityInputViewModel.isCompleted.value = false
        }, onDismiss = {
            eventHandler.onClickBack()
            abnormalityInputViewModel.isCompleted.value = false
        }, text = stringResource(R.string.discard_changes_message))

    }
    Scaffold(topBar = {
        topBar(eventHandler)
    }, bottomBar = {
        bottomBar(inputs, eventHandler)

    }, containerColor = BackgroundColor) {
        // it is the Scaffold's inner padding, passed down so the content sits between the top and
        // bottom bars.
        screenContent(abnormalityConfigs, abnormalityInputViewModel, frontBodyList, backBodyList, it)
    }
}


/**
 * Shows the submit button, which calls onClickNext and is enabled only while the inputs list has
 * at least one entry.
 */
@Composable
private fun bottomBar(inputs: State<ArrayList<*>?>, eventHandler: AbnormalityInputFragment.EventHandler) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null list counts as size 0. For example, null gives 0 and a disabled button, while a
        // list of two entries gives 2 and an enabled one.
        val isDataAvailable = inputs.value?.size ?: 0
        buttonWithLeadingIcon(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 36.dp),
            leadingIcon = {
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            },
            text = stringResource(R.string.submit),
            onClick = {
                eventHandler.onClickNext()
            },
            enabled = isDataAvailable > 0
        )
    }
}

/**
 * Shows the segmented tab row and, below it, the content for the selected tab, applying the
 * Scaffold padding to the whole column.
 */
@Composable
private fun screenContent(
    abnormalityConfigs: List<AbnormalityConfigData>?,
    abnormalityInputViewModel: AbnormalityInputViewModel,
    frontBodyList: List<BodyListModel>?,
    backBodyList: List<BodyListModel>?,
    it: PaddingValues
) {
    // Starts at 0, the General tab. It is held with remember in this composable, not in the view
    // model, so it resets to 0 whenever screenContent leaves composition or the activity is
    // recreated.
    var tabIndex by remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier.padding(it),
        verticalArrangement = Arrangement.Top
    ) {
        customDivider()

        // These labels are literals, not string resources. Their order fixes the index mapped by
        // the when below: 0 is General, 1 is Front, 2 is Back.
        val options = listOf("General", "Front", "Back")



        SingleChoiceSegmentedButtonRow(modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .height(40.dp)) {
            options.forEachIndexed { index, label ->
                SegmentedButton(
                    shape = SegmentedButtonDefaults.itemShape(
                        index = index,
                        count = options.size
                    ),
                    onClick = { tabIndex = index },
                    selected = index == tabIndex,
                    colors = SegmentedButtonDefaults.colors(
                        activeContainerColor = AccentColor,
                        activeBorderColor = BorderColor,
                        inactiveContainerColor = BackgroundColor,
                        inactiveBorderColor = BorderColor
                    ),
                    label = {
                        Text(text = label)
                    }
                )

            }
        }

        // The buttons set only 0, 1 or 2; any other value would leave the area under the row
        // empty.
        when (tabIndex) {
            0 -> {
                AbnormalityChip(abnormalityConfigs, abnormalityInputViewModel)
            }

            1 -> {
                FrontList(abnormalityInputViewModel, frontBodyList)
            }

            2 -> {
                BackList(abnormalityInputViewModel, backBodyList)
            }
        }


    }
}

@Composable
private fun topBar(eventHandler: AbnormalityInputFragment.EventHandler) {
    // The navigation icon calls onBackPressed, while the discard dialog leaves the screen through
    // onClickBack.
    customTopAppBar(
        title = stringResource(R.string.abnormality_input_title),
        onNavigationClick = {
            eventHandler.onBackPressed()
        }
    )
}


/**
 * Lays out one SymptomCard per back body part in a fixed two-column grid. A null list yields an
 * empty grid. FrontList repeats this layout and differs only in the list it is given.
 */
@Composable
fun BackList(
    abnormalityInputViewModel: AbnormalityInputViewModel,
    list: List<BodyListModel>?
) {
    val content = LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        list?.let { weekdays ->
            itemsIndexed(weekdays) { index, item ->
                SymptomCard(abnormalityInputViewModel, item)
            }
        }
    }

    return content
}

/**
 * Same two-column grid as BackList, fed with the front body parts.
 */
@Composable
fun FrontList(
    abnormalityInputViewModel: AbnormalityInputViewModel,
    list: List<BodyListModel>?
) {
    val content = LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        list?.let { weekdays ->
            itemsIndexed(weekdays) { index, item ->
                SymptomCard(abnormalityInputViewModel, item)
            }
        }
    }

    return content
}

/**
 * Draws one body-part card with its title, an optional image and a count badge, and opens the
 * symptom question sheet when tapped.
 */
@Composable
fun SymptomCard(abnormalityInputViewModel: AbnormalityInputViewModel,bodyListModel: BodyListModel) {

    // A null translation falls back to an empty title rather than failing.
    val title = translate(bodyListModel.getTitle()) ?: ""
    // The icon depends on both the selected flag and the id, and it may be null, in which case the
    // image is skipped below.
    val iconId = getBodyResId(bodyListModel.getSelected(), bodyListModel.getId())

    // For example, a count of 3 picks CardColorWithCount and shows a badge reading 3, while a
    // count of 0 picks CardColorEmpty and shows no badge.
    val color = if (bodyListModel.getCount() > 0) CardColorWithCount else CardColorEmpty

    // Each card remembers its own open flag. A click sets it to true and the sheet's onDismiss
    // sets it back to false.
    val openBottomSheet = remember { mutableStateOf(false) }
    if (openBottomSheet.value) {
        // Sent once each time the sheet opens, not on every recomposition of this card.
        LaunchedEffect(Unit) {
            AnalyticUtil().trackEvent("abnormality_symptoms_screen")
        }
        // The sheet gets the card's BodyListModel and the shared view model, so its work goes
        // through the same view model the screen observes.
        SymptomQuestionBottomSheet(
            onDismiss = {
                openBottomSheet.value = false
            },
            bodyListModel = bodyListModel, abnormalityInputViewModel = abnormalityInputViewModel
        )
    }
    // Modifier order matters: padding comes first so the 10dp margin lies outside the tap area,
    // and clip comes before clickable so the tap area follows the rounded corners.
    Card(
        modifier = Modifier
            .padding(10.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                openBottomSheet.value = true
            },
        colors = CardDefaults.cardColors(
            containerColor = color,
        )
    ) {

        // The Box lets the count badge be aligned to the bottom-start corner on top of the title
        // row.
        Box {
            Row(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 2.dp
                )

            ) {
                // weight(1f) gives the title all the width the image does not take, which pushes
                // the image to the end of the row.
                textRobotoMedium14(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = TextColorPrimary
                )

                if (iconId != null) {
                    Image(
                        painter = painterResource(iconId),
                        contentDescription = stringResource(R.string.body_part_image),
                        modifier = Modifier.padding(top = 18.dp)
                    )
                }
            }


            // Count (bottom-left)
            if (bodyListModel.getCount() > 0) {
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp, bottom = 12.dp)
                        .align(Alignment.BottomStart)
                ) {
                    // The circle background is drawn behind the Box padding, and the text adds its
                    // own padding inside that, so the badge grows with the number of digits.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .background(BadgeColor, CircleShape)
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        textRobotoMedium16(
                            text = bodyListModel.getCount().toString(),
                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                            color = BadgeTextColor
                        )
                    }
                }
            }

        }
    }

}

/**
 * Shows the general abnormalities as filter chips under a heading. Tapping a chip selects it in
 * the view model and opens the general question sheet.
 */
@Composable
fun AbnormalityChip(
    list: List<AbnormalityConfigData>?,
    abnormalityInputViewModel: AbnormalityInputViewModel
) {
    // A single open flag and sheet serve every chip in the list.
    val openBottomSheet = remember { mutableStateOf(false) }
    if (openBottomSheet.value) {
        QuestionBottomSheet(onDismiss = { openBottomSheet.value = false }, abnormalityInputViewModel = abnormalityInputViewModel)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp), verticalArrangement = Arrangement.Top
    ) {
        textRobotoBoldFont14(
            text = stringResource(R.string.general_abnormalities),
            modifier = Modifier.padding(bottom = 16.dp),
            color = TextColorPrimary
        )

        // FlowRow wraps chips onto a new line when the row is full, keeping 12dp between chips.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {

            // Every check and selection here uses the fixed category "GENERAL" together with the
            // chip's lookupKey, and each chip's selected state is read from the view model on
            // every recomposition.
            list?.forEach { abnormalModel ->
                val selected =
                    abnormalityInputViewModel.hasAbnormality("GENERAL", abnormalModel.lookupKey)
                // onClick selects the chip's key under "GENERAL" before setting the open flag, and
                // the sheet receives only the view model, not the key. The label translates
                // lookupKey with !!, which throws if lookupKey is null.
                FilterChip(
                    onClick = {
                        abnormalityInputViewModel.hasAbnormality("GENERAL", abnormalModel.lookupKey)
                        abnormalityInputViewModel.selectAbnormality(
                            "GENERAL",
                            abnormalModel.lookupKey
                        )
                        openBottomSheet.value = true
                    },
                    label = {
                        Text(
                            text = LanguageService.getInstance()
                                .translate(abnormalModel.lookupKey!!),
                            modifier = Modifier.padding(vertical = 6.dp),
                            color = TextColorPrimary,
                            fontSize = 14.sp,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    },
                    selected = selected,
                    colors = FilterChipDefaults.filterChipColors(
                        labelColor = TextColorPrimary,
                        disabledLabelColor = TextColorPrimary,
                        selectedContainerColor = AccentColor,
                        selectedLabelColor = TextColorPrimary
                    ),
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = true,
                        selected = selected
                    ),
                )
            }

        }
    }
}
