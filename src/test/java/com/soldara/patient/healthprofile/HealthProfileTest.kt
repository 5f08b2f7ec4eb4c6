package com.soldara.patient.healthprofile

import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The health-profile model behind the profile screens: an edited height and smoking habit reach the server and the session. */
@RunWith(RobolectricTestRunner::class)
class HealthProfileTest {
    @Test
    fun editedHealthProfileIsSaved() {
        AppContextProvider.initialize(RuntimeEnvironment.getApplication())
        BaseModule.saveSession("Patient", null, "analytics-token", null)
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signOut()
        HomeTestSupport.signIn(server)
        val model = HealthProfileViewModelFactory().create(HealthProfileViewModel::class.java)
        model.updateProfileResult.observeForever { }   // as the profile screen observes it

        model.populateFromProfile()
        model.updateHeight("172")
        model.updateSaveEnabled("HEIGHT_TYPE")
        model.smokeHabit.value = "no"
        model.submitHealthProfile()

        assertTrue(ComposeWindows.waitFor { model.updateProfileResult.value?.status == 100 })
        val saved = server.account("patient@example.com").profile
        assertEquals(172.0, saved.get("height").asDouble, 0.01)
        assertEquals("no", saved.get("smokeHabit").asString)
        assertEquals(172.0, AccountSession.getUserProfile().height ?: 0.0, 0.01)
    }
}
