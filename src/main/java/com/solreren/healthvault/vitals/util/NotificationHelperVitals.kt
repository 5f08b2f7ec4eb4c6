/*
 * Builds, but does not post, a vitals notification whose tap opens the app's launch activity.
 * createNotification passes the code to the pending-intent step, which picks a navigation URI.
 * When a URI is found, it goes into a nested bundle on a launch intent, and the request code comes
 * from postId. When no URI is found, a fixed request code and a plain launch intent are used. That
 * intent is attached to a builder with fixed icon, color, sound and text styling.
 */
package com.solreren.healthvault.vitals.util

import android.app.Notification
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

import com.solreren.base.R
import com.solreren.base.model.PushPayload
import com.solreren.base.tools.WeCareNavigation

object NotificationHelperVitals {

    private fun defaultSoundUri(): Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    private fun createBuilder(
        context: Context,
        title: String,
        message: String?
    ): NotificationCompat.Builder {
        // On Android 8.0 and later the notification only shows if a channel with this id exists.
        // setColor and setStyle are each called twice, and the later calls replace the earlier
        // ones, so color o and the big-text style apply.
        return NotificationCompat.Builder(context, "22222")
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.Y)
            .setColor(ContextCompat.getColor(context, R.color.a))
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.t0
                        )
                    )
            )
            .setContentTitle(title)
            .setContentText(message.orEmpty().ifEmpty { "" })
            .setSound(defaultSoundUri())
            .setColor(ContextCompat.getColor(context, R.color.o))
            .setColorized(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(if (message.isNullOrEmpty()) "Tap to see details" else message)
            )
    }


    /**
     * Returns null when the package has no launch activity, and the null carries through to
     * PendingIntent.getActivity. The CLEAR_TASK and NEW_TASK flags start the activity in a fresh
     * task.
     */
    private fun createLaunchIntent(context: Context, uri: Uri): Intent? {
        val pm = context.packageManager
        val intent = pm.getLaunchIntentForPackage(context.packageName)

        intent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The URI travels as a string inside a bundle nested under its own extra key, so the
        // reading side must unwrap both levels.
        val bundle = Bundle().apply {
            putString("NotificationContracts.Bundle.Data.Param.Uri", uri.toString())
        }

        intent?.putExtra("NotificationContracts.Bundle.Data", bundle)
        return intent
    }

    /**
     * The URI branch uses postId as the request code with UPDATE_CURRENT, so each post gets its
     * own PendingIntent and a repeat post refreshes its extras. Otherwise the code is fixed at 123
     * and the intent is ONE_SHOT.
     */
    private fun createPendingIntent(context: Context, postId: Long, code: Int?): PendingIntent? {
        val uri = resolveNavigationUri(code = code)
        if (uri != null) {
            val launchIntent = createLaunchIntent(context, uri)
            val legacy = PendingIntent.FLAG_UPDATE_CURRENT
            // FLAG_IMMUTABLE exists from API 23, and Android 12 and later require every
            // PendingIntent to state its mutability.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or legacy
            } else legacy
            // toInt keeps only the low 32 bits, so postId 4294967297 gives request code 1 and can
            // collide with post 1.
            return PendingIntent.getActivity(context, postId.toInt(), launchIntent, flags)
        } else {
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            else PendingIntent.FLAG_ONE_SHOT

            return PendingIntent.getActivity(context, 123, createDefaultLaunchIntent(context), flags)
        }
    }

    private fun createDefaultLaunchIntent(context: Context): Intent? {
        val pm = context.packageManager
        val intent = pm.getLaunchIntentForPackage(context.packageName)
        intent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    private fun buildNotificationWithIntent(
        context: Context,
        title: String,
        postId: Long,
        code: Int?
        ): NotificationCompat.Builder {
        val pending = createPendingIntent(context, postId, code)
        // Passing an empty message leaves the content text blank and makes the expanded text read
        // "Tap to see details". The content intent is set only when a PendingIntent was created.
        return createBuilder(context, title, "").apply { pending?.let { setContentIntent(it) }; setSubText("") }
    }

    /**
     * With no payload, code 1010 leads to homeUri and any other code, including null, leads to
     * backToHomeUri. The shown callers pass only a code.
     */
    private fun resolveNavigationUri(payload: PushPayload? = null, code: Int? = null): Uri? = when (payload) {
        null -> when (code) {
            1010 -> WeCareNavigation.homeUri()
            else -> WeCareNavigation.backToHomeUri()
        }
        else -> {
            // every payload type opens the home screen
            payload.type
            WeCareNavigation.homeUri()
        }
    }


    /**
     * The caller must post the result through a NotificationManager.
     */
    fun createNotification(context: Context, title: String, postId: Long,
                           code: Int?): Notification {
        return buildNotificationWithIntent(context, title, postId, code).build()
    }


}
