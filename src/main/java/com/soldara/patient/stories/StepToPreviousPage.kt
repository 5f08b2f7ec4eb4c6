/*
 * Steps the page index back by one, then notifies selection and animates the pager there; at index
 * 0 nothing happens.
 */
package com.soldara.patient.stories

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

internal suspend fun stepToPreviousPage(
    pageIndex: MutableIntState,
    onPageSelected: ((Int) -> Unit)?,
    pagerState: PagerState,
) {
    if (pageIndex.intValue > 0) {
        pageIndex.intValue = pageIndex.intValue - 1
        onPageSelected?.invoke(pageIndex.intValue)
        pagerState.animateScrollToPage(pageIndex.intValue)
    }
}
