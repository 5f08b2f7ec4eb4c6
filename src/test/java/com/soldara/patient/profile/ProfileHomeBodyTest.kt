package com.soldara.patient.profile

import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.profile.ProfileTestHost.openHome
import com.soldara.patient.profile.ProfileTestHost.start
import com.soldara.patient.profile.ProfileTestHost.tapContaining
import com.soldara.patient.profile.ProfileTestHost.texts
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The profile home's body (ProfileScreenDiabetes) in MainActivity's graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileHomeBodyTest {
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
    fun homeShowsTheProfileAndSendsAHealthAnswer() {
        openHome(activity, patient())
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows("Ana Lee") })
        assertTrue(ComposeWindows.shows(s(R.string.label_full_name_key)))
        assertTrue(ComposeWindows.shows("170"))

        assertTrue(texts(), tapContaining(s(R.string.do_you_smoke)))
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.yes)) })
        val profile = server.account("patient@example.com").profile
        assertTrue(profile.toString(), ComposeWindows.waitFor { profile.get("smokeHabit") != null })
    }

    /** The alcohol row saves the alcohol answer (it wrote the smoking one). */
    @Test
    fun alcoholRowSavesTheAlcoholAnswer() {
        openHome(activity, patient())
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(s(R.string.diabetes_symp_msg)) })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.yes)) })
        val profile = server.account("patient@example.com").profile
        assertTrue(profile.toString(), ComposeWindows.waitFor { profile.get("alcoholHabit")?.asString == "yes" })
    }

    /** Tapping a question's title in its choices closes them and saves nothing (it saved the title as the answer). */
    @Test
    fun questionTitleClosesTheChoicesWithoutSaving() {
        openHome(activity, patient())
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(s(R.string.do_you_smoke)) })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.do_you_smoke)) })
        val profile = server.account("patient@example.com").profile
        assertFalse(profile.toString(), ComposeWindows.waitFor(3_000) { profile.has("smokeHabit") })
    }

    @Test
    fun unitToggleSwitchesTheMeasurementsToImperial() {
        openHome(activity, patient())
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.units_other_system)) })
        assertTrue(ComposeWindows.waitFor { ComposeWindows.shows("154.3") })
        assertEquals("imperial", AccountSession.getUserProfile().unitSystem)
        assertTrue(ComposeWindows.tap(s(R.string.units_si_system)))
        assertEquals("metric", AccountSession.getUserProfile().unitSystem)
    }

    @Test
    fun glucometerRowOpensTheGlucometerScreen() {
        openHome(activity, patient())
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(s(R.string.connect_device_title)) })
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.glucoseFragment })
    }

    @Test
    fun genderDiabetesTypeAndBloodGroupRowsSaveTheirChoice() {
        openHome(activity, patient().copy(isSurrogate = false))
        val profile = server.account("patient@example.com").profile
        fun choose(row: Int, option: String, field: String, value: String) {
            assertTrue(texts(), ComposeWindows.waitFor { tapContaining(s(row)) })
            assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(option) })
            assertTrue(profile.toString(), ComposeWindows.waitFor { profile.get(field)?.asString == value })
            assertTrue(texts(), ComposeWindows.tap(s(row)))   // the choices' title closes them
        }
        choose(R.string.gender, s(R.string.male), "gender", "male")
        choose(R.string.diabetes_type_key, s(R.string.s_type_1_diabetes), "diabeticStatus", "S_TYPE1_DIABETES")
        choose(R.string.blood_group, "B+", "bloodGroup", "B+")
        // The home fetches the saved profile back into the session (and so is done before the next test).
        assertTrue(ComposeWindows.waitFor {
            AccountSession.getUserProfile().let { it.gender == "male" && it.bloodGroup == "B+" && it.diabeticStatus == "S_TYPE1_DIABETES" }
        })
    }
}
