package com.solreren.insulin

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Base64
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingSource
import com.google.gson.JsonParser
import com.soldara.patient.core.MainActivity
import com.soldara.patient.dashboard.DashboardFragment
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.Account
import com.soldara.stubserver.Resp
import com.soldara.stubserver.Route
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.insulin.databinding.InsulinRbsCurrentDossageListItemBinding
import com.solreren.insulin.databinding.InsulinRbsDailyDataItemBinding
import com.solreren.insulin.databinding.InsulinRbsHistoryDataItemBinding
import com.solreren.insulin.fragments.history.GlucoseDigestFragment
import com.solreren.insulin.fragments.history.GlucoseHistoryViewAllFragment
import com.solreren.insulin.fragments.patientupdatelist.InsulinInputFragment
import com.solreren.insulin.fragments.patientupdatelist.PatientUpdateListPagingSource
import com.solreren.insulin.fragments.history.InsulinRbsPatientHistoryFragment
import com.solreren.insulin.uicompose.WebAppInterface
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.model.insulin.InsulinRbsModel
import com.solreren.repository.patient.model.insulin.InsulinSchedule
import com.solreren.repository.patient.model.insulin.InsulinType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** The glucose and insulin history, opened from MainActivity by the link the app follows (WeCareNavigation.keyUri). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InsulinHistoryTest {
    private val server: StubServer = HomeTestSupport.startServer()
    private val account = server.account("patient@example.com").also { it.role = "Patient" }
    private val lastMonth = LocalDate.now(ZoneOffset.UTC).minusMonths(1).withDayOfMonth(10)
    private val reading = """{"id":5001,"value":140,"mealContext":"fasting","mealType":"BREAKFAST","dateTime":"${lastMonth}T07:00:00.000Z","source":"MANUAL"}"""

    @After
    fun stop() {
        server.stop()
        System.clearProperty("soldara.server")
    }

    private fun openHistory(): MainActivity {
        HomeTestSupport.signIn(server)
        AccountSession.saveUserProfile(UserProfile(role = "Patient", diabeticStatus = "TYPE_2", dob = "1990-01-01", gender = "female", name = "Ana"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is DashboardFragment })
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.keyUri(null))
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinRbsPatientHistoryFragment })
        return activity
    }

    private fun node(text: String) = ComposeWindows.nodes(merged = false)
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun shows(text: String) = node(text) != null

    /** Taps the history's list action (its clickable ancestor's action), which opens all readings. */
    private fun openAllReadings(activity: MainActivity) {
        generateSequence(ComposeWindows.nodes(merged = false).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.glucose_history)) == true }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps what shows this text, as a finger would (its clickable ancestor's action). */
    private fun tap(text: String) {
        generateSequence(node(text)!!) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        HomeTestSupport.settle(500)
    }

    /** A finger's pull down the screen's middle, past the refresh trigger. */
    private fun pull(activity: MainActivity) {
        val window = activity.window.decorView
        val x = window.width / 2f
        val top = window.height * 0.3f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            HomeTestSupport.settle(16)
        }
        send(MotionEvent.ACTION_DOWN, top)
        for (step in 1..12) send(MotionEvent.ACTION_MOVE, top + step * 25f)
        send(MotionEvent.ACTION_UP, top + 300f)
    }

    /**
     * The prescription shows once its load reports it in force, opens in its dialog listing its dose
     * and is marked read; a reading another device sent reaches the summary when the screen is pulled.
     */
    @Test
    fun showsPrescriptionAndRefreshesOnPull() {
        addPrescriptionInForce(account)
        val activity = openHistory()
        val prescription = activity.getString(R.string.prescription_title)
        assertTrue(ComposeWindows.waitFor { shows(prescription) })

        tap(prescription)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Its list shows the dose set on the server.
        assertTrue(ComposeWindows.waitFor { ComposeWindows.viewTexts(dialog.window!!.decorView).contains("Rapid 4.0 ${activity.getString(R.string.insulin_units)}") })
        assertTrue(ComposeWindows.waitFor { account.list("prescription").first().get("readStatus").asBoolean })
        ShadowDialog.getLatestDialog().dismiss()

        assertFalse(shows("140"))
        account.list("glucose").add(JsonParser.parseString(reading).asJsonObject)
        pull(activity)
        assertTrue(ComposeWindows.waitFor { shows("140") })
        // The summary's fasting average reads in its unit.
        assertTrue(ComposeWindows.waitFor { shows("140.0 ${activity.getString(R.string.glucose_unit)}") })
    }

    /** The digest card opens the monthly report, which settles with the month's figures from the server and saves its PDF. */
    @Test
    fun monthlyDigestOpensWithTheMonthsFiguresAndMakesItsPdf() {
        account.list("glucose").add(JsonParser.parseString(reading).asJsonObject)
        val activity = openHistory()
        val card = activity.getString(R.string.card_title)
        assertTrue(ComposeWindows.waitFor { shows(card) })
        // Paused, the choreographer gives frames only as the clock moves: the report's spinner turns
        // until its page is in, and its frames would otherwise run on at one clock time.
        ShadowChoreographer.setPaused(true)
        tap(card)
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is GlucoseDigestFragment })
        val webView = findWebView(activity.window.decorView)!!
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(page, page.startsWith("file:///android_asset/wellness_report.html?lang="))
        // The host's WebView loads nothing and runs no script: it is told here, as an engine would
        // tell it, that the page is in and then that the report's script has run.
        webView.webViewClient.onPageFinished(webView, page)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("javascript:renderReport(") && script.contains("averageGlucose") && script.contains("140"))
        assertTrue(script, script.contains("${lastMonth.withDayOfMonth(1)}"))
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        ShadowChoreographer.setPaused(false)
        // The report settled: the looper idles again and no spinner is left.
        HomeTestSupport.settle(500)
        assertFalse(ComposeWindows.nodes(merged = false).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })

        // The page's download button hands its PDF to the app's bridge, which saves it to Downloads and shares it.
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as WebAppInterface
        // The host's media store keeps the row (the first in a fresh store is 1); its file is a stream kept here.
        val file = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        val saved = ByteArrayOutputStream()
        shadowOf(webView.context.contentResolver).registerOutputStream(file, saved)
        val pdf = "%PDF-1.4 report"
        bridge.downloadPDF(Base64.encodeToString(pdf.toByteArray(), Base64.DEFAULT), "wellness_report.pdf")
        assertEquals(pdf, String(saved.toByteArray()))
        val share = shadowOf(activity.application).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        assertEquals(file, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    /** A month the server sends with no glucose summary still reports its weight and height. */
    @Test
    fun monthlyDigestWithoutGlucoseSummaryKeepsTheOtherSections() {
        server.routes.add(0, Route("GET", "/api/{v}/health-digest", false) {
            JsonParser.parseString("""{"monthlyGlucoseAverages":[],"weightMonthlyLatestReadings":[{"date":"$lastMonth","weight":72.5}],"height":170.5}""")
        })
        val activity = openHistory()
        val card = activity.getString(R.string.card_title)
        assertTrue(ComposeWindows.waitFor { shows(card) })
        ShadowChoreographer.setPaused(true)
        tap(card)
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is GlucoseDigestFragment })
        val webView = findWebView(activity.window.decorView)!!
        webView.webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        val script = shadowOf(webView).lastEvaluatedJavascript
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        ShadowChoreographer.setPaused(false)
        assertTrue(script, script.contains("weightMonthlyLatestReadings") && script.contains("72.5") && script.contains("170.5"))
    }

    /** A history row bound to a reading by its variable id shows that reading's dose and value. */
    @Test
    fun historyRowShowsTheReadingItIsBoundTo() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.soldara.patient.R.style.Theme_Patient)
        val row = DataBindingUtil.inflate<InsulinRbsHistoryDataItemBinding>(LayoutInflater.from(context), R.layout.insulin_rbs_history_data_item, null, false)
        assertTrue(row.setVariable(BR.rbsModel, InsulinRbsModel(lookupKey = "BREAKFAST", dose = 4.0, rbsValue = 140, insulin = null)))
        row.executePendingBindings()
        assertEquals("4.0", row.doseText.text.toString())
        assertEquals("140", row.rbsValueText.text.toString())
    }

    /** A daily card and a current-dose row bound by their variable ids show their reading's and their dose's values. */
    @Test
    fun dailyCardAndDoseRowShowWhatTheyAreBoundTo() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.soldara.patient.R.style.Theme_Patient))
        val card = DataBindingUtil.inflate<InsulinRbsDailyDataItemBinding>(inflater, R.layout.insulin_rbs_daily_data_item, null, false)
        assertTrue(card.setVariable(BR.rbsModel, InsulinRbsModel(lookupKey = "BREAKFAST", dose = 4.0, rbsValue = 140, insulin = null)))
        val row = DataBindingUtil.inflate<InsulinRbsCurrentDossageListItemBinding>(inflater, R.layout.insulin_rbs_current_dossage_list_item, null, false)
        assertTrue(row.setVariable(BR.schedule, InsulinSchedule(dose = 6.0, insulin = InsulinType(1, "Rapid"), lookupKey = "LUNCH")))
        card.executePendingBindings()
        row.executePendingBindings()
        assertEquals(listOf("4.0", "140"), listOf(card.doseText.text.toString(), card.rbsValueText.text.toString()))
        assertEquals(listOf("6.0", "Rapid"), listOf(row.doseText.text.toString(), row.insulinNameText.text.toString()))
    }

    /** The patient updates' first load lists a patient's reading of today when the server names no next day. */
    @Test
    fun patientUpdatesListTodaysReadings() {
        val doctor = server.account("doctor@example.com").also { it.role = "Doctor" }
        account.profile.addProperty("doctorUid", doctor.uid)
        account.list("glucose").add(JsonParser.parseString("""{"id":5002,"value":120,"mealType":"BREAKFAST","dateTime":"${Instant.now()}"}""").asJsonObject)
        AccountSession.setAccessToken(server.tokens(doctor).get("accessToken").asString)
        val page = runBlocking { PatientUpdateListPagingSource(InsulinRbsRepository()).load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        assertEquals(listOf(account.id), (page as PagingSource.LoadResult.Page).data.map { it.patient?.id })
    }

    /**
     * The history's list action opens all readings, which lists the server's reading with its value
     * and unit; tapped, it opens in the input screen, and the changed value reaches the server
     * with the reading's meal context kept.
     */
    @Test
    fun allReadingsListsTheServersReadingsAndEditsOne() {
        account.list("glucose").add(JsonParser.parseString(reading).asJsonObject.apply { addProperty("unit", "mg/dL") })
        val activity = openHistory()
        openAllReadings(activity)
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is GlucoseHistoryViewAllFragment })
        assertTrue(ComposeWindows.waitFor { ComposeWindows.layOut(); shows("140 mg/dL") })

        tap("140 mg/dL")
        val glucose = activity.getString(R.string.rbs_unit)
        assertTrue(ComposeWindows.waitFor { ComposeWindows.layOut(); HomeTestSupport.currentFragment(activity) is InsulinInputFragment && shows(glucose) })
        val field = generateSequence(node(glucose)!!) { it.parent }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertEquals("140", field.config[SemanticsProperties.EditableText].text)
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("150"))
        HomeTestSupport.settle(300)
        tap(activity.getString(R.string.button_label))
        assertTrue(ComposeWindows.waitFor { account.list("glucose").single().get("value").asLong == 150L })
        assertEquals("fasting", account.list("glucose").single().get("mealContext").asString)
    }

    /** All readings whose first load fails says so, and its button loads them again. */
    @Test
    fun allReadingsShowsAFailedLoadAndLoadsAgain() {
        val activity = openHistory()
        val down = Route("GET", "/api/{v}/glucose", false) { Resp(500, "{}".toByteArray()) }
        server.routes.add(0, down)
        openAllReadings(activity)
        val again = activity.getString(R.string.try_again)
        assertTrue(ComposeWindows.waitFor { ComposeWindows.layOut(); shows(activity.getString(R.string.generic_error_message)) && shows(again) })
        server.routes.remove(down)
        account.list("glucose").add(JsonParser.parseString(reading).asJsonObject.apply { addProperty("unit", "mg/dL") })
        tap(again)
        assertTrue(ComposeWindows.waitFor { ComposeWindows.layOut(); shows("140 mg/dL") })
    }

    /** A remark that fits two lines across the screen but wraps to three inside its card gets the toggle that shows it whole. */
    @Test
    fun allReadingsOffersTheWholeOfALongRemark() {
        account.list("glucose").add(JsonParser.parseString(reading).asJsonObject.apply {
            addProperty("unit", "mg/dL")
            addProperty("remarks", "Ate a late dinner after a long walk in the park, then felt a little dizzy and tired before bedtime")
        })
        val activity = openHistory()
        openAllReadings(activity)
        assertTrue(ComposeWindows.waitFor { ComposeWindows.layOut(); shows("140 mg/dL") })
        assertTrue(ComposeWindows.waitFor(3_000) { ComposeWindows.layOut(); ComposeWindows.nodes(merged = false).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("toggle remarks") == true } })
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }
}

/** Stores on the server a doctor's unread prescription in force for [account]: breakfast, 4 units of Rapid at 08:00. */
internal fun addPrescriptionInForce(account: Account) {
    account.list("prescription").add(JsonParser.parseString(
        """{"patientId":${account.id},"isEnabled":true,"readStatus":false,"schedulerRole":"doctor","scheduler":{"name":"Lee"},
           "updatedAt":"2026-12-01T07:00:00.000Z",
           "schedule":[{"lookupKey":"BREAKFAST","dose":4.0,"prescriptionTime":28800,"insulin":{"id":1,"name":"Rapid"}}]}"""
    ).asJsonObject)
}
