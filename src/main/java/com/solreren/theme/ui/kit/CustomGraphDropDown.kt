/*
 * Shows a rounded selector with the current option text and an arrow, and opens a menu of graph
 * options when it is tapped. A single remembered Boolean flag is created in CustomExposedDropdown
 * and passed down to the toggle, dismiss and per-option handlers, which all write to it. Choosing
 * an option calls onOptionSelected with a string built by getFormattedString from that option's
 * resource id, then closes the menu. The caller owns the selected text and must pass it back in as
 * selectedOption for the label to change. showLastOptions switches the list between two option
 * sets that share the first entry.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.theme.R
import com.solreren.theme.dropdownMenuColor
import com.solreren.theme.dropdownSelectorColor
import com.solreren.theme.dropdownTextColor
import com.solreren.theme.ui.utils.getFormattedString

@Composable
fun CustomExposedDropdown(
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    showLastOptions: Boolean = false
) {

    // remember keeps the open or closed flag across recompositions. It starts closed, and it is
    // local, so each dropdown instance has its own flag.
    val expanded = remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        // Tapping the selector flips the flag rather than only setting it, so the same surface can
        // both open and close the menu.
        Surface(
            modifier = Modifier.clickable { toggleExpanded(expanded) },
            shape = RoundedCornerShape(6.dp),
            color = dropdownSelectorColor,
        ) {
            selectedOptionContent(text = selectedOption)
        }

        // The menu is a sibling of the selector inside the Box, so DropdownMenu places its popup
        // relative to that Box. onDismissRequest only closes the menu and never reports a
        // selection.
        DropdownList(
            expanded = isExpanded(expanded),
            onDismissRequest = { dismissMenu(expanded) }
        ) {
            dropdownListItems(
                onOptionSelected = onOptionSelected,
                showLastOptions = showLastOptions,
                expanded = expanded
            )
        }
    }
}


/**
 * Every read and write of the flag after its creation goes through these four helpers.
 */
private fun isExpanded(expanded: MutableState<Boolean>): Boolean {
    return expanded.value
}

private fun setExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}

private fun toggleExpanded(expanded: MutableState<Boolean>) {
    setExpanded(expanded, !isExpanded(expanded))
}

private fun dismissMenu(expanded: MutableState<Boolean>) {
    setExpanded(expanded, false)
}

@Composable
private fun DropdownList(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The width is held between 112dp and 280dp, so long option labels wrap or clip instead of
    // widening the popup past 280dp.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.widthIn(min = 112.dp, max = 280.dp),
        containerColor = dropdownMenuColor
    ) {
        dropdownListContent(content)
    }
}

@Composable
private fun dropdownListContent(
    content: @Composable ColumnScope.() -> Unit
) {
    Column {
        content()
    }
}

@Composable
private fun ColumnScope.dropdownListItems(
    onOptionSelected: (String) -> Unit,
    showLastOptions: Boolean,
    expanded: MutableState<Boolean>
) {
    // The first option is offered in both modes
    DropdownOption(text = stringResource(R.string.graph_option_first)) {
        selectFirstOption(
            onOptionSelected = onOptionSelected,
            expanded = expanded
        )
    }

    // With showLastOptions false, the list is first, second and third. With it true, the list is
    // first, fourth and fifth. Either way exactly three rows appear.
    if(!showLastOptions) {
        DropdownOption(text = stringResource(R.string.graph_option_second)) {
            selectSecondOption(
                onOptionSelected = onOptionSelected,
                expanded = expanded
            )
        }

        DropdownOption(text = stringResource(R.string.graph_option_third)) {
            selectThirdOption(
                onOptionSelected = onOptionSelected,
                expanded = expanded
            )
        }
    }

    if(showLastOptions) {
        DropdownOption(text = stringResource(R.string.graph_option_fourth)) {
            selectFourthOption(
                onOptionSelected = onOptionSelected,
                expanded = expanded
            )
        }

        DropdownOption(text = stringResource(R.string.graph_option_fifth)) {
            selectFifthOption(
                onOptionSelected = onOptionSelected,
                expanded = expanded
            )
        }
    }
}

/**
 * Each handler reports before it closes. For example, picking the fourth row passes the
 * getFormattedString result for graph_option_fourth to the caller, then sets the flag to false so
 * the menu hides on the next recomposition.
 */
private fun selectFirstOption(onOptionSelected: (String) -> Unit, expanded: MutableState<Boolean>) {
    onOptionSelected(getFormattedString(R.string.graph_option_first))
    setExpanded(expanded, false)
}
private fun selectSecondOption(onOptionSelected: (String) -> Unit, expanded: MutableState<Boolean>) {
    onOptionSelected(getFormattedString(R.string.graph_option_second))
    setExpanded(expanded, false)
}
private fun selectThirdOption(onOptionSelected: (String) -> Unit, expanded: MutableState<Boolean>) {
    onOptionSelected(getFormattedString(R.string.graph_option_third))
    setExpanded(expanded, false)
}
private fun selectFourthOption(onOptionSelected: (String) -> Unit, expanded: MutableState<Boolean>) {
    onOptionSelected(getFormattedString(R.string.graph_option_fourth))
    setExpanded(expanded, false)
}
private fun selectFifthOption(onOptionSelected: (String) -> Unit, expanded: MutableState<Boolean>) {
    onOptionSelected(getFormattedString(R.string.graph_option_fifth))
    setExpanded(expanded, false)
}

@Composable
private fun DropdownOption(
    text: String,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 8dp vertical padding is part of the tap target.
    // fillMaxWidth makes each row span the menu's width.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { invokeAction(onClick) }
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(5.dp),
        color = dropdownMenuColor
    ) {
        dropdownOptionContent(text)
    }
}

private fun invokeAction(action: () -> Unit) {
    action()
}

@Composable
private fun dropdownOptionContent(text: String) {
    textRobotoRegular16(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = dropdownTextColor
    )
}

@Composable
private fun selectedOptionContent(text: String) {
    // The end padding is 14dp rather than 16dp, and the arrow carries its own 4dp start gap from
    // the label.
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        textRobotoMedium14(
            text = text,
            color = dropdownTextColor
        )

        // A null contentDescription marks the arrow as decorative, so accessibility services read
        // only the label.
        Icon(
            painter = painterResource(R.drawable.ic_dropdown_arrow),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp)
        )
    }
}
