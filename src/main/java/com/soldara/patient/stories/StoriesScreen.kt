/*
 * Renders a full-screen story viewer: an outer, swipeable pager of stories, each holding an inner,
 * tap-driven pager of media segments under a row of timed progress bars. StoryScreen turns the
 * current story's pages into a media list and hands it to Stories. Stories owns the current
 * segment index, pauses the bars on press, on loading or on view-model state, and moves the inner
 * pager when a bar fills or a side is tapped. LinearIndicator fills one bar in 1% steps and calls
 * back when full, and ListOfIndicators turns that callback into the next segment or the end of the
 * story. Swiping the outer pager raises a shared flag that Stories consumes to restart at the
 * first segment, and finishing a story scrolls to the next one or leaves through the back
 * callback.
 */
package com.soldara.patient.stories

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.soldara.patient.R
import com.soldara.patient.core.PatientApp
import com.soldara.patient.dashboard.components.ExoPlayerView
import com.solreren.repository.patient.model.MediaModel
import com.solreren.repository.patient.model.StoryModel
import com.solreren.story.viewmodel.StoriesDashboardViewModel
import com.solreren.theme.storyBackground
import com.solreren.theme.storyIconTint
import com.solreren.theme.storyOverlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Draws one segment bar. Only the bar whose start is true runs a timer; the others are pinned full
 * or empty by where iterator stands relative to curr. When the timer fills the bar without being
 * paused, it waits 200 ms and calls onAnimationEnd.
 */
@Composable
fun LinearIndicator(
    modifier: Modifier,
    start: Boolean = false,
    color: Color,
    sliderColor: Color,
    duration: Long,
    isPause: Boolean = false,
    isReady: Boolean = false,
    iterator: Int,
    curr: Int,
    onAnimationEnd: () -> Unit
) {
    // delay between two 1% steps, so a full bar takes `duration` seconds
    var stepDelayMillis by rememberSaveable {
        // Example: a duration of 5 gives 5 * 1000 / 100 = 50 ms per step, so 100 steps take about
        // 5 seconds; a duration of 0 gives no delay between steps.
        mutableLongStateOf(duration * 1000 / 100)
    }
    // rememberSaveable keeps only the first value, so this effect recomputes the delay when a new
    // duration arrives, for example from the video player. The running loop reads the delay on
    // every step, so a new duration changes the pace partway through the bar.
    LaunchedEffect(duration, isPause) {
        stepDelayMillis = duration * 1000 / 100
    }
    // This is the raw target; the bar draws progressAnimation, which eases toward it, so each 1%
    // jump looks continuous.
    var progress by remember { mutableStateOf(0f) }
    val progressAnimation by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec, label = "",
        finishedListener = {}
    )
    // Bars before the current segment show full and bars after it show empty, so jumping back or
    // forward by tapping repaints every bar at once.
    if (iterator < curr) {
        progress = 1f
    } else if (iterator > curr) {
        progress = 0f
    }

    // The effect is keyed on isPause, so pausing cancels the loop and resuming restarts it from
    // the current progress, keeping its place. When this bar stops being the current one, the
    // effect leaves composition and is cancelled, so onAnimationEnd is skipped.
    if (start) {
        LaunchedEffect(isPause) {
            // A bar revisited after being full, for example by tapping back onto it, restarts from
            // empty instead of ending at once.
            if (progress == 1f) progress = 0f
            // Each pass adds 0.01, so an empty bar needs about 100 passes; isActive ends the loop
            // once the effect is cancelled.
            while (progress < 1f && isActive && !isPause) {
                progress += 0.01f
                delay(stepDelayMillis)
            }
            // Only a loop that ended because the bar filled moves on, not one stopped by a pause.
            // The 200 ms wait lets the eased bar visibly reach the end first.
            if (!isPause) {
                delay(200)
                onAnimationEnd()
            }
        }
    }

    // With isReady true no bar is drawn, but the timer above still runs and still advances
    // segments.
    if (!isReady) {
        LinearProgressIndicator(
            progress = { progressAnimation },
            modifier = modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .clip(RoundedCornerShape(12.dp)),
            color = sliderColor,
            trackColor = color,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
    }
}

/**
 * Lays out one weighted bar per page, each followed by a spacer, all sharing currentItem, so only
 * the bar at that index runs its timer. The bar's end callback moves to the next segment and
 * scrolls the pager there, or calls onComplete after the last segment.
 */
@Composable
private fun RowScope.ListOfIndicators(
    numberOfPages: Int,
    modifier: Modifier,
    color: Color,
    sliderColor: Color,
    duration: Long,
    isPause: Boolean,
    isReady: Boolean,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    spacing: Dp,
    getCurrentDuration: ((Int) -> Unit)? = null,
    onComplete: () -> Unit,
    currentItem: MutableState<Int>
) {
    for (index in 0 until numberOfPages) {
        LinearIndicator(
            modifier = modifier.weight(1f),
            start = index == currentItem.value,
            color = color,
            sliderColor = sliderColor,
            duration = duration,
            isPause = isPause,
            isReady = isReady,
            iterator = index,
            curr = currentItem.value,
            onAnimationEnd = {
                coroutineScope.launch {
                    // Example: with 3 pages, the end of bar 0 or 1 advances the index, while the
                    // end of bar 2 completes the story.
                    if (currentItem.value < numberOfPages - 1) {
                        currentItem.value += 1
                        // The listener is called after the index changes, so it sees the new
                        // segment; StoryScreen uses it to mark the new media as not yet loaded.
                        getCurrentDuration?.invoke(currentItem.value)
                        pagerState.animateScrollToPage(currentItem.value)
                    } else {
                        onComplete()
                    }
                }
            }
        )
        Spacer(modifier = Modifier.padding(spacing))
    }
}

/**
 * Holds the current segment index and the inner pager for one story, and combines StoryImage,
 * which shows the media and takes taps, with the row of bars. Taps, a finished bar and a swipe of
 * the outer pager all change currentItem first and then scroll the inner pager to it, so the pager
 * follows the index and not the other way round.
 */
@Composable
fun Stories(
    numberOfPages: Int,
    modifier: Modifier = Modifier
        .padding(top = 12.dp, bottom = 12.dp)
        .clip(RoundedCornerShape(12.dp)),
    spacing: Dp = 4.dp,
    color: Color = Color.Cyan,
    sliderColor: Color = Color.LightGray,
    gradientColors: List<Color> = emptyList(),
    duration: Long = 5,
    pauseOnTap: Boolean = true,
    isLoaded: Boolean = true,
    isReady: Boolean = false,
    getCurrentDuration: ((Int) -> Unit)? = null,
    onComplete: () -> Unit,
    onShareClicked: (Int) -> Unit,
    isPagerStateChanged: MutableState<Boolean>,
    pauseVideo: Boolean?,
    viewModel: StoriesDashboardViewModel,
    hideShareButton: Boolean,
    content: @Composable (Int) -> Unit
) {
    // Index of the visible segment, shared by every bar and by the tap handlers.
    val currentItem = remember { mutableIntStateOf(0) }
    val pagerState = rememberPagerState { numberOfPages }
    val scope = rememberCoroutineScope()

    var isTapped by remember {
        mutableStateOf(false)
    }

    // StoryScreen raises isPagerStateChanged when the outer story changes. This block resets to
    // the first segment and lowers the flag itself, so each change is handled once. The scroll
    // runs on every change of the key and keeps the inner pager aligned with currentItem.
    LaunchedEffect(isPagerStateChanged.value) {
        if (isPagerStateChanged.value) {
            currentItem.intValue = 0
            isPagerStateChanged.value = false
        }
        pagerState.animateScrollToPage(currentItem.intValue)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // showControls receives hideShareButton, and StoryImage draws the share icon only when
        // showControls is false. So the icon shows exactly when hideShareButton is false.
        StoryImage(
            pagerState = pagerState,
            onTap = { tapped ->
                if (pauseOnTap) {
                    // With pauseOnTap false, the bars keep running while the screen is pressed.
                    // The view-model state below is still set, and StoryScreen passes it to the
                    // video player as its pause flag.
                    isTapped = tapped
                }
                viewModel.successState.value = tapped
            },
            onLeftBoxClicked = {
                scope.launch {
                    // At the first segment, a left tap only re-scrolls to index 0;
                    // getCurrentDuration is called only when the index actually moves.
                    if (currentItem.intValue > 0) {
                        currentItem.intValue -= 1
                        getCurrentDuration?.invoke(currentItem.intValue)
                    }
                    pagerState.animateScrollToPage(currentItem.intValue)
                }
            },
            onRightBoxClicked = {
                scope.launch {
                    // This mirrors the automatic advance in ListOfIndicators, so a right tap on
                    // the last segment ends the story the same way a finished bar does.
                    if (currentItem.intValue < numberOfPages - 1) {
                        currentItem.intValue += 1
                        getCurrentDuration?.invoke(currentItem.intValue)
                        pagerState.animateScrollToPage(currentItem.intValue)
                    } else {
                        onComplete()
                    }
                }
            },
            onShareClicked = onShareClicked,
            content = content,
            showControls = hideShareButton
        )

        Row(
            modifier = if (isReady) {
                Modifier.fillMaxWidth()
            } else {
                Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            if (gradientColors.isEmpty()) listOf(Color.Black, Color.Gray) else gradientColors
                        )
                    )
            },
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Each bar is followed by a spacer, so this leading one gives the row equal insets at
            // both ends.
            Spacer(modifier = Modifier.padding(spacing))
            // The bars pause while the screen is pressed, while pauseVideo is true, and until the
            // current media reports that it has loaded.
            ListOfIndicators(
                numberOfPages = numberOfPages,
                modifier = modifier,
                color = color,
                sliderColor = sliderColor,
                duration = duration,
                isPause = isTapped || pauseVideo == true || !isLoaded,
                isReady = isReady,
                coroutineScope = scope,
                pagerState = pagerState,
                spacing = spacing,
                getCurrentDuration = getCurrentDuration,
                onComplete = onComplete,
                currentItem = currentItem
            )
        }
    }
}

/**
 * Shows one inner-pager page per segment with user swiping turned off, so pages change only
 * through the scroll calls in Stories. Two equal, invisible halves sit over the content: pressing
 * either one pauses until release, and a tap goes back on the left half or forward on the right
 * half.
 */
@Composable
fun StoryImage(
    pagerState: PagerState,
    onTap: (Boolean) -> Unit,
    onLeftBoxClicked: () -> Unit,
    onRightBoxClicked: () -> Unit,
    onShareClicked: (Int) -> Unit,
    content: @Composable (Int) -> Unit,
    showControls: Boolean
) {
    val scope = rememberCoroutineScope()
    HorizontalPager(state = pagerState, userScrollEnabled = false) { index ->
        Box {
            content(index)
            Row {
                // The padding is applied before pointerInput, so the left zone leaves 60 dp free
                // at the top and bottom and the right zone leaves 100 dp. Touches in those bands
                // reach the content drawn beneath, such as the corner buttons.
                Box(modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(vertical = 60.dp)
                    .pointerInput(Unit) {
                        // onPress fires for every touch, including ones that end as taps, so a tap
                        // also pauses briefly and then resumes. tryAwaitRelease suspends until the
                        // finger lifts or the gesture is cancelled.
                        detectTapGestures(
                            onPress = {
                                onTap(true)
                                tryAwaitRelease()
                                onTap(false)
                            },
                            onTap = {
                                scope.launch { onLeftBoxClicked() }
                            }
                        )
                    }) {}
                Box(modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(vertical = 100.dp)
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onPress = {
                                onTap(true)
                                tryAwaitRelease()
                                onTap(false)
                            },
                            onTap = {
                                scope.launch { onRightBoxClicked() }
                            }
                        )
                    })
            }
            // The share arrow reports the segment index of its own page, not the outer story
            // index.
            if (!showControls) {
                Image(
                    painter = painterResource(id = R.drawable.info_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.BottomEnd)
                        .clickable {
                            onShareClicked(index)
                        }
                        .size(32.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}

/**
 * Returns nothing when stories is null or empty. Otherwise it shows an outer pager of stories
 * starting at initialPage, and only the page equal to currentPage composes a Stories instance.
 * Pause and loading signals come from three view-model LiveData values, and the content lambda
 * writes refreshState back during composition depending on whether the shown media is a video.
 */
@Composable
fun StoryScreen(
    stories: List<StoryModel>?,
    viewModel: StoriesDashboardViewModel,
    initialPage: Int,
    onDeviceBackButtonPressed: () -> Unit,
    downloadFileAndShare: (MediaModel) -> Unit,
    onShareButtonClicked: () -> Unit,
    onGetStartedButtonClicked: (String?) -> Unit,
    onCloseButtonClicked: () -> Unit
) {
    // loadingState pauses the bars, successState (set by press-and-hold in Stories) pauses the
    // video, and refreshState decides whether the share icon shows.
    val isRefresh =
        viewModel.loadingState.observeAsState()
    val isSuccess =
        viewModel.successState.observeAsState()
    val isError =
        viewModel.refreshState.observeAsState()
    if (!stories.isNullOrEmpty()) {
        val pagerState = rememberPagerState(initialPage) { stories.size }
        val coroutineScope = rememberCoroutineScope()
        val pagerStateChanged = remember {
            mutableStateOf(false)
        }

        // Starts at the initial page, so opening on initialPage does not count as a change.
        val previousIndex: MutableIntState = remember {
            mutableIntStateOf(pagerState.currentPage)
        }
        // snapshotFlow emits the current page, including its first value and every later change.
        // Only an index different from the previous one raises the flag, which Stories clears
        // after resetting to segment 0.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { index ->
                if (index != previousIndex.intValue) {
                    pagerStateChanged.value = true
                }
                previousIndex.intValue = index
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(storyBackground),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { index ->
                if (index == pagerState.currentPage) {
                    val videos: ArrayList<MediaModel> = ArrayList()
                    var isVideo = false
                    var mediaType: String? = null
                    stories[pagerState.currentPage].storyId
                    // Pages without media are skipped, so segment indexes count only pages that
                    // have media. isVideo and mediaType come from any page whose type is neither
                    // "STATIC" nor "HELP_DAILY_CHECK_IN"; with several such pages, mediaType holds
                    // the last one.
                    stories[pagerState.currentPage].pages?.forEach {
                        if (it.media != null) {
                            if (it.type != "STATIC" && it.type != "HELP_DAILY_CHECK_IN") {
                                isVideo = true
                                mediaType = it.type
                            }
                            // videos holds images as well as videos; each entry is later handled
                            // according to its own mediaType.
                            videos.add(it.media!!)
                        }
                    }

                    var loadImage by remember {
                        mutableStateOf(false)
                    }
                    // Starts false so the first bar waits for its media. It is set by the player's
                    // loading callback or by a successful image load.
                    var isLoaded by remember {
                        mutableStateOf(false)
                    }
                    // Bar duration in seconds, 5 by default; for video segments the player
                    // overwrites it through setDuration.
                    var speed by remember {
                        mutableLongStateOf(5)
                    }
                    // A story with no media pages gives Stories 0 segments, so no bar runs and
                    // only a right tap, which calls onComplete, moves on.
                    Stories(
                        numberOfPages = videos.size,
                        duration = speed,
                        isLoaded = isLoaded,
                        getCurrentDuration = {
                            isLoaded = false
                        },
                        onComplete = {
                            val nextPage = pagerState.currentPage + 1
                            if (nextPage < stories.size) {
                                // scrollToPage jumps without animation; the snapshotFlow then
                                // raises pagerStateChanged, so the next story starts from its
                                // first segment.
                                coroutineScope.launch {
                                    pagerState.scrollToPage(
                                        page = nextPage
                                    )
                                }
                            } else {
                                // After the last story, finishing calls onDeviceBackButtonPressed
                                // and leaves the viewer the same way the back button does.
                                onDeviceBackButtonPressed()
                            }
                        },
                        onShareClicked = { position ->
                            onShareButtonClicked()
                            downloadFileAndShare(videos[position])
                        },
                        isPagerStateChanged = pagerStateChanged,
                        pauseVideo = isRefresh.value as Boolean?,
                        viewModel = viewModel,
                        hideShareButton = isError.value == true
                    ) { current ->
                        val media = videos[current]
                        Box {
                            // Only the exact string "video" uses the player; any other mediaType,
                            // including null, is loaded as an image.
                            if (media.mediaType == "video") {
                                // Sets refreshState true here and false in the image branch, so
                                // isError hides the share icon on video segments and shows it on
                                // image segments.
                                viewModel.refreshState.value = true
                                // With a null mediaUrl nothing is shown and isLoaded stays false,
                                // so the bars stay paused.
                                media.mediaUrl?.let {
                                    Box(contentAlignment = Alignment.Center) {
                                        // The player writes the clip length into speed and its
                                        // loading changes into isLoaded. It pauses while
                                        // successState is true, that is, while the screen is
                                        // pressed.
                                        ExoPlayerView(
                                            modifier = Modifier.fillMaxSize(),
                                            videoUrl = it,
                                            cache = PatientApp.simpleCache,
                                            setDuration = { duration ->
                                                speed = duration
                                            }, loadingState = { loading ->
                                                isLoaded = loading.not()
                                            },
                                            isPaused = isSuccess.value == true,
                                        )
                                        if (!isLoaded) {
                                            CircularProgressIndicator(
                                                modifier = Modifier.size(48.dp),
                                            )
                                        }

                                        // isVideo comes from the page types of the whole story,
                                        // not from this media. So the button appears on every
                                        // video segment of such a story and passes the story-level
                                        // mediaType.
                                        if (isVideo) {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .background(storyOverlay)
                                                    .align(Alignment.BottomCenter)
                                            ) {
                                                Button(
                                                    onClick = {
                                                        onGetStartedButtonClicked(
                                                            mediaType
                                                        )
                                                    },
                                                    modifier = Modifier
                                                        .align(Alignment.Center)
                                                        .padding(8.dp),
                                                    content = {
                                                        Text(
                                                            text = "I Can Help",
                                                            style = TextStyle(
                                                                color = Color.White,
                                                                fontSize = 14.sp
                                                            )
                                                        )
                                                    })

                                            }
                                        }
                                    }
                                }

                            } else {
                                viewModel.refreshState.value = false
                                // On Success the image marks isLoaded, which lets the bar start.
                                // Loading and Error leave isLoaded as it is, so after a failed
                                // load the bar stays paused.
                                val painter = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(
                                        context = LocalContext.current
                                    )
                                        .data(media.mediaUrl)
                                        .memoryCachePolicy(CachePolicy.ENABLED)
                                        .crossfade(enable = true)
                                        .build(),
                                    onState = {
                                        when (it) {
                                            is AsyncImagePainter.State.Loading -> loadImage = false
                                            is AsyncImagePainter.State.Error -> {}
                                            is AsyncImagePainter.State.Success -> {
                                                loadImage = true
                                                isLoaded = true
                                            }
                                            else -> {}
                                        }
                                    }
                                )
                                // The spinner follows the painter's own state, shown only while it
                                // is Loading.
                                val painterState = painter.state
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The 64 dp bottom padding keeps the image off the bottom
                                    // strip of the screen.
                                    Image(
                                        painter = painter,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(bottom = 64.dp),
                                        contentScale = ContentScale.Crop,
                                    )

                                    if (painterState is AsyncImagePainter.State.Loading) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(48.dp),
                                        )
                                    }
                                }
                            }

                            // Close button in the top-right corner; both the circle and the icon
                            // inside it call onCloseButtonClicked. It spans from 40 dp to 88 dp
                            // from the top, inside the 100 dp band that the right tap zone leaves
                            // free, so taps reach it.
                            Box(
                                modifier = Modifier
                                    .padding(top = 40.dp, end = 16.dp)
                                    .size(48.dp)
                                    .clip(CircleShape)
                                    .align(Alignment.TopEnd)
                                    .background(storyOverlay)
                                    .clickable {
                                        onCloseButtonClicked()
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.group),
                                    contentDescription = stringResource(R.string.exit),
                                    modifier = Modifier
                                        .clickable {
                                            onCloseButtonClicked()
                                        }
                                        .size(14.dp),
                                    colorFilter = ColorFilter.tint(storyIconTint),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
