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
    // The index stays within the stories; stepping on from the last one reports all seen.
    if (pageIndex.intValue < lastStoryPageIndex) {
        pageIndex.intValue = pageIndex.intValue + 1
        onPageSelected?.invoke(pageIndex.intValue)
        pagerState.animateScrollToPage(pageIndex.intValue)
    } else if (pageIndex.intValue == lastStoryPageIndex) {
        changeOnUserSeenAllStory.invoke()
    }
}
