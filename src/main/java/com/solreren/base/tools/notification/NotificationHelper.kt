/*
 * Builds Android notifications and posts them, either from explicit title, description and id
 * values or from a PushPayload. buildNotification only returns a Notification. Its path runs
 * through createBuilder, createPendingIntent (deep-link launch or plain launch) and
 * createBaseBuilder. showNotification first sends chat-status payload types out as a local
 * broadcast and may return there. Otherwise it builds from the payload, registers the payload's
 * channel on Android O and later, and posts the notification. For patient sessions, every
 * chat-status broadcast also updates the special flag in AccountSession.
 */
package com.solreren.base.tools.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.solreren.base.BaseModule
import com.solreren.base.R
import com.solreren.base.model.PushPayload
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation

object NotificationHelper {
    
    /**
     * The insulinType argument becomes the URI string, so it decides whether a tap opens a deep
     * link or a plain app launch; the caller is responsible for posting the result.
     */
    fun buildNotification(
        context: Context,
        title: String,
        id: Long,
        description: String?,
        insulinType: String,
        action: String? = null
    ): Notification? {
        val builder = createBuilder(
            context = context,
            title = title,
            id = id,
            description = description,
            uriString = insulinType,
            action = action
        )
        
        return builder?.build()
    }
    
    fun showNotification(context: Context, pushPayload: PushPayload?) {
        // Assignment changes are only broadcast; special-marking changes are broadcast and also shown
        when (pushPayload?.type) {
            "MARKED_SPECIAL",
            "UNMARKED_SPECIAL" -> {
                broadcastChatStatus(context, pushPayload)
            }
            "PATIENT_ASSIGNED",
            "PATIENT_UNASSIGNED" -> {
                broadcastChatStatus(context, pushPayload)
                return
            }
        }
        
        // A null payload matches no when branch and returns here, so nothing is built or posted
        // for it.
        val builder = createPayloadBuilder(context, pushPayload ?: return)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        // Channels exist only from API 26, and the payload's channelId must match the ID given to
        // the builder in createPayloadBuilder. Re-creating an existing channel on every push
        // updates only its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                pushPayload.channelId,
                getChannelName(context, pushPayload.channelId),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = pushPayload.description
            }
            notificationManager.createNotificationChannel(channel)
        }
        
        // The tag keeps chats apart: the same id under two different chatChannelSid values gives
        // two notifications, while a repeated tag and id replaces the earlier one.
        if (pushPayload.chatChannelSid.isNullOrEmpty()) {
            notificationManager.notify(pushPayload.id, builder.build())
        } else {
            notificationManager.notify(pushPayload.chatChannelSid, pushPayload.id, builder.build())
        }
    }
    
    /**
     * Adds the tap action to the shared base appearance; no content intent is set when
     * createPendingIntent returns null.
     */
    private fun createBuilder(
        context: Context,
        title: String,
        id: Long,
        description: String?,
        uriString: String,
        action: String?
    ): NotificationCompat.Builder {
        val pendingIntent = createPendingIntent(
            context = context,
            id = id,
            uriString = uriString,
            action = action
        )
        
        return createBaseBuilder(context, title, description).apply {
            pendingIntent?.let { setContentIntent(it) }
            setSubText("")
        }
    }
    
    /**
     * The request code is the Long id narrowed to Int, which keeps only the low 32 bits:
     * 4294967297 becomes 1. A PendingIntent with a matching request code and intent is reused, and
     * FLAG_UPDATE_CURRENT replaces its extras with the newest URI.
     */
    private fun createPendingIntent(
        context: Context,
        id: Long,
        uriString: String,
        action: String?
    ): PendingIntent? {
        val uri = buildNavigationUri(uriString)
        
        return if (uri != null) {
            // apply runs on a nullable Intent, so the action is set only when a launch intent
            // exists and an action was given.
            val launchIntent = createLaunchIntentWithUri(context, uri).apply {
                action?.let { this?.action = it }
            }
            PendingIntent.getActivity(
                context,
                id.toInt(),
                launchIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // FLAG_IMMUTABLE exists from API 23 and an explicit mutability flag is
                    // required from API 31, so older versions get only FLAG_UPDATE_CURRENT.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        } else {
            // A URI that can't be built falls back to plain app launch under one fixed request
            // code, shared by every such notification and reusable on each tap.
            val defaultIntent = createDefaultLaunchIntent(context)
            PendingIntent.getActivity(
                context,
                123,
                defaultIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        }
    }
    
    /**
     * A null or empty description gives an empty collapsed text line and "Tap to see details" as
     * the expanded text; any other description is used for both.
     */
    private fun createBaseBuilder(
        context: Context,
        title: String,
        description: String?
    ): NotificationCompat.Builder {
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.notification_big_picture)
        val notificationText = if (description.isNullOrEmpty()) "" else description
        val bigText = if (description.isNullOrEmpty()) "Tap to see details" else description
        
        return NotificationCompat.Builder(context, "22222").apply {
            setAutoCancel(true)
            setDefaults(-1)
            setPriority(Notification.PRIORITY_HIGH)
            setSmallIcon(R.drawable.ic_notification)
            setColor(ContextCompat.getColor(context, R.color.notification_color))
            setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(largeIcon)
            )
            setContentTitle(title)
            setContentText(notificationText)
            setSound(getDefaultSoundUri())
            setColor(ContextCompat.getColor(context, R.color.notification_accent))
            setColorized(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        }
    }
    
    /**
     * Returns null when the package has no launcher activity. NEW_TASK together with CLEAR_TASK
     * clears the existing task, so the launcher activity starts fresh and reads the URI from the
     * nested Bundle extra.
     */
    private fun createLaunchIntentWithUri(
        context: Context,
        uri: Uri
    ): Intent? {
        return context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(
                    "NotificationContracts.Bundle.Data",
                    Bundle().apply {
                        putString(
                            "NotificationContracts.Bundle.Data.Param.Uri",
                            uri.toString()
                        )
                    }
                )
            }
    }
    
    /**
     * Without CLEAR_TASK, the existing task is kept, and the launcher activity is brought to the
     * top instead of being restarted.
     */
    private fun createDefaultLaunchIntent(context: Context): Intent? {
        return context.packageManager
            .getLaunchIntentForPackage(context.packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }
    
    /**
     * Unlike createBaseBuilder, this builder uses the payload's own channel, title and description
     * directly, with no fallback text when the description is empty.
     */
    private fun createPayloadBuilder(context: Context, payload: PushPayload): NotificationCompat.Builder {
        val pendingIntent = NotificationUriHelper.createPendingIntent(context, payload)
        
        return NotificationCompat.Builder(context, payload.channelId).apply {
            setAutoCancel(true)
            setDefaults(-1)
            setPriority(Notification.PRIORITY_HIGH)
            // The small icon follows BaseModule.isPatient(), while the chat-status handling below
            // checks AccountSession.isPatient().
            val iconId = if (BaseModule.isPatient()) R.drawable.ic_notification else R.drawable.ic_notification_secondary
            setSmallIcon(iconId)
            setColor(ContextCompat.getColor(context, R.color.notification_color))
            setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification)
                )
            )
            setContentTitle(payload.title)
            setContentText(payload.description)
            setSound(getDefaultSoundUri())
            setColorized(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(payload.description))
            
            pendingIntent?.let { setContentIntent(it) }
            // The subtext is set only for non-empty values, so a blank subText leaves no subtext
            // line.
            payload.subText?.takeIf { it.isNotEmpty() }?.let { setSubText(it) }
        }
    }
    
    /**
     * A null result sends createPendingIntent to the plain-launch fallback.
     */
    private fun buildNavigationUri(uriString: String): Uri? {
        return WeCareNavigation.insulinUri(null, uriString)
    }
    
    /**
     * For patient sessions, every type except UNMARKED_SPECIAL sets the flag to true:
     * "MARKED_SPECIAL" gives true, "UNMARKED_SPECIAL" gives false, and "PATIENT_ASSIGNED" also
     * gives true.
     */
    private fun broadcastChatStatus(context: Context, pushPayload: PushPayload?) {
        if (AccountSession.isPatient()) {
            AccountSession.setSpecial(pushPayload?.type != "UNMARKED_SPECIAL")
        }
        // Receivers registered in this process for the "CHAT_STATUS" action get the payload type
        // under the "STATUS" extra.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("CHAT_STATUS").apply {
                putExtra(
                    "STATUS",
                    pushPayload?.type
                )
            }
        )
    }
    
    private fun getDefaultSoundUri(): Uri {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }
    
    /**
     * A null or unrecognised channel ID gets the default channel name.
     */
    private fun getChannelName(context: Context, channelId: String?): String {
        return when (channelId) {
            "notification_channel_chat" -> context.getString(R.string.notification_channel_chat_name)
            else -> context.getString(R.string.notification_channel_default_name)
        }
    }
}
