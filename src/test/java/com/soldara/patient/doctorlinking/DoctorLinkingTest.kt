package com.soldara.patient.doctorlinking

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldara.patient.doctorlinking.bottomsheet.LinkRequestBottomSheet
import com.soldara.patient.doctorlinking.bottomsheet.ScanQrBottomSheet
import com.soldara.patient.doctorlinking.viewmode.LinkRequestViewModel
import com.soldara.patient.doctorlinking.viewmode.ScanQrViewModel
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.google.gson.JsonObject
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Shows one doctor-linking overlay as the profile home composes it (its scan and link-request flags). */
class LinkingHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.soldara.patient.R.style.Theme_Patient)
        super.onCreate(savedInstanceState)
        setContent { content() }
    }

    companion object { var content: @androidx.compose.runtime.Composable () -> Unit = {} }
}

/** Doctor linking against the stand-in server: a doctor code leads to the doctor's details and a link request; a received request is accepted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DoctorLinkingTest {
    private lateinit var server: StubServer
    private lateinit var doctor: com.soldara.stubserver.Account
    private lateinit var patient: com.soldara.stubserver.Account

    @Before
    fun setUp() {
        AppContextProvider.initialize(RuntimeEnvironment.getApplication())
        BaseModule.saveSession("Patient", null, "analytics-token", null)
        server = HomeTestSupport.startServer()
        HomeTestSupport.signOut()
        HomeTestSupport.signIn(server)
        patient = server.account("patient@example.com")
        doctor = server.account("doctor@example.com").apply { role = "doctor"; profile.addProperty("name", "Dr Lin") }
    }

    @Test
    fun doctorCodeShowsTheDoctorAndSendsALinkRequest() {
        var linked: String? = null
        LinkingHost.content = {
            ScanQrBottomSheet(viewModel<ScanQrViewModel>(), doctor.uid, onDismissRequest = {}, linkedSuccessfully = { linked = it })
        }
        Robolectric.buildActivity(LinkingHost::class.java).setup()

        assertTrue(ComposeWindows.waitFor { ComposeWindows.shows("Dr Lin") })   // the doctor details dialog
        assertTrue(ComposeWindows.tap("Contact"))                               // its link button
        assertTrue(ComposeWindows.waitFor { linked != null })
        assertEquals("Request sent", linked)
        val request = doctor.list("linkRequests").single()
        assertEquals(patient.id, request.get("fromId").asLong)
        assertEquals("pending", request.get("status").asString)
    }

    @Test
    fun receivedLinkRequestIsAccepted() {
        val request = JsonObject().apply {
            addProperty("requestId", server.nextId()); addProperty("fromId", doctor.id); addProperty("toId", patient.id)
            addProperty("status", "pending")
        }
        doctor.list("linkRequests").add(request); patient.list("linkRequests").add(request)
        val received = UserProfile(id = request.get("requestId").asLong, name = "Dr Lin", uid = doctor.uid).apply { requestType = "received" }
        var message: String? = null
        LinkingHost.content = {
            LinkRequestBottomSheet(listOf(received), onDismissRequest = {}, onNavigateToSupportPage = {},
                linkActionTaken = { message = it }, linkRequestViewModel = viewModel<LinkRequestViewModel>())
        }
        Robolectric.buildActivity(LinkingHost::class.java).setup()

        assertTrue(ComposeWindows.waitFor { ComposeWindows.shows("Dr Lin") })
        assertTrue(ComposeWindows.tap("Save"))                                  // the card's approve button
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap("Accept") })     // the confirmation dialog
        assertTrue(ComposeWindows.waitFor { message != null })
        assertEquals("approved", request.get("status").asString)
        assertEquals(doctor.uid, patient.profile.get("doctorUid").asString)
    }
}
