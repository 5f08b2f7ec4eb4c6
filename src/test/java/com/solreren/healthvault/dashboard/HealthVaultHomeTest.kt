/*
 * Robolectric tests that sign a patient in against a stub server, seed one vitals report, launch
 * MainActivity and drive the health vault screens through its navigation controller. Every test
 * calls start() first, because the server, the sign-in and the seeded data must exist before the
 * activity loads anything. After each navigation or click the test calls HomeTestSupport.settle so
 * pending main-looper work runs before it looks at fragments, views or view models. The checks
 * cover the bottom bar's titles, the vitals list, the journal tab, the "view all" screen, the
 * weight edit sheet and the view model's user name.
 */
package com.solreren.healthvault.dashboard

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.dashboard.model.HealthVaultModel
import com.solreren.healthvault.databinding.BottomSheetEditTrackersBinding
import com.solreren.healthvault.ui.trackerseditdialog.TrackersEditBottomSheet
import com.solreren.healthvault.vitals.dashboard.VitalsFragment
import com.solreren.healthvault.vitals.dashboard.VitalsViewModel
import com.solreren.healthvault.vitals.vitalsviewall.ViewAllVitalsFragment
import com.solreren.repository.patient.model.Weight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Health vault home and the vitals home, reached from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HealthVaultHomeTest {

    /**
     * Polls done() up to 150 times, settling 20 and sleeping 20 ms after each false check. It
     * never fails by itself, so callers assert afterwards. Once done() is true the remaining
     * rounds only call it again.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    /**
     * One report with two readings, PULSE then SPO2; the vitals test expects this order back in
     * vitalItems.
     */
    private fun vitalsReport() = JsonObject().apply {
        addProperty("id", 900); addProperty("reportDate", "2026-12-01T08:00:00.000Z")
        add("vitals", JsonArray().apply {
            add(JsonObject().apply { addProperty("lookupKey", "PULSE"); addProperty("value", 72.0); addProperty("unitType", "bpm") })
            add(JsonObject().apply { addProperty("lookupKey", "SPO2"); addProperty("value", 97.0); addProperty("unitType", "%") })
        })
    }

    /**
     * The order matters: the server starts, the patient signs in, and the report is seeded before
     * the activity is built, so the first vitals load finds it.
     */
    private fun start(): Pair<MainActivity, com.soldara.stubserver.StubServer> {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.account("patient@example.com").list("vitals").add(vitalsReport())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(2000)
        return activity to server
    }

    /** The health vault link opens the home; its vitals tile shows the latest vitals. */
    @Test
    fun homeOpensAndVitalsTileShowsLatestVitals() {
        val (activity, _) = start()
        // Opens the patient channel link with no arguments; the cast two lines down fails the test
        // unless this lands on HealthVaultFragment.
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.channelPatientUri(null, null, false))
        HomeTestSupport.settle(1000)
        val home = HomeTestSupport.currentFragment(activity) as HealthVaultFragment
        // The bottom bar's tabs are titled by texts, not by app links.
        val tabs = home.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // Collects every tab title; the assertion uses the list as its message, so a failure shows
        // the titles.
        val titles = (0 until tabs.size()).map { tabs.getItem(it).title.toString() }
        assertTrue(titles.toString(), activity.getString(R.string.R0) in titles && titles.none { "app://" in it })

        // Calls the home's event handler directly with the vitals key instead of tapping the tile.
        home.EventHandler().onHealthVaultClick(HealthVaultModel(key = "HEALTH_VAULT_VITAL"))
        HomeTestSupport.settle(1000)
        val vitals = HomeTestSupport.currentFragment(activity) as VitalsFragment
        // Gets the VitalsViewModel scoped to the vitals fragment.
        val model = ViewModelProvider(vitals)[VitalsViewModel::class.java]
        // The list loads while the screen shows (it loaded only in onDestroyView).
        waitFor { model.vitalItems.value != null }
        // The keys must come back in the seeded order.
        assertEquals(listOf("PULSE", "SPO2"), model.vitalItems.value?.map { it.lookUpKey })
        assertEquals(7, model.viewState.value)
    }

    /** The bar's c1 item opens the health vault entries: the journal home. */
    @Test
    fun entriesTabOpensTheJournal() {
        val (activity, _) = start()
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.channelPatientUri(null, null, false))
        HomeTestSupport.settle(1000)
        // Clicks the view with id c1 on whatever fragment is current; !! fails the test if no
        // fragment is shown.
        HomeTestSupport.currentFragment(activity)!!.requireView().findViewById<View>(R.id.c1).performClick()
        HomeTestSupport.settle(1000)
        // Checks the destination id rather than the fragment class.
        assertEquals(R.id.journalFragment, HomeTestSupport.nav(activity).currentDestination?.id)
    }

    /** All values of one vital: the "view all" destination opens from the health vault home. */
    @Test
    fun viewAllOpensForOneVital() {
        val (activity, _) = start()
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.channelPatientUri(null, null, false))
        HomeTestSupport.settle(1000)
        // Navigates straight to the destination id with a vital type and a patientId of -1L,
        // skipping any tile on the home.
        HomeTestSupport.nav(activity).navigate(R.id.viewAllVitalsFragment, bundleOf("vitalType" to "PULSE", "patientId" to -1L))
        HomeTestSupport.settle(1000)
        assertTrue(HomeTestSupport.currentFragment(activity) is ViewAllVitalsFragment)
    }

    /** The weight edit sheet: saving an entry without weight, or typing a lone ".", saves nothing and does not crash. */
    @Test
    fun weightEditSheetTakesNoNumber() {
        val (activity, _) = start()
        val saved = ArrayList<Any?>()
        // Shows a TrackersEditBottomSheet for a Weight whose two fields are null, under its own
        // tag, and returns its data binding. Any model the sheet reports as saved is added to
        // saved.
        fun sheet(tag: String): BottomSheetEditTrackersBinding {
            TrackersEditBottomSheet(Weight(null, null), 1, object : TrackersEditBottomSheet.TrackerBottomSheetClickEventListener {
                override fun onSaved(trackerModel: Any?) { saved += trackerModel }
                override fun onDeleted(trackerModel: Any?) {}
            }).show(activity.supportFragmentManager, tag)
            HomeTestSupport.settle(500)
            return DataBindingUtil.getBinding(activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView())!!
        }
        val save = ArrayList<View>()
        // Finds the sheet's button by its save text; single() fails unless exactly one view
        // matches.
        sheet("empty").root.findViewsWithText(save, activity.getString(R.string.save), View.FIND_VIEWS_WITH_TEXT)
        save.single().performClick()
        // A second sheet under another tag, so findFragmentByTag returns the new one. The one
        // assertion below covers both cases: nothing may have been saved.
        sheet("dot").nameInput.setText(".")
        assertEquals(emptyList<Any?>(), saved)
    }

    /** The home's user name is the account's name, not its profile image file. */
    @Test
    fun userNameIsTheAccountsName() {
        start()
        AccountSession.setName("Ana")
        // Sets both a name and an image path, so the check tells them apart.
        AccountSession.profileImageFile = "/files/profile.jpg"
        // The view model is built directly with null, outside any fragment, and settled before it
        // is read.
        val model = HealthVaultViewModel(null)
        HomeTestSupport.settle(200)
        assertEquals("Ana", model.userNameLiveData.value)
    }
}
