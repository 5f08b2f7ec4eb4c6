/*
 * Robolectric tests open the profile home with a chosen session profile and check its doctor
 * content against the server's accounts. A profile that carries a doctor shows the care team card.
 * A pending link request seeded on both accounts appears once the achievements tab is tapped, and
 * accepting it makes the server approve it and tie the doctor to the patient.
 */
package com.soldara.patient.profile

import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.profile.ProfileTestHost.openHome
import com.soldara.patient.profile.ProfileTestHost.start
import com.soldara.patient.profile.ProfileTestHost.texts
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.model.provider.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The profile home's doctors: the care team card and link requests accepted from the home, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileHomeDoctorsTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        start().let { server = it.first; activity = it.second }
    }

    private fun s(id: Int) = activity.getString(id)

    private fun patient() = UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", username = "Ana Lee",
        weight = 70.0, height = 170.0, unitSystem = "metric")

    @Test
    fun careTeamShowsForALinkedDoctor() {
        openHome(activity, patient().copy(doctor = Provider(id = 5L, name = "Dr Lin")))
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows(s(R.string.Profile_Screen_Care_team)) })
    }

    @Test
    fun linkRequestFromTheHomeIsAccepted() {
        val patient = server.account("patient@example.com")
        val doctor = server.account("doctor@example.com").apply { role = "doctor"; profile.addProperty("name", "Dr Lin") }
        // The request is pending, from the doctor's numeric id to the patient's, under a fresh id
        // from the server.
        val request = JsonObject().apply {
            addProperty("requestId", server.nextId()); addProperty("fromId", doctor.id); addProperty("toId", patient.id)
            addProperty("status", "pending")
        }
        // One object goes into both accounts' lists, so the later status check reads this same
        // object.
        doctor.list("linkRequests").add(request); patient.list("linkRequests").add(request)

        openHome(activity, patient())
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.achievements_label)) })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows("Dr Lin") })
        // Save is tapped without waiting, as the doctor's entry is already on screen; Accept is
        // then awaited.
        assertTrue(ComposeWindows.tap("Save"))
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap("Accept") })
        assertTrue(ComposeWindows.waitFor { request.get("status").asString == "approved" })
        // The link is stored on the patient's profile by the doctor's uid, not by the numeric id
        // used in the request.
        assertEquals(doctor.uid, patient.profile.get("doctorUid").asString)
    }
}
