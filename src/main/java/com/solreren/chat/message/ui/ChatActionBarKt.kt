/*
 * Draws the chat screen's top bar in Compose from MessageViewModel state and passes taps on to the
 * fragment's MessageHandler. The left row holds an optional flag button, a round avatar with an
 * optional badge, and two text lines. A second row sits at the end of the outer Box and holds the
 * admin and session action buttons. The avatar URL, badge, chat name and second text line are
 * watched with observeAsState, so changes redraw the bar. adminFlag and userSession are read from
 * their current value. Each click goes through a small private helper that calls one handler
 * method.
 */
@file:JvmName("ChatActionBarKt")

package com.solreren.chat.message.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.solreren.base.session.AccountSession
import com.solreren.chat.R
import com.solreren.chat.message.MessageFragment
import com.solreren.chat.message.MessageViewModel
import com.solreren.theme.textSecondaryColor
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular12

/**
 * Both rows share the outer Box, so the end-aligned action row is drawn over the right part of the
 * 64 dp row and takes no space of its own.
 */
@Composable
fun ShowActionBar(
    eventHandler: MessageFragment.MessageHandler,
    msgViewModel: MessageViewModel
) {
    // Stays null until the view model has a URL. A null URL sends coil to the error painter, which
    // is the same placeholder image.
    val avatarPath = msgViewModel.avatarPath.observeAsState()
    val avatarDrawable = msgViewModel.placeholderImage.observeAsState()
    Box(Modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(64.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                Modifier
                    .height(64.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Compared with false so that a null flag hides the button. With the check in the
                // end row, a true flag swaps the flag button for the secondary action, and null
                // shows neither.
                if (msgViewModel.adminFlag.value == false) {
                    Box(
                        Modifier
                            .width(42.dp)
                            .height(48.dp)
                            .clickable { onFlagClick(eventHandler) },
                        contentAlignment = Alignment.Center
                    )
                    {
                        Image(
                            painter = painterResource(R.drawable.ic_flag_action),
                            contentDescription = stringResource(R.string.flag_action_description)
                        )
                    }
                }
                // run only limits the scope of placeholderRes to the avatar block.
                run {
                    // Placeholder avatar depends on the signed-in account type
                    val placeholderRes =
                        if (AccountSession.isCoach()) R.drawable.avatar_placeholder_coach else R.drawable.avatar_placeholder
                    Box(contentAlignment = Alignment.Center) {
                        // The memory cache and crossfade keep the avatar from flashing when the
                        // bar recomposes with the same URL.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(avatarPath.avatarUrl())
                                .crossfade(true)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .build(),
                            contentDescription = stringResource(R.string.avatar_description),
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape),
                            placeholder = painterResource(placeholderRes),
                            error = painterResource(placeholderRes)
                        )
                        // The badge is drawn only when the view model gives a drawable resource
                        // id. It is 12 dp and sits in the bottom-end corner of the 40 dp avatar.
                        avatarDrawable.value?.let {
                            val placeholderPainter: Painter = painterResource(it)
                            Image(
                                placeholderPainter, stringResource(com.solreren.healthvault.R.string.avatar_badge_description),
                                Modifier
                                    .size(12.dp)
                                    .align(Alignment.BottomEnd),
                            )
                        }
                    }
                }
                val chatName = msgViewModel.chatName.observeAsState()
                val lastMessage = msgViewModel.progressState.observeAsState()
                Column(Modifier.padding(start = 6.dp), horizontalAlignment = Alignment.Start) {
                    // apply works only as a null guard, so the name line is left out until a name
                    // exists.
                    chatName.value?.apply {
                        textRobotoMedium16(
                            text = chatName.value!!,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            colorTint = textSecondaryColor()
                        )
                    }
                    // The second line shows progressState as text and, like the name, is skipped
                    // while null.
                    lastMessage.value?.apply {
                        textRobotoRegular12(
                            text = lastMessage.value!!,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            colorTint = textSecondaryColor()
                        )
                    }
                }
            }
        }
        Row(Modifier.align(Alignment.CenterEnd)) {
            // True shows the 48 dp secondary action; false or null shows nothing here.
            if (msgViewModel.adminFlag.value == true) {
                Image(
                    painter = painterResource(R.drawable.ic_secondary_action),
                    contentDescription = stringResource(R.string.secondary_action_description),
                    modifier = Modifier
                        .size(48.dp)
                        .clickable { onSecondaryActionClick(eventHandler) },
                    contentScale = ContentScale.Fit
                )
            }
            // The primary action shows only when userSession is exactly true. It does not depend
            // on adminFlag, so both buttons can appear side by side.
            if (msgViewModel.userSession.value == true) {
                Image(
                    painter = painterResource(R.drawable.ic_primary_action),
                    contentDescription = stringResource(R.string.primary_action_description),
                    modifier = Modifier
                        .size(48.dp)
                        .clickable { onPrimaryActionClick(eventHandler) },
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Returns the observed URL, which may be null; AsyncImage accepts it as its data.
 */
private fun State<String?>.avatarUrl() = value

/**
 * Each click helper just forwards to one MessageHandler callback and keeps no state of its own.
 */
private fun onPrimaryActionClick(eventHandler: MessageFragment.MessageHandler) {
    eventHandler.onPrimaryAction()
}

private fun onSecondaryActionClick(eventHandler: MessageFragment.MessageHandler) {
    eventHandler.onSecondaryAction()
}

private fun onFlagClick(eventHandler: MessageFragment.MessageHandler) {
    eventHandler.onFlagAction()
}
