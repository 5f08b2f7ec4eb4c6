/*
 * Builds the Compose screen for attaching, editing or picking clinical documents, driven by
 * LiveData on AddDocumentationViewModel. The main screen observes the view model's lists and flags
 * and chooses which file rows, inputs and bottom button to show. Taps go either back into view
 * model setters and actions or out to the fragment's EventHandler. DocumentView draws each file
 * row and its trailing control, CategoryGrid and CategoryChip pick one document type, and Starred
 * toggles a flag. Apart from small remembered flags in each row, selections are written to the
 * view model and read back through the observed values.
 */
package com.solreren.healthvault.documents.add

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.documents.util.describeFile
import com.solreren.repository.common.model.ClinicalDocumentFile
import com.solreren.theme.buttonContainer
import com.solreren.theme.buttonContent
import com.solreren.theme.buttonDisabledContainer
import com.solreren.theme.cardContainer
import com.solreren.theme.chipDisabledLabel
import com.solreren.theme.chipSelectedContainer
import com.solreren.theme.chipSelectedLabel
import com.solreren.theme.loadingOverlay
import com.solreren.theme.outline
import com.solreren.theme.textSecondary
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.DiscardDialogue
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.LabelText
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoBoldFont16
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegularFont12

/**
 * Each observed value is null until its LiveData emits, so flags are compared with == true or ==
 * false rather than used directly. A null flag matches neither comparison.
 */
@Composable
fun AddDocumentScreen(
    addDocumentViewModel: AddDocumentationViewModel, eventHandler: AddNewDocumentFragment.EventHandler,
    handleDocument: (file: ClinicalDocumentFile, edit: Boolean) -> Unit
) {

    // files and pendingFiles are gated by different flags below, so which list appears depends on
    // the edit, read-only and restricted states together.
    val files by addDocumentViewModel.files.observeAsState()
    val pendingFiles by addDocumentViewModel.pendingFiles.observeAsState()
    // The star shown by Starred is read from getExpandedState(), and Starred flips it with
    // toggleExpanded(), so the star and this expanded state are one value.
    val starred by addDocumentViewModel.getExpandedState().observeAsState()
    val restrictedAccess by addDocumentViewModel.restrictedAccess.observeAsState()
    val editModeState by addDocumentViewModel.editModeState.observeAsState()
    val titleInput by addDocumentViewModel.titleInput.observeAsState()
    val valid by addDocumentViewModel.valid.observeAsState()
    val deleting by addDocumentViewModel.deleting.observeAsState()
    val loading by addDocumentViewModel.loading.observeAsState()
    val documentName by addDocumentViewModel.documentName.observeAsState()
    // selectedType and selectedId stay as State objects rather than delegated values so they can
    // be passed down; CategoryGrid and DocumentView read .value themselves.
    val selectedType = addDocumentViewModel.selectedType.observeAsState()
    val pendingAction by addDocumentViewModel.pendingAction.observeAsState()
    val selectedId = addDocumentViewModel.category.observeAsState()
    // submitting controls the discard dialog below: the dialog is composed while it is true.
    val submitting by addDocumentViewModel.submitting.observeAsState()

    if (submitting == true){
        // The first callback calls onCancelClick on the fragment's handler. The second only sets
        // submitting back to false, which drops this dialog on the next recomposition.
        DiscardDialogue({
            eventHandler.onCancelClick()
        }, {
            addDocumentViewModel.submitting.value = false
        }, stringResource(R.string.discard_changes))
    }

    // The title falls back to the add_document string while documentName is null or empty, so a
    // new document shows that string and a named one shows its name. The back arrow calls
    // navigateNext() on the view model.
    Scaffold(containerColor = Color.White, topBar = {
        val name = documentName
        val title = if (name.isNullOrEmpty()) stringResource(R.string.add_document) else name
        customTopAppBar(
            onNavigationClick = {
                addDocumentViewModel.navigateNext()
            },
            title = title,
            showBackButton = true
        )
    }, content = { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().background(buttonContent())) {

            // The loading overlay after this Column sits in the same Box and is drawn later, so it
            // stacks over the form while visible.
            Column(modifier = Modifier.padding(innerPadding)) {
                customDivider()
                // Existing documents are listed while editing or in read-only mode
                if (editModeState == true || addDocumentViewModel.readOnly) {
                    // Each row receives its list position as index, and delete, share and remove
                    // pass that index back to identify the file.
                    files?.forEachIndexed { index, file ->
                        DocumentView(file, index, addDocumentViewModel, handleDocument, selectedId, eventHandler)
                    }
                }
                // Both comparisons are strict. While either flag is still null, the editor section
                // (pending files, title, category and star) is hidden.
                if (restrictedAccess == false && editModeState == false) {
                    pendingFiles?.forEachIndexed { index, file ->
                        DocumentView(file, index, addDocumentViewModel, handleDocument, selectedId, eventHandler)
                    }
                    // A null or empty pending list falls to the else branch and shows the attach
                    // card instead of the add more button.
                    if (!pendingFiles.isNullOrEmpty()) {
                        // More files can only be added while the list holds at most ten
                        if (pendingFiles!!.size <= 10) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Add more and the attach card both call onAddClick, so both ways
                                // of adding a file go through the one handler.
                                OutlinedButton(onClick = {
                                    eventHandler.onAddClick()
                                }, border = BorderStroke(1.dp, buttonContainer())) {
                                    Text(stringResource(R.string.add_more))
                                }
                            }
                        }
                    } else {
                        // This calls the one-argument overload below, not this screen recursively.
                        AddDocumentScreen(onAddDocumentClicked = {
                            eventHandler.onAddClick()
                        })
                    }
                    // Each keystroke is written straight into titleInput, and the field shows an
                    // empty string while titleInput is null.
                    OutlinedTextField(value = titleInput ?: "", onValueChange = {
                        addDocumentViewModel.titleInput.value = it
                    }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 18.dp),
                        textStyle = MaterialTheme.typography.bodySmall,
                        label = { textRobotoRegular12(stringResource(R.string.document_title)) })
                    customDivider()
                    // The State holder is passed down so the chips read the selected type
                    // themselves.
                    CategoryGrid(addDocumentViewModel, selectedType)
                    customDivider()
                    Starred(starred, addDocumentViewModel)
                }
            }
            // Either flag shows a full-size overlay with a centred spinner on top of the form.
            if (loading == true || deleting == true) {
                Box(
                    modifier = Modifier.fillMaxSize().background(loadingOverlay()),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }, bottomBar = {

        if(editModeState==false)Column(modifier = Modifier.fillMaxWidth()) {
        // In the editor (editModeState false), Save calls the view model's save() and is enabled
        // only when valid is exactly true. A null editModeState takes the else branch, the same as
        // true.
        Button(onClick = {
                addDocumentViewModel.save()
            }, modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 32.dp), enabled = valid==true,
                colors = ButtonDefaults.buttonColors(containerColor = buttonContainer(), contentColor = buttonContent(),
                    disabledContainerColor = buttonDisabledContainer(), disabledContentColor = buttonContent())) {
                Text(stringResource(R.string.save))
            }
        }else { if (addDocumentViewModel.readOnly)
            // Picker case: editModeState true or null together with readOnly shows a Save button
            // that reports through onSaveClick. It is enabled only after a row checkbox sets
            // pendingAction to true. In edit mode without readOnly, no bottom button is shown.
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Button(onClick ={
                    eventHandler.onSaveClick()
                } , modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 32.dp), enabled = pendingAction == true,
                    colors = ButtonDefaults.buttonColors(containerColor = buttonContainer(), contentColor = buttonContent(),
                        disabledContainerColor = buttonDisabledContainer(), disabledContentColor = buttonContent())) {
                    Text(stringResource(R.string.save))
                }
            }
        }
    })

}

/**
 * Empty-state card. The whole card is clickable and only forwards the tap, so the caller decides
 * what adding a document does.
 */
@Composable
fun AddDocumentScreen(onAddDocumentClicked: () -> Unit) {
    Card(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth().clickable {
            onAddDocumentClicked()
        },
        colors = CardDefaults.cardColors(containerColor = cardContainer()),
        border = BorderStroke(1.dp, outline())
    ) {
        Text(
            text = stringResource(R.string.attach_document),
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Draws one file row. A tap anywhere on the card opens the file through handleDocument with false
 * as its second argument. The leading checkbox appears only in read-only mode, and the trailing
 * control depends on the session and the view model's modes.
 */
@Composable
fun DocumentView(
    clinicalDocumentFile: ClinicalDocumentFile,
    index: Int,
    addDocumentViewModel: AddDocumentationViewModel,
    handleDocument: (ClinicalDocumentFile, Boolean) -> Unit,
    selectedIdLiveData: State<Long?>,
    eventHandler: AddNewDocumentFragment.EventHandler
) {
    // Controls this row's overflow menu. The options icon sets it, and either menu item or a
    // dismiss clears it.
    var menuExpanded by remember { mutableStateOf(false) }
    Card(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp).clickable {
        handleDocument(clinicalDocumentFile, false)
    }, shape = RoundedCornerShape(10.dp), colors = CardDefaults.cardColors(containerColor = cardContainer())) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            var selected by remember { mutableStateOf(false) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (addDocumentViewModel.readOnly){
                    // Checked state comes from category, not from selected. A row is checked
                    // exactly when category holds its id, so at most one row shows checked. For
                    // example, with rows of ids 4 and 7, tapping 7 sets category to 7 and
                    // pendingAction to true. Tapping 7 again sets them back to null and false.
                    if (selectedIdLiveData.value == clinicalDocumentFile.id){
                        Image(painter = painterResource(R.drawable.ic_checkbox_checked), contentDescription = "select", modifier = Modifier
                            .padding(start = 16.dp)
                            .clickable {
                                selected = false
                                addDocumentViewModel.pendingAction.value = false
                                addDocumentViewModel.category.value = null
                            })
                    }else{
                        Image(painter = painterResource(R.drawable.ic_checkbox_unchecked), contentDescription = "select", modifier = Modifier.padding(start = 16.dp).clickable {
                            selected = true
                            addDocumentViewModel.pendingAction.value = true
                            addDocumentViewModel.category.value = clinicalDocumentFile.id
                        })
                    }

                }
                Column {
                    // The name line is skipped when fileName is null, while the describeFile line
                    // is always drawn.
                    clinicalDocumentFile.fileName?.let { fileName ->
                        textRobotoBoldFont16(
                            fileName, modifier = Modifier.padding(
                                start = 16.dp
                            )
                        )
                    }
                    textRobotoRegular12(
                        describeFile(clinicalDocumentFile), modifier = Modifier.padding(
                            start = 16.dp, top = 8.dp
                        )
                    )
                }
            }
            // Only a patient session outside read-only mode gets an active control: the overflow
            // menu in edit mode, otherwise a remove icon. In every other case the row shows a
            // disabled icon with no click handler.
            if (AccountSession.isPatient() && !addDocumentViewModel.readOnly) {
                if (addDocumentViewModel.editMode) {
                    Box {
                        Image(painter = painterResource(R.drawable.ic_more_options), contentDescription = stringResource(R.string.options), modifier = Modifier
                            .padding(end = 16.dp)
                            .clickable {
                                menuExpanded = true
                            }, colorFilter = ColorFilter.tint(outline()))
                        // The menu is composed only while open, so closing it removes it from the
                        // tree.
                        if (menuExpanded) {
                            DropdownMenu(
                                expanded = menuExpanded,
                                onDismissRequest = { menuExpanded = false }
                            ) {
                                DropdownMenuItem({
                                    Text(stringResource(R.string.delete))
                                }, {
                                    // Both items pass the row index and file to the fragment's
                                    // handler and then close the menu.
                                    eventHandler.onDeleteClick(index, clinicalDocumentFile)
                                    menuExpanded = false
                                })
                                DropdownMenuItem({
                                    Text(stringResource(R.string.share))
                                }, {
                                    eventHandler.onShareClick(index, clinicalDocumentFile)
                                    menuExpanded = false
                                })
                            }
                        }
                    }

                } else Image(
                    painter = painterResource(R.drawable.ic_remove), contentDescription = stringResource(R.string.options),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .clickable {
                            // Removal is by position, so the index must still match the list this
                            // row was built from.
                            addDocumentViewModel.removeFile(index)
                        }, colorFilter = ColorFilter.tint(outline()))
            }else Image(painter = painterResource(R.drawable.ic_more_disabled), contentDescription = stringResource(R.string.options), modifier = Modifier.padding(end = 16.dp), colorFilter = ColorFilter.tint(outline()))
        }
    }
}

/**
 * Lists the six document categories as chips that wrap onto new lines. A chip counts as selected
 * when the type string in the view model equals its fixed key; for example, LAB checks only the
 * lab chip, and a null or unknown value checks none. Taps only call the matching select method, so
 * the check moves once the view model updates that value.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategoryGrid(addDocumentViewModel: AddDocumentationViewModel, documentTypeLiveData: State<String?>) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
        textRobotoRegularFont12(stringResource(R.string.document_category), color = outline())
        FlowRow(
            modifier = Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            CategoryChip(
                stringResource(R.string.abnormality), {
                    addDocumentViewModel.selectAbnormality()
                }, documentTypeLiveData.value=="ABNORMALITY")
            CategoryChip(
                stringResource(R.string.prescription), {
                    addDocumentViewModel.selectPrescription()
                }, documentTypeLiveData.value=="PRESCRIPTION")
            CategoryChip(
                stringResource(R.string.lab), {
                    addDocumentViewModel.selectLab()
                }, documentTypeLiveData.value=="LAB")
            CategoryChip(
                stringResource(R.string.diet), {
                    addDocumentViewModel.selectDiet()
                }, documentTypeLiveData.value=="DIET")
            CategoryChip(
                stringResource(R.string.radiology), {
                    addDocumentViewModel.selectRadiology()
                }, documentTypeLiveData.value=="RADIOLOGY")
            CategoryChip(
                stringResource(R.string.clinical), {
                    addDocumentViewModel.selectClinical()
                }, documentTypeLiveData.value=="CLINICAL")
        }
    }

}

/**
 * Draws a check icon before the label only while selected. Otherwise leadingIcon is null and no
 * icon is shown. Selection and click handling both come from the caller.
 */
@Composable
fun CategoryChip(label: String, onClick: () -> Unit, selected: Boolean) {
    FilterChip(
        selected = selected, onClick = onClick, label = { textRobotoMedium14(label) },
        modifier = Modifier.defaultMinSize(minHeight = 0.dp),
        leadingIcon = if (selected) {
            { Icon(imageVector = Icons.Filled.Done, contentDescription = null) }
        } else null,
        colors = FilterChipDefaults.filterChipColors(
            disabledLabelColor = chipDisabledLabel(),
            selectedContainerColor = chipSelectedContainer(),
            selectedLabelColor = chipSelectedLabel()
        )
    )
}

/**
 * Star toggle whose state belongs to the view model. Tapping the icon or the label calls
 * toggleExpanded(), and the icon follows the isStarred argument passed back in.
 */
@Composable
fun Starred(isStarred: Boolean?, addDocumentViewModel: AddDocumentationViewModel) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 18.dp).clickable {
            addDocumentViewModel.toggleExpanded()
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The -1 start value is replaced on every composition before the image reads it. A null or
        // false isStarred shows the outline star, and only true shows the filled one.
        var iconRes by remember { mutableIntStateOf(-1) }
        iconRes = if (isStarred == true) R.drawable.ic_star_filled else R.drawable.ic_star_outline
        Image(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = stringResource(R.string.starred_icon),
            modifier = Modifier,
            contentScale = ContentScale.Fit
        )
        LabelText(stringResource(R.string.starred), Modifier.padding(start = 4.dp), textSecondary())
    }
}
