/*
 * Adds platform, language, time-zone, user-type and access-token headers to every outgoing OkHttp
 * request and handles expired sessions. When a token is present, the request is sent once and any
 * non-success status is reported as an analytics event. A 401 then triggers a synchronous token
 * refresh through AccountRepository. The refresh outcome decides between retrying with the new
 * token, resending as is, or forcing a logout that clears AccountSession and related session
 * stores.
 */
package com.solreren.repository.core

import android.content.Intent
import android.net.TrafficStats

import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.session.PatientAppSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.analytics.UserAnalytics
import com.solreren.base.util.SocialMediaUtil
import com.solreren.repository.Repository
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.base.helper.AppContextProvider

import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

class CustomInterceptor : Interceptor {
    companion object {
        const val VALUE_PLATFORM = "android"
        const val KEY_PLATFORM = "x-platform"
        const val KEY_USER_TYPE = "x-user-type"
        private const val KEY_AUTHORIZATION = "Authorization"
        private const val KEY_ACCEPT_LANGUAGE = "Accept-Language"
        private const val KEY_TIME_ZONE = "Time-Zone"
        /**
         * Tags passed to TrafficStats.setThreadStatsTag so the socket traffic of the first attempt
         * and of the post-refresh retry is counted under separate tags.
         */
        private const val THREAD_ID_MAIN = 10001
        private const val THREAD_ID_INTERCEPT = 10002
    }

    /**
     * With a non-empty token, a 401 gets one refresh attempt and one retry. A refresh status of
     * 101 with 400, 401 or 403 logs the user out and returns the original 401. Any other refresh
     * outcome closes the 401 and falls through to the last line, which sends the request a second
     * time with the old token.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read fresh on each call; a null or empty token skips the refresh logic entirely, and the
        // request is sent once at the end without error tracking.
        val token = AccountSession.getAccessToken()
        val request = newRequestWithAccessToken(token, chain.request(), false)

        if (!token.isNullOrEmpty()) {
            TrafficStats.setThreadStatsTag(THREAD_ID_MAIN)
            val response = chain.proceed(request)
            // Runs before the 401 check, so a 401 is reported even when the refresh below then
            // succeeds; for example, an expired token yields one api_error event with status_code
            // 401.
            recordFailedApiEvents(response)
            if (response.code != HttpStatusCode.UNAUTHORIZED.getCode()) {
                return response
            }
            // Without a refresh token there is nothing to renew with, so the session is ended and
            // the unclosed 401 goes back to the caller.
            if (!AccountSession.getRefreshAccessToken().isNullOrEmpty()) {
                // Blocks this network thread until the refresh call finishes.
                val tokenResponse = AccountRepository().getNewTokenSync()

                // 100: token refreshed, 101: refresh failed
                when (tokenResponse.status) {
                    DataResult.SUCCESS -> {
                        // OkHttp requires the earlier response to be closed before the chain
                        // proceeds again, and closing it lets its connection be released.
                        response.closeQuietly()
                        TrafficStats.setThreadStatsTag(THREAD_ID_INTERCEPT)
                        val newTokenSuccessResp = AccountSession.getAccessToken()
                        // Rebuilt from the untouched chain.request() with patch set, so the
                        // refreshed token replaces any Authorization header the caller supplied.
                        return chain.proceed(newRequestWithAccessToken(newTokenSuccessResp, chain.request(), true))
                    }

                    DataResult.FAILURE -> {
                        if (tokenResponse.httpStatus == HttpStatusCode.BAD_REQUEST.getCode() ||
                            tokenResponse.httpStatus == HttpStatusCode.UNAUTHORIZED.getCode() ||
                            tokenResponse.httpStatus == HttpStatusCode.FORBIDDEN.getCode()
                        ) {
                            forceLogout()
                            return response
                        }
                    }
                }
                // Reached for a refresh failure outside 400/401/403 or for any other status; the
                // 401 is closed so the resend at the end can proceed.
                response.closeQuietly()
            } else {
                forceLogout()
                return response
            }
        }
        return chain.proceed(request)
    }

    /**
     * Clears patient content, the analytics identity and stored cards first, then ends the session
     * either through the social-media logout or by relaunching the app.
     */
    private fun forceLogout() {

        if (AccountSession.isPatient()) {
            ContentDataSession.clearContentData()
        }
        UserAnalytics().reset()
        PatientAppSession.clearCards()

        if (AccountSession.getSignInSocialMedia() == true) {
            AccountSession.clearSession()
            SocialMediaUtil.logout()

        } else {
            AccountSession.clearSession()
            var intent: Intent? = null
            // Every context access is a safe call: with no context nothing is launched, and with
            // no package manager the intent stays null.
            val packageManager = AppContextProvider.getInstance().getAppContext()?.packageManager

            if (packageManager != null)
                intent = packageManager.getLaunchIntentForPackage(
                    AppContextProvider.getInstance().getAppContext()?.packageName!!
                )
            // The launch activity receives the custom logout action, and the new-task and
            // clear-task flags start it in a fresh task with earlier screens removed, which
            // starting from a non-activity context requires.
            intent?.setAction("Account.Logout")
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            AppContextProvider.getInstance().getAppContext()?.startActivity(intent)
        }
    }

    private fun recordFailedApiEvents(response: Response) {
        // Only 200, 201, 202 and 204 count as success, so statuses such as 206 or 304 are also
        // reported as api_error.
        if (!(response.code == HttpStatusCode.OK.getCode() ||
                    response.code == HttpStatusCode.CREATED.getCode() ||
                    response.code == HttpStatusCode.ACCEPTED.getCode() ||
                    response.code == HttpStatusCode.NO_CONTENT.getCode())
        ) {
            AnalyticUtil().trackEvent(
                "api_error",
                getApiErrorEventDetails(response)
            )
        }
    }

    private fun getApiErrorEventDetails(response: Response): HashMap<String, String> {
        val eventDetails = HashMap<String, String>()
        eventDetails["status_code"] =
            response.code.toString()
        eventDetails["error_description"] = response.message
        // networkResponse is null when the response did not come from the network, such as a cache
        // hit, and then api_url is empty; it is also empty when no version segment is found.
        if (response.networkResponse != null) {
            eventDetails["api_url"] =
                response.networkResponse?.request?.url?.let { extractPathFromUrl(it) } ?: ""
        } else {
            eventDetails["api_url"] = ""
        }
        return eventDetails
    }

    private fun extractPathFromUrl(url: HttpUrl): String? {
        val segments = url.pathSegments
        // Find the segment containing "v{version}" (e.g., "v1", "v11")
        val versionIndex = segments.indexOfFirst { it.contains(Regex("v\\d+")) }

        // Return path including and after the version segment, or null if not found
        return if (versionIndex != -1) {
            // Example: /api/v2/users/5 has segments [api, v2, users, 5], so versionIndex is 1 and
            // the result is "v2/users/5".
            segments.subList(versionIndex, segments.size).joinToString("/")
        } else null
    }

    /**
     * Builds a copy of the request with the common headers; addHeader appends, so headers already
     * on the request are kept alongside these.
     */
    private fun newRequestWithAccessToken(token: String?, request: Request, patch: Boolean): Request {
        val builder: Request.Builder = request.newBuilder()

        // HEADER_PLATFORM
        builder.addHeader(KEY_PLATFORM, VALUE_PLATFORM)

        // HEADER_ACCEPT_LANGUAGE
        val languageCode = Locale.getDefault().language
        builder.addHeader(KEY_ACCEPT_LANGUAGE, languageCode)

        // HEADER_TIME_ZONE
        builder.addHeader(KEY_TIME_ZONE, TimeZone.getDefault().id)

        // HEADER_USER_TYPE
        Repository.getToken()?.lowercase(Locale.ENGLISH)?.also {
            if (it.isNotEmpty()) builder.addHeader(KEY_USER_TYPE, it)
        }

        // The token is sent as stored, with no scheme prefix added, and no token means no
        // Authorization header; with patch, any existing Authorization header is removed first so
        // only the given token remains.
        if (!token.isNullOrEmpty()) {
            if (patch) {
                builder.removeHeader(KEY_AUTHORIZATION)
                builder.addHeader(KEY_AUTHORIZATION, token)
            } else {
                builder.addHeader(KEY_AUTHORIZATION, token)
            }
        }
        return builder.build()
    }
}
