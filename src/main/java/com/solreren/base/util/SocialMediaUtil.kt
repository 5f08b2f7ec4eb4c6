/*
 * Signs the user out by opening a hosted logout page in an external viewer and, unless told not
 * to, relaunching the app afterwards. Both launches go through the shared application context, and
 * each call on it uses a safe call, so a null context starts nothing.
 */
package com.solreren.base.util

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.solreren.base.helper.AppContextProvider

object SocialMediaUtil {

    // Relaunches the app's launch activity in a fresh task, flagged as a logout
    private fun restartApp() {
        val packageManager = AppContextProvider.instance.appContext?.packageManager
        val intent =
            packageManager?.getLaunchIntentForPackage(AppContextProvider.instance.appContext?.packageName!!)
        // The custom action marks this relaunch, so the launch activity can tell it apart from a
        // normal start.
        intent?.action = "Account.Logout"
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // CLEAR_TASK combined with NEW_TASK discards the existing task, so screens from before the
        // logout are gone after the relaunch.
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        AppContextProvider.instance.appContext?.startActivity(intent)
    }

    private fun restartAppFromHandler() {
        restartApp()
    }

    fun logout(restartApp: Boolean = true) {
        val cognitoLogoutUrl = "https://auth.example/logout?client_id=YOUR_COGNITO_CLIENT_ID&logout_uri=authapp://"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(cognitoLogoutUrl))
        // NEW_TASK is required because the activity is started from an application context rather
        // than from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        AppContextProvider.instance.appContext?.startActivity(intent)

        if (restartApp) {
            // The relaunch is posted to the main looper 300 ms later, so it runs after this call
            // has returned.
            Handler(Looper.getMainLooper()).postDelayed(
                { restartAppFromHandler() }, 300
            )
        }
    }


}
