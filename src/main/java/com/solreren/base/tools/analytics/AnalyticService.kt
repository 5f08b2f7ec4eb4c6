/*
 * Keeps one lazily created holder for the Mixpanel client and hands the client out through
 * getMixpanel. The client is built on first request from the app context and the token from
 * BaseModule, and is built again if it is found missing.
 */
package com.solreren.base.tools.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider

class AnalyticService private constructor() {

    private var mixpanelApi: MixpanelAPI? = null

    companion object {
        private var instance: AnalyticService? = null

        /**
         * Holder and client are checked separately, so a holder whose client is still null gets
         * one on the next call.
         */
        private fun ensureInstance(): AnalyticService {
            if (instance == null) {
                instance = AnalyticService()
            }
            if (instance?.mixpanelApi == null) {
                instance?.mixpanelApi =
                    MixpanelAPI.getInstance(
                        AppContextProvider.getInstance().appContext,
                        BaseModule.getAuthToken(),
                        true
                    )
            }

            return instance!!
        }

        /**
         * Synchronized on the companion, so concurrent first calls create only one holder and
         * client.
         */
        @Synchronized
        fun getMixpanel(): MixpanelAPI {
            return ensureInstance().mixpanelApi!!
        }
    }
}
