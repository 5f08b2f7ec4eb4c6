/*
 * Shows a Compose dialog that lays out a fixed set of tracker shortcuts as icons with labels in a
 * three-column grid. createMenuItems supplies the items, in a fixed order, each with a key, a
 * label and a drawable. TrackersDialogue turns each one into a clickable icon. A tap passes the
 * item to onPopupMenuClick, and a dismiss request calls onDismiss. Whether the dialog stays shown
 * is left to the caller, since neither path removes it.
 */
package com.soldara.patient.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.soldara.patient.R
import com.solreren.base.ui.menu.model.MenuItem
import com.solreren.healthvault.uicompose.vitals.summary.getStringOrNull
import com.solreren.theme.RED3
import com.solreren.theme.menuTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14

/**
 * Tapping an item only reports it; the dialog stays up until the caller stops composing it.
 */
@Composable
fun TrackersDialogue(
    onDismiss: () -> Unit,
    onPopupMenuClick: (item: MenuItem) -> Unit,
) {
    // Rebuilt on every composition of this function, since the list is not remembered.
    val menuItems: ArrayList<MenuItem> = createMenuItems()
    // Back presses and outside taps reach onDismiss through onDismissRequest.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(10.dp),
            color = RED3,
        ) {
            // Three fixed columns, so the eight items fill rows of 3, 3 and 2.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Items are addressed by index, so grid position follows the list order from
                // createMenuItems.
                items(menuItems.size) { index ->
                    val item = menuItems[index]
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Remembered per grid slot, so each icon keeps its own press state
                            // across recompositions.
                            val interactionSource = remember { MutableInteractionSource() }
                            // Only the 48 dp icon takes clicks, not the label under it. The
                            // unbounded ripple of radius 30 dp spreads past the icon's edge.
                            Image(
                                painter = painterResource(id = item.resourceId),
                                contentDescription = item.label,
                                modifier = Modifier
                                    .size(48.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = ripple(bounded = false, radius = 30.dp),
                                        onClick = {
                                            onPopupMenuClick(item)
                                        },
                                    )
                            )
                            // The same label serves as the icon's content description.
                            textRobotoMedium14(
                                text = item.label,
                                modifier = Modifier
                                    .padding(top = 12.dp),
                                color = menuTextColor()
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each entry pairs a key string with a label and an icon; a label falls back to an empty string
 * when getStringOrNull returns null.
 */
fun createMenuItems(): ArrayList<MenuItem> {
    val menuItems : ArrayList<MenuItem> = arrayListOf()
    menuItems.add(MenuItem("Contracts.Menu.Insulin", getStringOrNull(R.string.menu_insulin) ?: "", R.drawable.ic_insulin))
    menuItems.add(MenuItem("Contracts.Menu.Sleep", getStringOrNull(R.string.menu_sleep) ?: "", R.drawable.ic_sleep))
    menuItems.add(MenuItem("Contracts.Menu.Mood", getStringOrNull(R.string.menu_mood) ?: "", R.drawable.ic_mood))
    menuItems.add(MenuItem("Contracts.Menu.Fluid", getStringOrNull(R.string.menu_fluid) ?: "", R.drawable.ic_fluid))
    menuItems.add(MenuItem("Contracts.Menu.Abnormality", getStringOrNull(R.string.menu_abnormality) ?: "", R.drawable.ic_abnormality))
    menuItems.add(MenuItem("Contracts.Menu.Weight", getStringOrNull(R.string.menu_weight) ?: "", R.drawable.ic_weight))
    menuItems.add(MenuItem("Contracts.Menu.Vitals", getStringOrNull(R.string.menu_vitals) ?: "", R.drawable.ic_vitals))
    // Eighth and last entry; adding a ninth would start a fourth row in the grid.
    menuItems.add(MenuItem("Contracts.Menu.Lab.test", getStringOrNull(R.string.menu_lab_tests) ?: "", R.drawable.ic_labtest))
    return menuItems
}
