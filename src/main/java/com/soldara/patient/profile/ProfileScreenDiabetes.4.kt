package com.soldara.patient.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldara.patient.R
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.solreren.base.model.ListItem
import com.solreren.theme.DividerColor
import com.solreren.theme.MenuBackgroundColor
import com.solreren.theme.MenuItemTextColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.showToastMessage
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular16

private fun closeMenu(isMenuVisible: MutableState<Boolean>) {
    isMenuVisible.value = false
}

private fun selectDropDownItem(
    item: ListItem,
    onSelect: ((String) -> Unit)?,
    selectedText: MutableState<String?>,
    isMenuVisible: MutableState<Boolean>
) {
    // A null displayText clears the label, so the box then shows only the arrow.
    selectedText.value = item.displayText
    // Every option must carry a non-null key, otherwise selecting it throws a
    // NullPointerException. The shown text is already updated by then, but the menu stays open.
    onSelect?.invoke(item.key!!)
    isMenuVisible.value = false
}

@Composable
private fun dropDownItemText(item: ListItem) {
    textRobotoRegular16(
        text = item.displayText ?: "", color = MenuItemTextColor
    )
}

@Composable
private fun ColumnScope.dropDownMenuItems(
    options: List<ListItem>?,
    onSelect: ((String) -> Unit)?,
    selectedText: MutableState<String?>,
    isMenuVisible: MutableState<Boolean>
) {
    // Null options give an empty menu that still opens.
    options?.forEach { item ->
        DropdownMenuItem(
            text = {
                dropDownItemText(item)
            },
            onClick = {
                selectDropDownItem(item, onSelect, selectedText, isMenuVisible)
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.dropDownBox(
    isMenuVisible: MutableState<Boolean>,
    selectedText: MutableState<String?>,
    options: List<ListItem>?,
    onSelect: ((String) -> Unit)?,
) {
    Row(
        modifier = Modifier
            .menuAnchor(MenuAnchorType.PrimaryEditable, true)
            .noRippleClickable {
                isMenuVisible.value = true
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With no selection yet, only the arrow is drawn and the row stays clickable.
        selectedText.value?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 16.dp),
                color = SecondaryTextColor,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = "arrow",
            colorFilter = ColorFilter.tint(SecondaryTextColor),
            modifier = Modifier.padding(start = 8.dp, end = 8.dp)
        )
    }
    ExposedDropdownMenu(
        expanded = isMenuVisible.value,
        onDismissRequest = {
            isMenuVisible.value = false
        },
        modifier = Modifier
            .background(MenuBackgroundColor)
            .size(width = 150.dp, height = 180.dp)
    ) {
        dropDownMenuItems(
            options, onSelect, selectedText, isMenuVisible
        )
    }
}

@Composable
fun PersonalAndHealthRow(
    title: String,
    subtitle: String?,
    showDivider: Boolean = true,
    onClick: () -> Unit,
    showTrailing: Boolean = false,
    trailingText: String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .noRippleClickable { onClick.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row {
            textRobotoRegular14(
                title,
                modifier = Modifier.padding(start = 16.dp),
                color = PrimaryTextColor
            )
            // The trailing text appears only when showTrailing is set and trailingText is
            // non-null.
            if (showTrailing) {
                trailingText?.let {
                    textRobotoRegular14(
                        it,
                        modifier = Modifier.padding(start = 2.dp),
                        color = SecondaryTextColor
                    )
                }
            }
        }

        // Weighted children are measured after the title group. The subtitle side therefore gets
        // only the leftover width and, with fill = false, no more than it needs.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            subtitle?.let {
                // The inner weight lets the arrow be measured first, so a long subtitle is cut
                // with an ellipsis rather than pushing the arrow out.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f, fill = false),
                    color = SecondaryTextColor,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = "arrow",
                colorFilter = ColorFilter.tint(SecondaryTextColor),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp)
            )
        }
    }
    // The divider is emitted after the row, so it is laid out by the caller's container below it.
    if (showDivider) {
        HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
    }
}

private fun onAddClicked(handler: ProfileHomeFragment.EventHandler) {
    handler.onAdd()
}

private fun onDeleteClicked(handler: ProfileHomeFragment.EventHandler) {
    handler.onDelete()
}

private fun onEditClicked(handler: ProfileHomeFragment.EventHandler) {
    handler.onEdit()
}

private fun onSaveClicked(model: ProfileHomeViewModel?, handler: ProfileHomeFragment.EventHandler) {
    // postValue queues the value for the main thread, so observers see it after onSave has run. A
    // null model skips the refresh, but onSave is still called.
    model?.refreshEvent?.postValue(true)
    handler.onSave()
}

private fun onCancelClicked(handler: ProfileHomeFragment.EventHandler) {
    handler.onCancel()
}

// Shows the returned message, reloads the profile data and hides the dialog.
private fun onUpdateFinished(
    model: ProfileHomeViewModel?,
    isDialogVisible: MutableState<Boolean>,
    message: String?
) {
    // A null message shows no toast. A null model skips both reloads, yet the dialog is still
    // hidden.
    message?.let { showToastMessage(it) }
    model?.refreshProfile()
    model?.refreshHealthDetails()
    isDialogVisible.value = false
}
