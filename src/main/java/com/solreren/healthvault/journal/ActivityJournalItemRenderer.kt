/*
 * Renders one cell of the activity journal grid. renderItem casts the item at the given index to
 * IntakeListModel and passes it to displayActivityCard, along with values read from the three
 * State holders on each call and both view models. The click handler is an
 * ActivityJournalItemClick for the same index, so a tap stores that index's intake-list entry in
 * the journal view model.
 */
package com.solreren.healthvault.journal

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import com.solreren.healthvault.journal.model.IntakeListModel

class ActivityJournalItemRenderer(
    private val items: List<*>,
    private val eventHandler: JournalHomeFragment.EventHandler?,
    private val journalViewModel: JournalViewModel,
    private val intakeListState: State<*>,
    private val exerciseViewModel: ExerciseViewModel,
    private val weekLabelState: State<*>,
    private val graphSubtitleState: State<*>
) {
    @Composable
    fun renderItem(scope: LazyGridItemScope, index: Int) {
        // The cast throws ClassCastException if the entry at this index is not an IntakeListModel.
        val item = items[index] as IntakeListModel
        displayActivityCard(
            item = item,
            eventHandler = eventHandler,
            testList = readIntakeList(intakeListState),
            index = index,
            selectedWeekLabel = readSelectedWeekLabel(weekLabelState),
            onClick = remember(journalViewModel, intakeListState, index) {
                ActivityJournalItemClick(journalViewModel, index, intakeListState)
            },
            weekSelected = journalViewModel,
            graphSubtitleState = readGraphSubtitle(graphSubtitleState),
            exerciseViewModel = exerciseViewModel
        )
    }
}
