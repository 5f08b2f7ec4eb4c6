package com.soldara.patient.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.profile.ProfileTestHost.nodes
import com.soldara.patient.profile.ProfileTestHost.open
import com.soldara.patient.profile.ProfileTestHost.start
import com.soldara.patient.profile.ProfileTestHost.tapContaining
import com.soldara.patient.profile.ProfileTestHost.text
import com.soldara.patient.profile.ProfileTestHost.texts
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.model.provider.Provider
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The profile home's body (ProfileScreenDiabetes) in MainActivity's graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [ScannerShadows.ShadowModuleInstall::class, ScannerShadows.ShadowGmsBarcodeScanning::class],
    instrumentedPackages = ["com.google.android.gms.common.moduleinstall", "com.google.mlkit.vision.codescanner"]
)
class ProfileHomeBodyTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        ScannerShadows.alreadyInstalled = false
        ScannerShadows.scansStarted = 0
        start().let { server = it.first; activity = it.second }
    }

    private fun s(id: Int) = activity.getString(id)

    /** Opens the home and skips the terms prompt it opens with. */
    private fun openHome(profile: UserProfile) {
        AccountSession.saveUserProfile(profile)
        open(activity, R.id.profileHomeFragment, bundleOf("deviceDetails" to null))
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.skip_)) })
    }

    private fun patient() = UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", username = "Ana Lee",
        weight = 70.0, height = 170.0, unitSystem = "metric")

    @Test
    fun homeShowsTheProfileAndSendsAHealthAnswer() {
        openHome(patient())
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows("Ana Lee") })
        assertTrue(ComposeWindows.shows(s(R.string.label_full_name_key)))
        assertTrue(ComposeWindows.shows("170"))

        assertTrue(texts(), tapContaining(s(R.string.do_you_smoke)))
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.yes)) })
        val profile = server.account("patient@example.com").profile
        assertTrue(profile.toString(), ComposeWindows.waitFor { profile.get("smokeHabit") != null })
    }

    @Test
    fun unitToggleSwitchesTheMeasurementsToImperial() {
        openHome(patient())
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.units_other_system)) })
        assertTrue(ComposeWindows.waitFor { ComposeWindows.shows("154.3") })
        assertEquals("imperial", AccountSession.getUserProfile().unitSystem)
        assertTrue(ComposeWindows.tap(s(R.string.units_si_system)))
        assertEquals("metric", AccountSession.getUserProfile().unitSystem)
    }

    @Test
    fun careTeamShowsForALinkedDoctor() {
        openHome(patient().copy(doctor = Provider(id = 5L, name = "Dr Lin")))
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows(s(R.string.Profile_Screen_Care_team)) })
    }

    @Test
    fun linkRequestFromTheHomeIsAccepted() {
        val patient = server.account("patient@example.com")
        val doctor = server.account("doctor@example.com").apply { role = "doctor"; profile.addProperty("name", "Dr Lin") }
        val request = JsonObject().apply {
            addProperty("requestId", server.nextId()); addProperty("fromId", doctor.id); addProperty("toId", patient.id)
            addProperty("status", "pending")
        }
        doctor.list("linkRequests").add(request); patient.list("linkRequests").add(request)

        openHome(patient())
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.achievements_label)) })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows("Dr Lin") })
        assertTrue(ComposeWindows.tap("Save"))
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap("Accept") })
        assertTrue(ComposeWindows.waitFor { request.get("status").asString == "approved" })
    }

    @Test
    fun doctorCodeFromTheHomeSendsALinkRequest() {
        val doctor = server.account("doctor@example.com").apply { role = "doctor"; profile.addProperty("name", "Dr Lin") }
        openHome(patient())
        // The scan card draws no text: the home's only clickable node without one.
        assertTrue(texts(), ComposeWindows.waitFor { tapBlankClickable() })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows(s(R.string.submit_code)) })

        val field = nodes(merged = true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(doctor.uid))
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.submit_code)) })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows("Dr Lin") })
        assertTrue(ComposeWindows.tap("Contact"))
        assertTrue(ComposeWindows.waitFor { doctor.list("linkRequests").size == 1 })
    }

    /** Fault: the scan started only when the scanner module had been installed before; now it starts after an install too. */
    @Test
    fun scannerStartsRightAfterItsModuleIsInstalled() {
        ScannerShadows.alreadyInstalled = false
        openHome(patient())
        assertTrue(texts(), ComposeWindows.waitFor { tapBlankClickable() })
        assertTrue(ComposeWindows.waitFor { ScannerShadows.scansStarted == 1 })
    }

    private fun tapBlankClickable(): Boolean {
        val node = nodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).isBlank() }
            ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }
}
