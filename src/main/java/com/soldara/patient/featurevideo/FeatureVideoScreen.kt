/*
 * Shows a swipeable set of feature videos, one pager page per asset the view model publishes, with
 * a heading and close button above and a page indicator below. The screen reads the asset list and
 * a numeric UI state from LiveData, and the state chooses between a no-data view, a spinner or the
 * pager. Each page derives its texts from the asset's key and passes the asset URL to VideoPlayer,
 * which starts playback when its page becomes current and pauses it when another page is current.
 * Inside the player, three inputs drive the isLoading and isEnded flags: page selection, lifecycle
 * resume and pause events, and the player's own playback-state callbacks. Those two flags decide
 * whether a spinner, the video surface or the replay chip is shown.
 */
package com.soldara.patient.featurevideo

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.soldara.patient.R
import com.soldara.patient.dashboard.components.HorizontalPagerIndicator
import com.soldara.patient.featurevideo.util.getFeatureDescription
import com.soldara.patient.featurevideo.util.getFeatureTitle
import com.soldara.patient.featurevideo.util.getSubtext1Feature
import com.soldara.patient.featurevideo.util.getSubtext2Feature
import com.solreren.healthvault.uicompose.vitals.summary.getStringOrNull
import com.solreren.theme.backgroundColor
import com.solreren.theme.borderColor
import com.solreren.theme.buttonContainerColor
import com.solreren.theme.descriptionTextColor
import com.solreren.theme.headingTextColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium18

/**
 * onTryNowClicked receives the key of the page whose button was pressed, which may be null.
 * onBackClicked is wired only to the close icon in the header row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeatureVideoScreen(
    featureVideoViewModel: FeatureVideoViewModel,
    onTryNowClicked: (key: String?) -> Unit,
    onBackClicked: () -> Unit,
) {
    // observeAsState without an initial value yields null until the LiveData emits, so the list
    // below falls back to empty and the pager then has zero pages.
    val featureAssetList = featureVideoViewModel.featureAssets.observeAsState()
    val uiState by featureVideoViewModel.uiState.observeAsState()
    val listAssetsList = featureAssetList.value ?: emptyList()
    // The page count is read through a lambda over the list size, so it stays in step with the
    // list shown.
    val pagerState = rememberPagerState(
        pageCount = { listAssetsList.size }
    )
    // Starts empty, so the header text is blank for the first frame until the effect below assigns
    // it.
    var heading by remember { mutableStateOf("") }
    // Keyed on the current page and the list. An item without a key, or an index past the list
    // end (for example an empty list at page 0), falls back to the instructions string.
    LaunchedEffect(pagerState.currentPage, listAssetsList) {
        heading =
            (listAssetsList.getOrNull(pagerState.currentPage)?.key?.let { getFeatureDescription(it) }
                ?: getStringOrNull(R.string.instructions_track)).toString()
    }
    // A null state matches none of the numeric branches and falls through to else, so the pager
    // layout is shown.
    when (uiState) {
        // Both of these values pass the raw state straight to NoDataAvailable, with null as its
        // second argument.
        5, 3 -> {
            NoDataAvailable(uiState, null)
        }

        // This state replaces the whole screen with a spinner, including the header and its close
        // button, so the user cannot leave from here.
        2 -> {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        else -> {
            // Every other value, null included, lands here.
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp, top = 24.dp,
                            end = 10.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    textRobotoMedium18(heading, color = headingTextColor)
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // clip comes before clickable so the press ripple is rounded. Because
                        // padding comes after clickable, the 8dp around the icon is also part of
                        // the touch target.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(30.dp))
                                .clickable(onClick = onBackClicked)
                                .padding(8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_treatment_close),
                                contentDescription = "close"
                            )
                        }
                    }
                }
                // Render the content
                if (listAssetsList.isNotEmpty()) {
                    // weight(1f) lets the pager take whatever height is left, so the indicator
                    // below still fits.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f)
                    ) { pageIndex ->
                        val item = listAssetsList[pageIndex]
                        // During a swipe, two pages can be composed at once, but only the page the
                        // pager reports as current gets shouldPlay true. That is why only one
                        // video is asked to play at a time.
                        val isPageSelected = pagerState.currentPage == pageIndex
                        // A null key yields null title, description and label, and FeatureVideoUI
                        // simply omits each of these. The button still calls back with the null
                        // key.
                        FeatureVideoUI(
                            title = item.key?.let { getSubtext1Feature(it) },
                            description = item.key?.let { getSubtext2Feature(it) },
                            videoUrl = item.url,
                            onNavigationClick = { onTryNowClicked(item.key) },
                            buttonLabel = item.key?.let { getFeatureTitle(it) },
                            shouldPlay = isPageSelected,
                        )
                    }
                    // With a single page, no indicator is drawn.
                    if (listAssetsList.size > 1) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            HorizontalPagerIndicator(
                                pagerState = pagerState,
                                pageCount = listAssetsList.size,
                                modifier = Modifier.padding(16.dp)
                            )
                        }
                    }
                } else Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // An empty list with a non-error state shows a spinner here rather than the
                    // no-data view.
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Each nullable text is drawn only when non-null. The button is always drawn and always fires
 * onNavigationClick, even when buttonLabel is null and the button is therefore empty.
 */
@Composable
fun FeatureVideoUI(
    title: String?,
    description: String?,
    videoUrl: String?,
    onNavigationClick: () -> Unit,
    buttonLabel: String?,
    shouldPlay: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Video Player
            videoUrl?.let {
                // With a null URL, the surrounding Box stays in the layout but is empty, so the
                // texts move up to the top.
                VideoPlayer(
                    videoUrl = videoUrl,
                    shouldPlay = shouldPlay,
                    modifier = Modifier
                        .height(410.dp)
                        .background(backgroundColor())
                        .padding(top = 16.dp)
                )
            }
        }

        title?.let {
            Text(
                text = title,
                modifier = Modifier.padding(top = 16.dp),
                color = titleTextColor(),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }
        description?.let {
            Text(
                text = description,
                modifier = Modifier.padding(top = 16.dp),
                color = descriptionTextColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The width is fixed at 180dp whatever the label length, and the content colour matches
        // the screen background.
        Button(
            onClick = onNavigationClick,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(180.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = buttonContainerColor(),
                contentColor = backgroundColor()
            )
        ) {
            buttonLabel?.let { textRobotoMedium14(it, color = backgroundColor()) }
        }
    }

}

/**
 * Each URL owns one ExoPlayer for as long as this composable stays in composition with that URL.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    videoUrl: String,
    shouldPlay: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // isEnded switches between the replay chip and a spacer. isLoading starts true, so a spinner
    // shows until the listener sees a ready state with a video format.
    var isEnded by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(true) }

    // Keyed on videoUrl, so a new URL builds a new player. prepare() starts loading, but nothing
    // plays until some path below sets playWhenReady.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).build()
            .apply {
                setMediaItem(MediaItem.fromUri(videoUrl))
                playWhenReady = false // Don't auto-play on initial load
                repeatMode = Player.REPEAT_MODE_OFF
                prepare()
            }
    }

    // This effect shares the key of the remember above, so when the URL changes, or the composable
    // leaves composition, the player built for the old URL is released.
    DisposableEffect(videoUrl) {
        onDispose {
            player.release()
        }
    }

    // The observer is re-registered whenever shouldPlay changes so that it reads the current
    // value. Adding an observer to a lifecycle that is already resumed replays ON_RESUME at once,
    // so this branch also runs whenever the page becomes selected.
    DisposableEffect(lifecycleOwner, shouldPlay) {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        if (shouldPlay) {
                            when (player.playbackState) {
                                // An ended player is rewound and re-prepared. isLoading goes back
                                // to true so the spinner stays until the listener reports READY
                                // again.
                                Player.STATE_ENDED -> {
                                    isEnded = false
                                    isLoading = true
                                    player.seekTo(0)
                                    player.prepare()
                                    player.playWhenReady = true
                                }
                                // An idle player is re-prepared, but the surface is shown
                                // immediately because isLoading is cleared here rather than left
                                // to the listener.
                                Player.STATE_IDLE -> {
                                    player.prepare()
                                    isLoading = false
                                    isEnded = false
                                    player.playWhenReady = true
                                }
                                else -> {
                                    isLoading = false
                                    isEnded = false
                                    player.playWhenReady = true
                                }
                            }
                        }
                    }
                    // Pauses on every ON_PAUSE, whether or not this page is selected. Resuming
                    // later plays again only if the page is still selected.
                    Lifecycle.Event.ON_PAUSE -> {
                        player.playWhenReady = false
                    }
                    else -> {}
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Start playback from the beginning when the page becomes selected, pause otherwise
    LaunchedEffect(shouldPlay) {
        if (shouldPlay) {
            // Setting isLoading removes the PlayerView from composition, and the listener brings
            // it back once READY arrives with a video format.
            isEnded = false
            isLoading = true
            // Reload the media before playing
            player.setMediaItem(MediaItem.fromUri(videoUrl))
            player.prepare()
            // The seek follows prepare, so each selection starts at position 0 even when the same
            // item was partly watched.
            player.seekTo(0)
            player.playWhenReady = true
        } else {
            // Only pauses, so the position is kept until the next selection rewinds it.
            player.playWhenReady = false
        }
    }

    // Handle player state changes
    DisposableEffect(player) {
        // The listener is tied to this player instance, and when the URL builds a new player it is
        // removed from the old one and added to the new one.
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // READY alone does not clear loading. If no video format has been reported
                        // yet, for example with an audio-only source, the spinner stays.
                        if (player.videoFormat != null) {
                            isLoading = false
                        }
                    }
                    Player.STATE_ENDED -> {
                        // Set only on a natural end. It is cleared again by the replay chip, by
                        // ON_RESUME, or by the page being selected again.
                        isEnded = true
                    }
                }
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
        }
    }

    Column {
        Box(modifier = Modifier.fillMaxWidth().background(backgroundColor())) {
            // Because the AndroidView leaves composition while loading, a fresh PlayerView is
            // built by the factory every time isLoading returns to false.
            if  (!isLoading) {
                AndroidView(
                    factory = { ctx ->
                        PlayerView(ctx).apply {
                            this.player = player
                            useController = false
                            // The shutter covers the surface until the first frame is rendered.
                            setShutterBackgroundColor(android.graphics.Color.WHITE)
                            // FIT keeps the video's aspect ratio inside the 410dp-high area passed
                            // in through modifier, leaving bars at the sides or top.
                            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                    },
                    modifier = modifier
                )
            } else {
                // Uses the same caller modifier, so the spinner area has the same height as the
                // video it stands in for.
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(backgroundColor()),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }

        if (isEnded) {
            // Replay only rewinds and sets playWhenReady, without re-preparing or touching
            // isLoading, so the current surface stays on screen.
            SuggestionChip(
                onClick = {
                    isEnded = false
                    player.seekTo(0)
                    player.playWhenReady = true
                },
                label = { Text("Replay") },
                icon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_replay),
                        contentDescription = null,
                    )
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 2.dp),
                shape = RoundedCornerShape(30.dp),
                border = BorderStroke(1.dp, borderColor)
            )
        } else {
            // Reserves space in place of the chip, so the content below does not jump up each time
            // a video ends.
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
