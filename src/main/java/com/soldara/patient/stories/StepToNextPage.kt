package com.soldara.patient.stories

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

internal suspend fun stepToNextPage(
    pageIndex: MutableIntState,
    lastStoryPageIndex: Int,
    onPageSelected: ((Int) -> Unit)?,
    pagerState: PagerState,
    changeOnUserSeenAllStory: () -> Unit,
) {
    // The index may reach lastStoryPageIndex + 1, one page past the last story index.
    if (pageIndex.intValue < lastStoryPageIndex + 1) {
        pageIndex.intValue = pageIndex.intValue + 1
        onPageSelected?.invoke(pageIndex.intValue)
        pagerState.animateScrollToPage(pageIndex.intValue)
    }
    // With lastStoryPageIndex 4, stepping 3→4 fires this; stepping 4→5 scrolls without firing.
    if (pageIndex.intValue == lastStoryPageIndex) {
        changeOnUserSeenAllStory.invoke()
    }
}
