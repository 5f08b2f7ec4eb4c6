/*
 * Shows a clinical-documents screen with a top bar, a row of document-type filter chips and a
 * paged list of documents with loading and empty states, plus an add button for patient accounts.
 * On every composition the local search text is passed to the view model's loadDocuments, and the
 * optional paging flow it returns is collected into one LazyPagingItems object. The list renders
 * that object, and the chips receive it so they can refresh it after changing the view model's
 * filter. While the list is built, the screen writes isLoading and hideFloatingButton, which the
 * progress bar and the floating button read. DocumentItem draws each row and passes taps to
 * DocumentsListListener.
 */
package com.solreren.healthvault.documents.dashboard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.solreren.base.model.ListItem
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.toDisplayDate
import com.solreren.healthvault.R
import com.solreren.healthvault.documents.dashboard.DocumentationViewModel
import com.solreren.healthvault.documents.dashboard.adapter.DocumentsListListener
import com.solreren.healthvault.documents.util.getDocumentIconRes
import com.solreren.healthvault.documents.util.getTypeLabel
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.theme.AccentColor
import com.solreren.theme.BackgroundColor
import com.solreren.theme.ChipContentColor
import com.solreren.theme.ChipSelectedColor
import com.solreren.theme.HintTextColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.TertiaryTextColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.healthvault.documents.dashboard.ui.ComposableSingletons_ClinicalDocumentScreenKt.noDataBoxItemLambda
import com.solreren.healthvault.documents.dashboard.ui.ComposableSingletons_ClinicalDocumentScreenKt.noDataColumnItemLambda
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.emptyAddButton
import com.solreren.theme.ui.kit.headerText
import com.solreren.theme.ui.kit.ListEmptyViewScreen
import com.solreren.theme.ui.kit.topAppBarWithIconChange

import kotlinx.coroutines.flow.Flow

/**
 * Builds the whole screen. Navigation and row actions go through the two callbacks and the
 * listener, and data comes from the view model through its loadDocuments call and its
 * documentTypes and patient LiveData.
 */
@Composable
fun ClinicalDocumentScreen(
    onAddNewDocument: () -> Unit,
    onBackClicked: () -> Unit,
    clickListener: DocumentsListListener,
    documentViewModel: DocumentationViewModel
) {
    // Holds the text typed in the top-bar search field. It is separate from
    // documentViewModel.searchQuery, which the filter chips set to a chip key.
    val searchQuery = remember { mutableStateOf("") }
    // Runs again on every recomposition with the current text, so typing a character recomposes
    // the screen and asks the view model for documents matching the new query.
    val disorderDetail: Flow<PagingData<ClinicalDocument>>? =
        documentViewModel.loadDocuments(searchQuery.value)
    // Stays null when loadDocuments returns null. Then the list block below adds no rows, and the
    // refresh state is null, so only the idle branch runs.
    val disorderViewsList = disorderDetail?.collectAsLazyPagingItems()

    val documentTypes by documentViewModel.documentTypes.observeAsState()
    // When true, the top bar shows the search field and close icon instead of the title and search
    // icon.
    var hideAppBar by remember { mutableStateOf(false) }
    var isSearchTextFieldFocused by remember { mutableStateOf(false) }
    // Set to true when a loaded list is empty so that the empty view's own add button is the only
    // one shown. It is set back to false while a refresh is loading.
    val hideFloatingButton = remember { mutableStateOf(false) }
    val patient by documentViewModel.patient.observeAsState()
    // Written by the load-state handling inside the list and read above the list to show the
    // progress bar.
    val isLoading = remember { mutableStateOf(false) }

    Scaffold(
        floatingActionButton = {
            if (AccountSession.isPatient()) {
                // The floating add button needs a patient account and a list that was not found
                // empty. For non-patients it never appears.
                if (hideFloatingButton.value.not()) {
                    FloatingActionButton(
                        onClick = {
                            onAddNewDocument()
                        },
                        containerColor = AccentColor,
                        contentColor = BackgroundColor,
                        content = {
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_add),
                                contentDescription = stringResource(R.string.add_document)
                            )
                        },
                    )
                }
            }
        },
        containerColor = BackgroundColor
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
        ) {
            // Starts at 0, so the first document type is shown as selected before any chip is
            // tapped. Only one index is kept, so at most one chip is selected at a time.
            val selectedIndex = remember { mutableIntStateOf(0) }

            topAppBarWithIconChange(centerContent = {
                if (hideAppBar) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        BasicTextField(
                            value = searchQuery.value, // Bind to searchQuery state
                            onValueChange = {
                                searchQuery.value = it
                                documentViewModel.selectedDocuments.postValue(searchQuery.value)
                            }, // Update searchQuery state
                            modifier = Modifier.weight(1f),
                            textStyle = MaterialTheme.typography.bodyMedium,
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Search
                            ),
                            keyboardActions = KeyboardActions(onDone = { isSearchTextFieldFocused = true }),
                            singleLine = true,
                            decorationBox = { innerTextField ->
                                Row(
                                    modifier = Modifier.padding(16.dp)
                                ) {
                                    // The hint is drawn only while the field is empty and sits in
                                    // the same Row ahead of the real text field.
                                    if (searchQuery.value.isEmpty()) {
                                        textRobotoRegular16(
                                            text = stringResource(R.string.search_hint),
                                            modifier = Modifier.padding(top = 6.dp),
                                            color = HintTextColor
                                        )
                                    }
                                    innerTextField()
                                }

                            }
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier
                                .clickable {
                                    // Returns to the title bar and clears the text, so the next
                                    // composition calls loadDocuments with an empty query.
                                    hideAppBar = false
                                    searchQuery.value = ""

                                }
                                .padding(top = 16.dp, end = 16.dp)
                                .width(32.dp)
                                .height(32.dp)
                                .wrapContentSize(),
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (AccountSession.isPatient()) {
                            headerText(stringResource(R.string.clinical_documents), modifier = Modifier.weight(1f))
                        } else {
                            headerText(stringResource(R.string.clinical_documents), modifier = Modifier.weight(1f))
                        }


                        // The search icon only switches the bar to search mode. The query itself
                        // changes only when the user types.
                        Image(
                            painter = painterResource(R.drawable.ic_grey_search_small),
                            contentDescription = stringResource(R.string.search),
                            modifier = Modifier
                                .clickable {
                                    hideAppBar = true
                                }
                                .padding(end = 16.dp)
                                .width(24.dp)
                                .height(24.dp)
                        )
                    }
                }

            }, onIconClick = {
                onBackClicked()
            }, patient = patient)
            customDivider()
            LazyRow(
                modifier = Modifier.padding(start = 16.dp)
            ) {
                // No chips are drawn until the documentTypes LiveData has a value. The !! on the
                // next line relies on this check made in the same composition.
                if (documentTypes != null) {
                    itemsIndexed(documentTypes!!) { index, item ->
                        val isSelected = index == selectedIndex.intValue
                        // Each chip gets the shared paging items and the shared selected index so
                        // that tapping it can move the selection and refresh the list.
                        CreateCategoryChips(
                            disorderViewsList,
                            index,
                            isSelected,
                            item,
                            selectedIndex,
                            documentViewModel
                        )
                    }
                }

            }

            // Shows the progress bar between the chips and the list whenever the refresh-state
            // handling below has set isLoading.
            if (isLoading.value) {
                CustomLinearProgressBar()
            }

            // The LazyListState is remembered so the scroll position survives recomposition.
            LazyColumn(
                state = remember { LazyListState() },
                modifier = Modifier.padding(top = 8.dp)
            ) {
                disorderViewsList?.apply {
                    items(count = disorderViewsList.itemCount) {
                        // Reading an index of LazyPagingItems can start loading pages and returns
                        // null for an item not loaded yet. Such an item draws nothing, not even
                        // its divider.
                        disorderViewsList[it]?.let { disorderViewItem ->
                            DocumentItem(disorderViewItem, false, clickListener)
                            customDivider()
                        }
                    }
                }
                // The refresh load state decides which extra item, if any, is added after the
                // document rows.
                val refreshState = disorderViewsList?.loadState?.refresh
                when {
                    refreshState is LoadState.Error -> {
                        // An error adds the no-data item only when its message parses as the
                        // integer 4000. For example "4000" adds it, while a message like "timeout"
                        // gives null from toIntOrNull and adds nothing.
                        if (refreshState.error.message?.toIntOrNull() == 4000) {
                            item {
                                noDataBoxItemLambda()
                            }
                        }
                    }

                    refreshState is LoadState.Loading -> {
                        // The state writes sit inside an item body, so they run when that item is
                        // composed. This sets isLoading and brings back the floating button during
                        // a refresh.
                        item {
                            isLoading.value = true
                            hideFloatingButton.value = false
                        }
                    }

                    else -> {
                        // Any state other than an error or loading, including a null refresh
                        // state, clears the loading flag.
                        isLoading.value = false
                        // Counts as empty only when the snapshot has no items and no load is
                        // running. An empty first page that is still appending does not hide the
                        // button.
                        if (disorderViewsList != null &&
                            disorderViewsList.itemSnapshotList.items.isEmpty() &&
                            disorderViewsList.loadState.isIdle
                        ) {
                            hideFloatingButton.value = true
                            // Patients get an empty view with its own add button, which calls the
                            // same onAddNewDocument as the floating button. Other accounts get the
                            // shared no-data item with no add action.
                            if (AccountSession.isPatient()) {
                                item {
                                    Column(
                                        modifier = Modifier.padding(top = 60.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        ListEmptyViewScreen(
                                            emptyType = 5,
                                            message = stringResource(R.string.no_documents_title),
                                            customTitleRes = R.string.no_documents_description,
                                            iconType = 12,
                                            action = {
                                                emptyAddButton(
                                                    onClick = { onAddNewDocument() },
                                                    text = stringResource(R.string.add_document)
                                                )
                                            }
                                        )
                                    }
                                }
                            } else {
                                item {
                                    noDataColumnItemLambda()
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one filter chip. The parameter "it" is this chip's position in documentTypes, and "item"
 * supplies the key and display text.
 */
@Composable
fun CreateCategoryChips(
    disorderViewsList: LazyPagingItems<ClinicalDocument>?,
    it: Int,
    isSelected: Boolean,
    item: ListItem,
    selectedChipIndex: MutableIntState,
    documentViewModel: DocumentationViewModel
) {
    FilterChip(
        selected = isSelected,
        onClick = {
            if (isSelected.not()) {
                // Moves the selection first, so this chip shows as selected and the others as
                // unselected on the next composition.
                selectedChipIndex.intValue = it
                documentViewModel.filters.postValue(true)
                // Sets the view model's searchQuery to this chip's key, for example the key of the
                // third type when index 2 is tapped. The refresh on the next line then reloads the
                // paging source under that key.
                documentViewModel.searchQuery.value = item.key
                // Refreshing a null list does nothing, which happens when loadDocuments returned
                // no flow.
                disorderViewsList?.refresh()
            }
        },
        label = {
            item.displayText?.let { displayText ->
                Text(
                    text = LanguageService.getInstance().translate(displayText),
                    modifier = Modifier.padding(vertical = 6.dp),
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        },
        modifier = Modifier.padding(end = 6.dp),
        colors = FilterChipDefaults.filterChipColors(
            selectedLabelColor = ChipContentColor,
            disabledLabelColor = SecondaryTextColor,
            selectedContainerColor = ChipSelectedColor,
            containerColor = BackgroundColor,
            iconColor = ChipContentColor
        ), leadingIcon = if (isSelected) {
            {
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_done_small),
                    contentDescription = null,
                )
            }
        } else {
            null
        },
    )
}

/**
 * Draws one document row with an icon, name, type label and date. Patient accounts also get a
 * trailing icon that sends the document to onDocumentAction. Tapping anywhere else on the row
 * calls onDocumentClicked.
 */
@Composable
fun DocumentItem(
    document: ClinicalDocument, clicked: Boolean, clickListener: DocumentsListListener
) {
    // A document with a null type gets neither a type label nor an icon, and its text column
    // starts at the row's left padding.
    val typeLabel =
        document.type?.let { getTypeLabel(it) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            .clickable {
                clickListener.onDocumentClicked(document)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Maps the type to a drawable id and then to a vector. If any step is null, the icon is
        // skipped.
        val documentType = document.type?.let { getDocumentIconRes(it) }
        val documentIcon = documentType?.let { ImageVector.vectorResource(it) }
        documentIcon?.let {
            Image(
                imageVector = it,
                contentDescription = stringResource(R.string.document_type_icon),
                modifier = Modifier.size(24.dp, 24.dp),
                contentScale = ContentScale.Fit,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The name is limited to one line and ends with an ellipsis, so long names do not push
            // the trailing icon out of the row.
            document.name?.let {
                Text(
                    text = it,
                    fontSize = 14.sp,
                    color = PrimaryTextColor,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            typeLabel?.apply {
                textRobotoRegular12(
                    text = typeLabel, color = TertiaryTextColor
                )
            }

            // The date line is shown only when the document has a date and toDisplayDate returns
            // text for it.
            document.date?.toDisplayDate()?.apply {
                textRobotoRegular12(
                    text = this,
                    color = SecondaryTextColor
                )
            }
        }
        // The trailing icon appears only for patient accounts. Other accounts see name, type and
        // date only.
        if (AccountSession.isPatient()) {
            Row(verticalAlignment = Alignment.CenterVertically) {

                when {
                    // Only the clicked == false case draws anything. The call in this screen
                    // always passes false, so the icon is always drawn there.
                    !clicked -> {
                        // The remembered value starts at -1 but is replaced on every composition
                        // from document.important before it is used. For example, an important
                        // document always shows the green icon.
                        var drawableId by remember { mutableIntStateOf(-1) }
                        drawableId = if (document.important) {
                            R.drawable.ic_green_open_small
                        } else {
                            R.drawable.ic_flag_grey_small
                        }

                        Image(
                            imageVector = ImageVector.vectorResource(drawableId),
                            contentDescription = stringResource(R.string.mark_important),
                            modifier = Modifier
                                .padding(start = 24.dp)
                                .clickable {
                                    // The listener runs before the icon is recomputed. The icon
                                    // changes only if document.important reads differently after
                                    // the listener returns.
                                    clickListener.onDocumentAction(document)
                                    drawableId =
                                        if (document.important) {
                                            R.drawable.ic_green_open_small
                                        } else {
                                            R.drawable.ic_flag_grey_small
                                        }

                                },
                            contentScale = ContentScale.Crop,

                            )
                    }
                }
            }

        }
    }
}
