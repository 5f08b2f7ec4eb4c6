/*
 * Steps the indicator forward, scrolling the pager and notifying page selection while stories
 * remain, or reporting all seen once it equals storyCount.
 */
package com.soldara.patient.stories

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal suspend fun advanceIndicator(
    indicatorState: MutableState<Int>,
    storyCount: Int,
    changeOnPageSelected: ((Int) -> Unit)?,
    pagerState: PagerState,
    changeOnUserSeenAllStory: () -> Unit,
) {
    indicatorState.value = indicatorState.value + 1
    if (indicatorState.value < storyCount) {
        changeOnPageSelected?.invoke(indicatorState.value)
        pagerState.animateScrollToPage(indicatorState.value)
    }
    // With 3 stories, index 2 becomes 3: there is no scroll, and only the all-seen callback fires.
    if (indicatorState.value == storyCount) {
        changeOnUserSeenAllStory.invoke()
    }
}
