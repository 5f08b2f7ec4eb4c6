/*
 * Shows a media3 ExoPlayer for one URL in a fixed-height black player view. The player is created
 * and prepared once per URL and released when it is replaced or leaves composition. It is
 * re-seeked whenever the play flag, item index or position changes. The view factory attaches the
 * player once, and update re-attaches it so that a new player for a new URL reaches the existing
 * view.
 */
package com.soldara.contents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@Composable
fun ExoPlayerView(
    url: String,
    playWhenReady: Boolean,
    mediaItemIndex: Int,
    positionMs: Long,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // Keyed on url, so a new URL builds a new player with 10-second seek steps. The
    // DisposableEffect below releases the old player.
    val player = remember(url) {
        ExoPlayer.Builder(context)
            .setSeekBackIncrementMs(10_000)
            .setSeekForwardIncrementMs(10_000)
            .build()
            .apply {
                setMediaItem(MediaItem.fromUri(url))
                prepare()
            }
    }

    // Keyed on the player, so a player that is replaced or removed is released.
    DisposableEffect(player) {
        onDispose {
            player.release()
        }
    }

    // Runs on first composition and again after any of these keys changes, seeking to the given
    // item index and millisecond position.
    LaunchedEffect(url, playWhenReady, mediaItemIndex, positionMs) {
        player.playWhenReady = playWhenReady
        player.seekTo(mediaItemIndex, positionMs)
    }

    AndroidView(
        modifier = modifier
            .background(Color.Black)
            .fillMaxWidth()
            .height(220.dp),
        factory = {
            PlayerView(it).apply {
                setPlayer(player)
                useController = true
                setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            }
        },
        update = { view ->
            view.player = player
        }
    )
}
