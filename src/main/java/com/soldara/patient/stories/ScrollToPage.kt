/*
 * Animates the given pager to the requested page, suspending until done.
 */
package com.soldara.patient.stories

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
