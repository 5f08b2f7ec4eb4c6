package com.soldara.patient.core

import android.app.Application
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.work.Configuration
import com.soldara.patient.R
import com.soldara.patient.UpdateReceiver
import com.soldara.patient.core.constants.Constants
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AppSession
import com.solreren.base.tools.lang.LanguageService
import com.solreren.repository.Repository
import java.io.File

/** Start-up work every screen relies on, and the story video cache. */
@UnstableApi
class PatientApp : Application(), Configuration.Provider {

    // WorkManager starts on demand from this configuration (the workers run from the first screen).
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        AppContextProvider.initialize(this)
        // The analytics client every screen builds reads its project token from the session.
        BaseModule.saveSession("Patient", null, getString(R.string.analytics_token), null)
        Repository.initialize(this, "Patient")
        AppSession.init(this)
        LanguageService.instance.loadLanguages(this)
        // The trackers send this action without a package, so only a runtime receiver gets it.
        ContextCompat.registerReceiver(
            this,
            UpdateReceiver(),
            IntentFilter("com.solreren.mywidget.UPDATE_ACTION"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        if (simpleCache == null) {
            simpleCache = SimpleCache(
                File(cacheDir, Constants.FILE_DIRECTORY_STORIES_CACHE),
                LeastRecentlyUsedCacheEvictor(STORIES_CACHE_BYTES),
                StandaloneDatabaseProvider(this)
            )
        }
    }

    companion object {
        private const val STORIES_CACHE_BYTES = 100L * 1024 * 1024

        /** Story videos, pre-cached by PreCachingService and played by the stories viewer. */
        var simpleCache: SimpleCache? = null
    }
}
