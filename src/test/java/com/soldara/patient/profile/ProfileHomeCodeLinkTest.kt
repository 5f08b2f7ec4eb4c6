package com.soldara.patient.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.profile.ProfileTestHost.nodes
import com.soldara.patient.profile.ProfileTestHost.openHome
import com.soldara.patient.profile.ProfileTestHost.start
import com.soldara.patient.profile.ProfileTestHost.text
import com.soldara.patient.profile.ProfileTestHost.texts
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The profile home's scan card: the scanner starts; a doctor code typed sends a link request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [ScannerShadows.ShadowModuleInstall::class, ScannerShadows.ShadowGmsBarcodeScanning::class],
    instrumentedPackages = ["com.google.android.gms.common.moduleinstall", "com.google.mlkit.vision.codescanner"]
)
class ProfileHomeCodeLinkTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        ScannerShadows.alreadyInstalled = false
        ScannerShadows.scansStarted = 0
        start().let { server = it.first; activity = it.second }
    }

    private fun s(id: Int) = activity.getString(id)

    private fun openHome() =
        openHome(activity, UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", username = "Ana Lee"))

    @Test
    fun doctorCodeFromTheHomeSendsALinkRequest() {
        val doctor = server.account("doctor@example.com").apply { role = "doctor"; profile.addProperty("name", "Dr Lin") }
        openHome()
        // The scan card draws no text: the home's only clickable node without one.
        assertTrue(texts(), ComposeWindows.waitFor { tapBlankClickable() })
        // Fault mended: the scan started only if the scanner module had been installed before.
        assertTrue(ComposeWindows.waitFor { ScannerShadows.scansStarted == 1 })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows(s(R.string.submit_code)) })

        val field = nodes(merged = true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(doctor.uid))
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.submit_code)) })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows("Dr Lin") })
        assertTrue(ComposeWindows.tap("Contact"))
        assertTrue(ComposeWindows.waitFor { doctor.list("linkRequests").size == 1 })
        val request = doctor.list("linkRequests").single()
        assertEquals(server.account("patient@example.com").id, request.get("fromId").asLong)
        assertEquals("pending", request.get("status").asString)
        assertTrue(ComposeWindows.waitFor { ShadowToast.getTextOfLatestToast() == "Request sent" })
    }

    /** The dashboard's link-a-doctor pop-up: "Scan Now" opens the profile home with the scanner started. */
    @Test
    fun scanNowOnTheDashboardOpensTheScanner() {
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.scan_now)) })
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.profileHomeFragment })
        assertTrue(ComposeWindows.waitFor { ScannerShadows.scansStarted == 1 })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows(s(R.string.submit_code)) })
    }

    private fun tapBlankClickable(): Boolean {
        val node = nodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).isBlank() }
            ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }
}
