/*
 * Shows one patient's paged list of abnormalities with pull-to-refresh, an optional text filter
 * and separate empty and error views, and draws each entry as a clickable card. The search text
 * keys the paged flow that AbnormalityViewModel returns, and the collected LazyPagingItems drive
 * the list, the add button, the filter icon and the warning card. The list's refresh load state
 * sets a loading flag that switches between a progress bar and a divider.
 * AccountSession.isPatient() decides the header, the add buttons, the warning card and which empty
 * view appears. Back, help and add actions go to the fragment's EventHandler, and item taps go to
 * onAbnormalityClicked.
 */
package com.solreren.healthvault.uicompose.abnormality

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.listing.AbnormalityFragment
import com.solreren.healthvault.abnormality.listing.AbnormalityViewModel
import com.solreren.healthvault.dashboard.WarningCard
import com.solreren.repository.patient.model.Abnormality
import com.solreren.theme.cardBackgroundColor
import com.solreren.theme.fabBackgroundColor
import com.solreren.theme.fabIconColor
import com.solreren.theme.hintTextColor
import com.solreren.theme.subtitleTextColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.textRobotoSemiBold16
import com.solreren.theme.ui.kit.emptyAddButton
import com.solreren.theme.ui.kit.headerText
import com.solreren.theme.ui.kit.ListEmptyViewScreen
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.topAppBarWithIconChange

/**
 * Hosts the whole screen inside a SwipeRefresh and a Scaffold. All state is held with remember, so
 * it lasts only while this composable stays in the composition.
 */
@Composable
fun AbnormalityTracking(
    patientId: Long, patient: Patient?, eventHandler: AbnormalityFragment.EventHandler,
    onAbnormalityClicked: (Abnormality) -> Unit
) {
    val searchText = remember { mutableStateOf("") }
    val loadingState = remember { mutableStateOf(true) }
    // Built once per composition. remember has no keys here, so later patientId or patient values
    // passed to this function do not rebuild the view model.
    val abnormalityViewModel = remember { AbnormalityViewModel(patientId, patient) }
    // Keyed on the text, so each edit asks the view model for a new paged flow and
    // collectAsLazyPagingItems switches to it. Typing "ab" creates one flow for "a" and then
    // another for "ab".
    val abnormalityPagingItems =
        remember(searchText.value) { abnormalityViewModel.pagedAbnormalities(searchText.value) }.collectAsLazyPagingItems()

    // True while the search field replaces the header in the top bar. It is turned on by the
    // filter icon and off by the close icon.
    val isSearchActive = remember { mutableStateOf(false) }
    // One-shot flag set by the keyboard Done action. The check below consumes it during
    // composition.
    val shouldRefresh = remember { mutableStateOf(false) }

    // The flag is cleared before refresh() is called, so one Done press causes exactly one reload
    // of the current paging items.
    if (shouldRefresh.value) {
        shouldRefresh.value = false
        abnormalityPagingItems.refresh()
    }
    // The swipe indicator follows this view model flow rather than the paging load state.
    val refreshFlow = abnormalityViewModel.refreshStateFlow
    val isRefreshing = refreshFlow.collectAsState()
    // rememberSwipeRefreshState writes the latest isRefreshing value into the remembered state on
    // every recomposition, so the indicator tracks the flow.
    val refreshState = rememberSwipeRefreshState(isRefreshing.value)
    // A pull gesture only calls launchRefresh on the view model. It does not call refresh() on
    // abnormalityPagingItems itself.
    SwipeRefresh(
        state = refreshState,
        onRefresh = {
            abnormalityViewModel.launchRefresh()
        },
    ) {
        // The grey container colour shows behind and between the cards.
        Scaffold(
            floatingActionButton = {

                if (AccountSession.isPatient() && abnormalityPagingItems.itemCount > 0) {
                    FloatingActionButton(
                        onClick = {
                            eventHandler.onAdd()
                        },
                        containerColor = fabBackgroundColor(),
                        contentColor = fabIconColor(),
                        content = {
                            Icon(
                                Icons.Default.Add,
                                stringResource(com.solreren.theme.R.string.desc_add)
                            )
                        }
                    )
                }
            },
            containerColor = Color.LightGray,

            content = { innerPadding ->
                val isSearchFocused = remember { mutableStateOf(false) }

                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                ) {
                    // The center slot switches between the search field and the header row based
                    // on isSearchActive. The leading icon always calls onBack.
                    topAppBarWithIconChange(
                        centerContent = {
                            if (isSearchActive.value) {
                                // The text field takes all the width left over by the close icon
                                // through weight(1f).
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // Each edit updates the local text, which re-keys the paging
                                    // flow, and also posts the same string to the view model's
                                    // selected holder. Done marks shouldRefresh so the next
                                    // composition reloads the list.
                                    BasicTextField(
                                        value = searchText.value,
                                        onValueChange = {
                                            searchText.value = it
                                            abnormalityViewModel.selected.postValue(searchText.value)
                                        },
                                        modifier = Modifier
                                            .weight(1f)
                                            .onFocusChanged { isSearchFocused.value = it.isFocused },
                                        textStyle = MaterialTheme.typography.bodyLarge,
                                        keyboardOptions = KeyboardOptions(
                                            imeAction = ImeAction.Done
                                        ),
                                        keyboardActions = KeyboardActions(
                                            onDone = { shouldRefresh.value = true }
                                        ),
                                        singleLine = true,
                                        maxLines = 1,
                                        decorationBox = { innerTextField ->
                                            Row(
                                                modifier = Modifier
                                                    .padding(16.dp)
                                            ) {
                                                // The hint shows only while the field is unfocused
                                                // and empty. Focusing the field hides it even before
                                                // any text is typed.
                                                if (!isSearchFocused.value && searchText.value.isEmpty()) {
                                                    textRobotoRegular16(
                                                        stringResource(id = R.string.search_hint),
                                                        modifier = Modifier.padding(top = 6.dp),
                                                        color = hintTextColor()
                                                    )
                                                }
                                                // BasicTextField draws its editable text only where
                                                // its decoration box calls innerTextField, so this
                                                // call must stay in the Row.
                                                innerTextField()
                                            }
                                        }
                                    )
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_close_search),
                                        contentDescription = stringResource(id = R.string.close_search),
                                        modifier = Modifier
                                            .clickable {
                                                // Both writes happen in the same click, so the
                                                // header row and the unfiltered list come back
                                                // together on the next composition.
                                                isSearchActive.value = false
                                                searchText.value = ""
                                            }
                                            .padding(top = 16.dp, end = 16.dp)
                                            .width(32.dp)
                                            .height(32.dp)
                                            .wrapContentSize(),
                                    )
                                }
                            } else {
                                // The header row fills the bar's height so that the icons are
                                // centred vertically next to the title.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Only patient accounts see the header title. Other accounts
                                    // get an empty header that still takes the weight, which keeps
                                    // the icons on the right.
                                    if (AccountSession.isPatient()) {
                                        headerText(
                                            text = stringResource(id = R.string.abnormality_header),
                                            modifier = Modifier.weight(1f)
                                        )
                                    } else {
                                        headerText(text = "", modifier = Modifier.weight(1f))
                                    }

                                    // This image uses the search description, but its click calls
                                    // eventHandler.onHelp. The search field is opened by the icon
                                    // below it.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_search),
                                        contentDescription = stringResource(id = R.string.search),
                                        modifier = Modifier
                                            .clickable { eventHandler.onHelp() }
                                            .width(48.dp)
                                            .height(48.dp),
                                        contentScale = ContentScale.FillWidth,
                                    )
                                    // The icon that opens the filter is hidden while zero items
                                    // are loaded, so an empty list offers no way to start a
                                    // search.
                                    if (abnormalityPagingItems.itemCount > 0) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_show_search_field),
                                            contentDescription = stringResource(id = R.string.show_search_field),
                                            modifier = Modifier
                                                .clickable { isSearchActive.value = true }
                                                .padding(end = 16.dp)
                                                .width(24.dp)
                                                .height(24.dp),
                                        )
                                    }
                                }
                            }
                        },
                        onIconClick = { eventHandler.onBack() },
                        patient = patient,
                    )
                    // loadingState shows the progress bar while the refresh is loading. Otherwise
                    // a divider shows, and the warning card may appear below it.
                    if (loadingState.value) {
                        CustomLinearProgressBar()
                    } else {
                        customDivider()
                        // itemSnapshotList.items leaves out placeholders, so the warning card
                        // shows for patients only when a finished refresh returned no real items.
                        if (AccountSession.isPatient() && abnormalityPagingItems.itemSnapshotList.items.isEmpty() && abnormalityPagingItems.loadState.refresh is LoadState.NotLoading) {
                            WarningCard()
                        }
                    }
                    // Kept with remember so the scroll position lasts across recompositions of
                    // this content.
                    val scrollState = remember { LazyListState() }
                    LazyColumn(
                        modifier = Modifier.padding(top = 16.dp),
                        state = scrollState
                    ) {
                        // This item has no content, so it takes no height. It still occupies index
                        // 0, which puts card i at list position i+1.
                        item { }
                        // Indexing into the paging items reports the access to Paging, which lets
                        // it load further pages as the list scrolls. Unloaded positions come back
                        // as null and appear as blank cards.
                        items(abnormalityPagingItems.itemCount) { index ->
                            val abnormality = abnormalityPagingItems[index]
                            // The click reads the item again by index when it fires, instead of
                            // using the value captured while composing.
                            AbnormalityListCard(abnormality) {
                                onAbnormalityClicked(abnormalityPagingItems[index]!!)
                            }
                        }
                        // Runs every time the list content is rebuilt. It maps the refresh state
                        // onto loadingState and appends a trailing item: an error view on Error,
                        // nothing while Loading, and a possible empty view otherwise.
                        when (abnormalityPagingItems.loadState.refresh) {
                            is LoadState.Error -> {
                                // A failed refresh hides the progress bar. Cards that were already
                                // loaded stay above the error view.
                                loadingState.value = false
                                item {
                                    NoDataAvailable(3, null)
                                }
                            }

                            is LoadState.Loading -> {
                                loadingState.value = true
                            }

                            else -> {
                                // LoadState has only the Loading, NotLoading and Error forms, so
                                // this branch runs only when the refresh is NotLoading.
                                loadingState.value = false
                                item {
                                    // Because of that branch, emptiness of the loaded items is
                                    // what decides here. The empty view shows only when a finished
                                    // refresh produced no items.
                                    if (abnormalityPagingItems.itemSnapshotList.items.isEmpty() && abnormalityPagingItems.loadState.refresh is LoadState.NotLoading) {
                                        if (AccountSession.isPatient()) {
                                            // The patient empty view offers an add button that
                                            // calls the same onAdd as the floating button. The
                                            // floating button is hidden in this state.
                                            Column(
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                ListEmptyViewScreen(
                                                    5,
                                                    stringResource(id = R.string.empty_abnormality_title),
                                                    R.string.empty_abnormality_description,
                                                    9,
                                                    {
                                                        if (AccountSession.isPatient()) {
                                                            emptyAddButton(
                                                                {
                                                                    eventHandler.onAdd()
                                                                },
                                                                stringResource(id = R.string.add_abnormality)
                                                            )
                                                        }
                                                    }
                                                )
                                            }
                                        } else {
                                            // Non-patient accounts get a plain no-data view with
                                            // no add action, pushed down 166dp and centred.
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .padding(top = 166.dp),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                NoDataAvailable(5, null)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Draws one list entry as a rounded card with a title, a subtitle and a trailing action icon. A
 * null abnormality, such as a Paging placeholder, leaves out both texts and shows only the icon.
 */
@Composable
fun AbnormalityListCard(
    abnormality: Abnormality?,
    onAbnormalityClicked: () -> Unit,
) {

    // The colours and the 10dp shape are rebuilt on each composition from theme helpers and are
    // not remembered.
    val cardColor = CardDefaults.cardColors(containerColor = cardBackgroundColor())
    val cardShape = RoundedCornerShape(10.dp)
    // The bottom padding spaces the cards apart, and the start and end padding inset them from the
    // screen edges.
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        shape = cardShape,
        colors = cardColor
    ) {
        // The click sits on a full-width Box inside the card, so a tap anywhere on the card,
        // including the icon, calls onAbnormalityClicked.
        Box(
            modifier = Modifier
                .clickable { onAbnormalityClicked() }
                .fillMaxWidth()
        ) {
            // The Row has zero horizontal padding. The inner Column and the icon each add their
            // own horizontal inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 0.dp, top = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the texts all the width that the action icon does not use, so
                // long titles are cut off before the icon.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .weight(1f)
                ) {
                    // The title is limited to one line with an ellipsis. It is skipped when either
                    // the abnormality or its title is null.
                    abnormality?.abnormalityTitle?.let {
                        textRobotoSemiBold16(
                            text = it,
                            color = titleTextColor(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The subtitle has no line limit, so a long subtext makes the card taller. It
                    // is skipped when null.
                    abnormality?.abnormalitySubText?.let {
                        textRobotoRegular12(
                            text = it,
                            modifier = Modifier
                                .padding(top = 4.dp),
                            color = subtitleTextColor()
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                ) {
                    // The icon has no click handler of its own. Taps on it reach the enclosing
                    // Box.
                    Image(
                        painter = painterResource(id = com.solreren.healthvault.R.drawable.ic_list_item_action),
                        contentDescription = stringResource(id = com.solreren.healthvault.R.string.list_item_action),
                        modifier = Modifier
                            .padding(end = 16.dp)
                    )
                }
            }
        }
    }
}
