package com.solreren.insulin

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.solreren.insulin.fragments.WeaklySummaryFragment
import com.solreren.insulin.fragments.patientupdatelist.InsulinRbsPatientListFragment
import com.solreren.insulin.fragments.patientupdatelist.InsulinRbsPatientListFragmentDirections
import com.solreren.insulin.viewmodel.WeaklySummaryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InsulinProviderTest {
    private val host = InsulinTestHost("Coach")
    private val patient = host.server.account("insulin-patient@example.com").also {
        it.profile.addProperty("doctorUid", host.account.uid)
        it.list("clinicalNotes").add(JsonParser.parseString("""{"id":1,"note":"a"}""").asJsonObject)
        it.list("clinicalNotes").add(JsonParser.parseString("""{"id":2,"note":"b"}""").asJsonObject)
    }

    @After
    fun tearDown() = host.stop()

    /** A coach's patient updates: the alternate bottom menu, the clinical-notes badge, and a patient's history. */
    @Test
    fun patientUpdatesOpenPatientHistory() {
        val fragment = host.open(R.id.insulinRbsPatientListFragment) as InsulinRbsPatientListFragment
        val menu = fragment.binding.bottomNavigation.menu
        assertNotNull(menu.findItem(R.id.navigation_health_vault_overview))
        assertTrue(host.waitFor {
            fragment.binding.bottomNavigation.getBadge(R.id.navigation_health_vault_overview)?.number == 2
        })

        host.navController.navigate(InsulinRbsPatientListFragmentDirections.createAction(patient.id, null))
        assertTrue(host.waitFor { host.navController.currentDestination?.id == R.id.insulinRbsPatientHistoryFragment })
        assertEquals(patient.id, host.navController.currentBackStackEntry?.arguments?.getLong("patientId"))
    }

    /** The weekly summary's load status reaches the LiveData its screen switches on (7: shown). */
    @Test
    fun weeklySummaryShowsLoadedSummary() {
        val fragment = host.open(R.id.weaklySummaryFragment, bundleOf("patientId" to patient.id)) as WeaklySummaryFragment
        val vm = ViewModelProvider(fragment)[WeaklySummaryViewModel::class.java]
        assertTrue(host.waitFor { vm.loading.value == 7 })
        assertEquals(100, vm.summary.value?.status)
    }
}
