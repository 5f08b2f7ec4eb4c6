/*
 * Plays one video URL in Compose through a Media3 ExoPlayer with on-screen controls hidden,
 * looping it and reporting buffering and duration through callbacks. A DisposableEffect keyed on
 * the URL builds a player, attaches a listener, chooses a cache-backed or plain source, prepares
 * it, and releases it when the URL changes or the composable leaves. The player and data source
 * factories live in remembered MutableState, which the AndroidView update block and the pause
 * effect read. The pause flag only toggles playWhenReady on whichever player currently exists.
 */
package com.soldara.patient.dashboard.components

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@Composable
fun ExoPlayerView(
    modifier: Modifier = Modifier,
    videoUrl: String,
    cache: SimpleCache? = null,
    context: Context = LocalContext.current,
    setDuration: (Long) -> Unit,
    loadingState: (Boolean) -> Unit,
    isPaused: Boolean
) {
    // Null until the effect first runs and again after dispose, so every reader goes through a
    // null check.
    val playerState = remember { mutableStateOf<ExoPlayer?>(null) }
    // Set only while null, so one factory is built and then reused for every later URL while this
    // composable stays.
    val dataSourceFactoryState = remember { mutableStateOf<DefaultDataSource.Factory?>(null) }
    val cacheDataSourceFactoryState = remember { mutableStateOf<CacheDataSource.Factory?>(null) }

    // Only a new videoUrl rebuilds the player; changed callbacks or cache are ignored, and the
    // listener keeps the callbacks captured when it was created.
    DisposableEffect(videoUrl) {
        createPlayerEffect(context, cache, setDuration, loadingState, playerState,
            dataSourceFactoryState, cacheDataSourceFactoryState, videoUrl, this)
    }

    // Rerunning on videoUrl reapplies the pause flag to a rebuilt player, which otherwise starts
    // with playWhenReady set to true.
    LaunchedEffect(isPaused, videoUrl) {
        getPlayer(playerState)?.playWhenReady = !isPaused
    }

    // The update block runs again on recomposition and reads playerState, so the shown view picks
    // up a replaced player.
    AndroidView(
        factory = { ctx -> createPlayerView(context, playerState, ctx) },
        modifier = modifier,
        update = { view -> bindPlayerView(playerState, view) }
    )
}

private fun getPlayer(state: MutableState<ExoPlayer?>) = state.value

private fun createPlayerEffect(
    context: Context,
    cache: SimpleCache?,
    setDuration: (Long) -> Unit,
    loadingState: (Boolean) -> Unit,
    playerState: MutableState<ExoPlayer?>,
    dataSourceFactoryState: MutableState<DefaultDataSource.Factory?>,
    cacheDataSourceFactoryState: MutableState<CacheDataSource.Factory?>,
    videoUrl: String,
    scope: DisposableEffectScope
): DisposableEffectResult {

    val view = PlayerView(context)

    val renderersFactory = DefaultRenderersFactory(context)
        .setEnableDecoderFallback(true)

    // Decoder fallback lets playback try another decoder when the preferred one fails to
    // initialise.
    val player = ExoPlayer.Builder(context)
        .setRenderersFactory(renderersFactory)
        .build().apply {
            playWhenReady = true
            // Loops the single item instead of ending.
            repeatMode = Player.REPEAT_MODE_ONE
        }

    player.addListener(object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> loadingState(true)
                // player.duration is in milliseconds and the division truncates, so 15999 ms
                // reports 15.
                Player.STATE_READY -> {
                    // duration is reported in seconds
                    setDuration(player.duration / 1000)
                    loadingState(false)
                }
            }
        }

        // Errors are only logged and the loading flag cleared; playback is not retried.
        override fun onPlayerError(error: PlaybackException) {
            Log.d(
                "ExoPlayerView",
                "error.errorCodeName: ${error.errorCodeName} error.errorCodeName => ${error.cause}",
                error
            )
            loadingState(false)
        }
    })

    setPlayerState(playerState, player)
    view.player = getPlayer(playerState)

    if (getDataSourceFactory(dataSourceFactoryState) == null) {
        // Allows redirects that switch between http and https.
        val httpFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        setDataSourceFactory(dataSourceFactoryState, DefaultDataSource.Factory(context, httpFactory))
    }

    // The !! holds because the block above guarantees the plain factory exists;
    // FLAG_IGNORE_CACHE_ON_ERROR sends reads upstream after a cache error.
    if (getCacheDataSourceFactory(cacheDataSourceFactoryState) == null && cache != null) {
        setCacheDataSourceFactory(cacheDataSourceFactoryState,
            CacheDataSource.Factory().setCache(cache)
                .setUpstreamDataSourceFactory(getDataSourceFactory(dataSourceFactoryState)!!)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR))
    }

    getPlayer(playerState)?.apply {
        // With a cache the pre-cached story video is read through it.
        val cacheFactory = getCacheDataSourceFactory(cacheDataSourceFactoryState)
        // The cache path always uses a progressive source, while the plain path lets the player's
        // default source factory choose from the URI.
        if (cacheFactory != null) {
            setMediaSource(ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl))))
        } else {
            setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
        }
        prepare()
    }

    return object : DisposableEffectResult {
        override fun dispose() {
            // Nulling after release keeps other readers from reaching a released player.
            getPlayer(playerState)?.release()
            setPlayerState(playerState, null)
        }
    }
}

private fun createPlayerView(
    context: Context,
    playerState: MutableState<ExoPlayer?>,
    ctx: Context
): PlayerView {
    val view = PlayerView(context)
    setPlayerState(playerState, getPlayer(playerState))
    // Hides playback controls on the view.
    view.useController = false
    return view
}

private fun setPlayerState(state: MutableState<ExoPlayer?>, player: ExoPlayer?) {
    state.value = player
}

private fun bindPlayerView(playerState: MutableState<ExoPlayer?>, view: PlayerView) {
    view.player = getPlayer(playerState)
    view.useController = false
}

/**
 * Thin accessors over the remembered state; writes here do not rebuild the player.
 */
private fun getDataSourceFactory(state: MutableState<DefaultDataSource.Factory?>) = state.value
private fun setDataSourceFactory(state: MutableState<DefaultDataSource.Factory?>, factory: DefaultDataSource.Factory) {
    state.value = factory
}

private fun getCacheDataSourceFactory(state: MutableState<CacheDataSource.Factory?>) = state.value
private fun setCacheDataSourceFactory(state: MutableState<CacheDataSource.Factory?>, factory: CacheDataSource.Factory) {
    state.value = factory
}
