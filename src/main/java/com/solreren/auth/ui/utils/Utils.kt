/*
 * Helpers for the auth screens. They give a fixed two-country list, look up a localized title from
 * a source tag, and log the user out. Logout clears local session state, then either signs out of
 * social media or relaunches the app's launcher activity on a fresh task.
 */
package com.solreren.auth.ui.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.solreren.auth.R
import com.solreren.auth.tool.OnBoardingManager
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.Country
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.session.PatientAppSession
import com.solreren.base.tools.analytics.UserAnalytics
import com.solreren.base.util.SocialMediaUtil
import com.solreren.repository.worker.LogoutWorker

/**
 * Each call builds a new mutable list, so callers can change it without affecting later calls.
 * listOrder sets the order: Myanmar first, India second.
 */
fun getDefaultCountries(): MutableList<Country> {
    val countries = mutableListOf<Country>()

    countries.add(
        Country(
            name = "Myanmar",
            lookupKey = "MMR",
            countryCode = "+95",
            listOrder = 1,
        )
    )

    countries.add(
        Country(
            name = "India",
            lookupKey = "IND",
            countryCode = "+91",
            listOrder = 2,
        )
    )

    return countries
}

/**
 * The worker, analytics, content, card and onboarding resets run before the branch, so both kinds
 * of sign-out clear them.
 */
fun logout() {
    LogoutWorker.enqueue()
    UserAnalytics().reset()
    ContentDataSession.clearContentData()
    PatientAppSession.clearCards()
    OnBoardingManager.getInstance().reset()

    // The comparison with true treats a null result the same as a non-social sign-in. The social
    // path returns early, so the app is not relaunched.
    if (AccountSession.getSignInSocialMedia() == true) {
        AccountSession.clearSession()
        SocialMediaUtil.logout()
        return
    }

    AccountSession.clearSession()

    // The regular sign-out path restarts the app at its launcher activity instead of staying on
    // the current screen.
    val context: Context? =
        AppContextProvider.getInstance().appContext
    val pm: PackageManager? = context?.packageManager
    var mStartActivity = pm?.getLaunchIntentForPackage(
        AppContextProvider.getInstance().appContext?.packageName!!
    )

    if (mStartActivity != null) {
        mStartActivity.action = "Account.Logout"
    }
    mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    if (mStartActivity != null) {
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    }

    // CLEAR_TASK together with NEW_TASK clears the existing task, so back cannot return to
    // signed-in screens.
    mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

    mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

    AppContextProvider.getInstance().appContext?.startActivity(mStartActivity)
}

/**
 * Returns null for a null or unknown tag, and also when the app context is null.
 */
fun getTitleForSource(source: String?): String? {
    return when(source) {
        "from.login" -> AppContextProvider.getInstance().appContext?.getString(R.string.title_from_login)
        "from.signup" -> AppContextProvider.getInstance().appContext?.getString(R.string.title_from_signup)
        "from.edit" -> AppContextProvider.getInstance().appContext?.getString(R.string.title_from_edit)
        else -> null
    }
}
