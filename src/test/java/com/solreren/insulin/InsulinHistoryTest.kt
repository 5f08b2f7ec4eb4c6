package com.solreren.insulin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.solreren.insulin.fragments.history.InsulinRbsPatientHistoryFragment
import com.solreren.insulin.viewmodel.InsulinRbsHistoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InsulinHistoryTest {
    private val host = InsulinTestHost()

    @After
    fun tearDown() = host.stop()

    private lateinit var fragment: InsulinRbsPatientHistoryFragment

    private fun openHistory(): InsulinRbsHistoryViewModel {
        host.account.list("glucose").add(JsonParser.parseString(
            """{"id":5001,"value":140,"mealContext":"fasting","mealType":"BREAKFAST","dateTime":"2026-12-01T07:00:00.000Z","source":"MANUAL"}"""
        ).asJsonObject)
        host.account.list("prescription").add(JsonParser.parseString(
            """{"patientId":${host.account.id},"isEnabled":true,"readStatus":false,"schedulerRole":"doctor","scheduler":{"name":"Lee"},
               "updatedAt":"2026-12-01T07:00:00.000Z",
               "schedule":[{"lookupKey":"BREAKFAST","dose":4.0,"prescriptionTime":28800,"insulin":{"id":1,"name":"Rapid"}}]}"""
        ).asJsonObject)
        fragment = host.open("app://soldara.patient/key?key=INSULIN") as InsulinRbsPatientHistoryFragment
        return ViewModelProvider(fragment)[InsulinRbsHistoryViewModel::class.java]
    }

    /** The patient's history loads its summary and prescription; opening the prescription marks it read. */
    @Test
    fun showsSummaryAndPrescription() {
        val vm = openHistory()
        assertTrue(host.waitFor { vm.glucoseSummary.value?.status == 100 && vm.prescriptions.value?.status == 100 })
        assertEquals("140", vm.glucoseSummary.value?.data?.latestReading)

        fragment.eventHandler.onPrescriptionClick()
        host.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(host.waitFor { host.account.list("prescription").first().get("readStatus").asBoolean })
    }

    /** The monthly digest opens the report page in a WebView. */
    @Test
    fun opensMonthlyDigest() {
        val vm = openHistory()
        assertTrue(host.waitFor { vm.healthDigest.value?.status == 100 })
        fragment.eventHandler.onHealthDigestClick()
        assertTrue(host.waitFor { host.navController.currentDestination?.id == R.id.glucoseDigestFragment })

        val webView = findWebView(host.activity.window.decorView)!!
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("file:///android_asset/wellness_report.html?lang="))
        val page = host.activity.assets.open("wellness_report.html").bufferedReader().readText()
        assertTrue(page.contains("function renderReport(json)") && page.contains("Android.downloadPDF"))
    }

    /** History leads to all readings, and from there to a new reading. */
    @Test
    fun opensAllReadingsAndInput() {
        openHistory()
        fragment.eventHandler.onHistoryClick()
        assertTrue(host.waitFor { host.navController.currentDestination?.id == R.id.glucoseHistoryViewAllFragment })
        assertEquals(0L, host.navController.currentBackStackEntry?.arguments?.getLong("patientId"))

        val viewAll = host.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment
            as com.solreren.insulin.fragments.history.GlucoseHistoryViewAllFragment
        viewAll.EventHandler().onAddClick()
        assertTrue(host.waitFor { host.navController.currentDestination?.id == R.id.insulinInputFragment })
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }
}
