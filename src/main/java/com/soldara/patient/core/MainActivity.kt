package com.soldara.patient.core

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.soldara.patient.R
import com.soldara.patient.glucosedaywidget.UpdateApiWorker
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.util.GlucoseDayWidgetUpdater

/**
 * The launcher: hosts the app's navigation graph, whose start is the splash. The splash reads this
 * activity's intent (its action, deep link and extras) to route.
 */
class MainActivity : AppCompatActivity(), GlucoseDayWidgetUpdater {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager(newBase).wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A pending language switch restarts the activity before anything is shown.
        if (!LanguageManager(this).handleSwitchAttempt(this)) return
        setContentView(R.layout.activity_main)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Screens set a launch action and restart this activity: start again at the splash with it.
        setIntent(intent)
        recreate()
    }

    fun setWhiteStatusBar() {
        window.statusBarColor = Color.WHITE
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /** Fetches today's glucose readings; the worker hands them on to the glucose-day widget. */
    override fun updateWidget() {
        WorkManager.getInstance(applicationContext)
            .enqueue(OneTimeWorkRequestBuilder<UpdateApiWorker>().build())
    }
}
