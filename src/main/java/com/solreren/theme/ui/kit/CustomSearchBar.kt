/*
 * The bar keeps no text of its own: it shows searchText and reports every edit through
 * onSearchChange, so the caller must store the new value and pass it back for typing to appear.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A one-line search field: [title] as the placeholder, [trailingIcon] at the end, a clear button
 * while text is entered. [onSearchEnable] runs when the field takes the first character.
 */
@Composable
fun CustomSearchBar(
    searchText: String,
    onSearchChange: (String) -> Unit,
    onClear: () -> Unit,
    elevation: Boolean,
    onSearchEnable: () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
) {
    // elevation true draws a 4 dp shadow; false leaves the bar flat.
    Surface(modifier = modifier, shadowElevation = if (elevation) 4.dp else 0.dp) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // onSearchEnable compares the old searchText with the new value. Going from empty to
            // "a", or pasting "abc" into an empty field, fires it once; going from "a" to "ab"
            // does not.
            TextField(
                value = searchText,
                onValueChange = {
                    if (searchText.isEmpty() && it.isNotEmpty()) onSearchEnable()
                    onSearchChange(it)
                },
                placeholder = title,
                singleLine = true,
                modifier = Modifier.weight(1f)
            )
            if (searchText.isNotEmpty()) {
                // Clearing calls onSearchChange("") directly, not through onValueChange, so it
                // never fires onSearchEnable.
                IconButton(onClick = {
                    onSearchChange("")
                    onClear()
                }) { Icon(Icons.Default.Close, contentDescription = null) }
            } else {
                trailingIcon()
            }
        }
    }
}
