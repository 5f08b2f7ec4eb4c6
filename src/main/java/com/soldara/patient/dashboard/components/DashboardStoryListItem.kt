/*
 * Shows a titled horizontal carousel of story thumbnails and covers each story whose id is in
 * AccountSession's watched list with a "Just Watched" overlay. The entry composable seeds a
 * snapshot list of watched ids from the session. It hands that list to every carousel item. A tap
 * runs onStoryClicked, which appends the story id, writes a copy of the list back to the session
 * and then calls sortStoriesByWatched. That function posts the reordered stories to the view
 * model's sortedStories.
 */
package com.soldara.patient.dashboard.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.carousel.CarouselItemScope
import androidx.compose.material3.carousel.HorizontalMultiBrowseCarousel
import androidx.compose.material3.carousel.rememberCarouselState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.soldara.patient.R
import com.soldara.patient.dashboard.DashboardViewModel
import com.solreren.base.session.AccountSession
import com.solreren.repository.patient.model.StoryModel
import com.solreren.theme.overlayColor
import com.solreren.theme.titleColor
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.textRobotoBoldFont18
import com.solreren.theme.ui.kit.textRobotoRegularFont14

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun DashboardStoryListItem(
    value: List<StoryModel>,
    onClick: (Int) -> Unit,
    dashboardViewModel: DashboardViewModel
) {
    // Remembered with no keys, so the list is seeded from the session only once while this
    // composable stays in composition; a null session list leaves it empty.
    val watchedStoryIds = remember {
        mutableStateListOf<Int>().apply {
            AccountSession.watchedStories?.let { addAll(it) }
        }
    }

    textRobotoBoldFont18(
        text = stringResource(id = R.string.start_your_recovery_journey_with_just_one_needle_prick),
        modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
        color = titleColor
    )

    // Keyed on value, so a new list instance gives the carousel a fresh size lambda; the same
    // instance keeps the old one.
    val itemCountProvider = remember(value) { { value.size } }
    val carouselState = rememberCarouselState(initialItem = 0, itemCount = itemCountProvider)

    HorizontalMultiBrowseCarousel(
        state = carouselState,
        preferredItemWidth = 117.dp,
        modifier = Modifier
            .fillMaxWidth()
            .height(142.dp),
        itemSpacing = 8.dp
    ) { index ->
        StoryCarouselItem(value, onClick, dashboardViewModel, watchedStoryIds, this, index)
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun StoryCarouselItem(
    list: List<StoryModel>,
    onClick: (Int) -> Unit,
    dashboardViewModel: DashboardViewModel,
    watchedStoryIds: SnapshotStateList<Int>,
    carouselScope: CarouselItemScope,
    index: Int
){
    Log.d("watchedStories", "Position: $index")
    // The carousel supplies indices below itemCountProvider's result, so this lookup is in range
    // while list is the instance the count came from.
    val item = list[index]

    // The remembered click lambda is rebuilt when onClick, index, item, list or the view model
    // changes.
    Card(
        modifier = Modifier
            .height(142.dp)
            .clip(RoundedCornerShape(10.dp))
            .noRippleClickable(remember(onClick, index, item, list, dashboardViewModel) { { onStoryClicked(onClick, index, item, list, dashboardViewModel, watchedStoryIds) } }),
        colors = CardDefaults.cardColors(containerColor = Color.White, disabledContainerColor = Color.White)
    ) {
        StoryCardContent(item, carouselScope)
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun StoryCardContent(model: StoryModel, scope: CarouselItemScope) {
    Box(
        modifier = Modifier.background(Color.White)
    ) {
        AsyncImage(
            model = model.storyCover?.storyThumbnail,
            contentDescription = stringResource(id = R.string.image_loader),
            modifier = with(scope) {
                Modifier
                    .fillMaxSize()
                    .maskClip(RoundedCornerShape(10.dp))
            }.background(Color.White),
            placeholder = painterResource(id = R.drawable.home_page_animation),
            error = painterResource(id = R.drawable.home_page_animation),
            contentScale = ContentScale.Crop
        )

        // Reads the session list directly rather than watchedStoryIds, and a null session list
        // shows no overlay.
        if (AccountSession.watchedStories?.contains(model.storyId) == true) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(overlayColor()),
                contentAlignment = Alignment.Center
            ) {
                textRobotoRegularFont14(text = "Just Watched", color = Color.LightGray)
            }
        }
    }
}

private fun onStoryClicked(
    onClick: (Int) -> Unit,
    index: Int,
    story: StoryModel,
    list: List<StoryModel>,
    dashboardViewModel: DashboardViewModel,
    watchedStoryIds: SnapshotStateList<Int>
) {
    // The caller gets the carousel index before the story is recorded as watched.
    onClick(index)
    // A story with a null id is not recorded, but the list is still re-sorted below. An id that is
    // already watched is appended again, and indexOf then keeps its first position.
    story.storyId?.let {
        watchedStoryIds.add(it)
        // Saves a plain ArrayList copy of the snapshot list to the session.
        AccountSession.setStories(ArrayList(watchedStoryIds))
    }
    sortStoriesByWatched(list, dashboardViewModel)
}


// Unwatched stories come first, followed by watched ones in the order they were watched.
fun sortStoriesByWatched(
    value: List<StoryModel>,
    dashboardViewModel: DashboardViewModel
) {
    // Example: story ids [1,2,3,4] with watched [3,1] give sortedList [3,1] (indexOf 0 and 1) and
    // nonWatchedList [2,4], so [2,4,3,1] is posted.
    val watchedIds = AccountSession.watchedStories
    val sortedList =
        watchedIds?.let {
            value.filter {
                it.storyId in watchedIds
            }.sortedBy {
                watchedIds.indexOf (it.storyId)
            }
        } ?: emptyList()
    // A story whose id is null, or isn't in the watched list, yields something other than true, so
    // it lands in the unwatched part in its original order.
    val nonWatchedList = value.filter { story -> story.storyId?.let { watchedIds?.contains(it) } != true }
    dashboardViewModel.sortedStories().postValue(nonWatchedList + sortedList)
}
