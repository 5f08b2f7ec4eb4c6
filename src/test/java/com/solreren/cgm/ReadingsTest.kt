package com.solreren.cgm

import android.app.Application
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.solreren.base.helper.AppContextProvider
import com.solreren.cgm.databinding.BottomSheetDeleteRecordBinding
import com.solreren.cgm.databinding.FragmentDeviceSettingsBinding
import com.solreren.cgm.databinding.FragmentMyTestBinding
import com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.cgm.ui.fragment.GlucoseTestFragment
import com.solreren.cgm.ui.fragment.MyTestFragment
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingsTest {

    @Test
    fun deletingAReadingFromHomeRemovesItOnTheServerAndOnThePhone() {
        val (_, account) = CgmTestHost.start()
        account.list("readings").add(JsonObject().apply {
            addProperty("id", 41); addProperty("glucoseConcentration", 123); addProperty("timeStamp", "2026-03-05T08:30:00")
        })
        val activity = CgmTestHost.launch()
        val home = activity.current as GlucometerFragment
        assertTrue(CgmTestHost.waitForReadings(home))

        home.EventHandler().onTestDataClick(home.model.testDataLiveData.value!!.single())
        CgmTestHost.waitFor { home.childFragmentManager.fragments.any { it is DeleteReportBottomSheet && it.view != null } }
        val sheet = home.childFragmentManager.fragments.filterIsInstance<DeleteReportBottomSheet>().single()
        DataBindingUtil.getBinding<BottomSheetDeleteRecordBinding>(sheet.requireView())!!.deleteButton.performClick()

        val dao = GlucometerDatabase.getDatabase(AppContextProvider.getInstance().appContext!!).testDataDao()
        fun stored() = Executors.newSingleThreadExecutor().submit<Int> { dao.getAllData().size }.get()
        assertTrue(CgmTestHost.waitFor { account.list("readings").isEmpty() })
        assertTrue(CgmTestHost.waitFor { stored() == 0 })
    }

    @Test
    fun changingTheMealContextOfAReadingIsSavedOnTheServer() {
        val (_, account) = CgmTestHost.start()
        account.list("readings").add(JsonObject().apply {
            addProperty("id", 42); addProperty("glucoseConcentration", 140); addProperty("mealContext", "fasting")
            addProperty("timeStamp", "2026-03-05T12:30:00")
        })
        val home = CgmTestHost.launch().current as GlucometerFragment
        assertTrue(CgmTestHost.waitForReadings(home))

        home.EventHandler().onTestDataClick(home.model.testDataLiveData.value!!.single())
        CgmTestHost.waitFor { home.childFragmentManager.fragments.any { it is DeleteReportBottomSheet && it.view != null } }
        val sheet = home.childFragmentManager.fragments.filterIsInstance<DeleteReportBottomSheet>().single()
        val binding = DataBindingUtil.getBinding<BottomSheetDeleteRecordBinding>(sheet.requireView())!!
        binding.mealContextAnchor.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.K0))
        CgmTestHost.waitFor(300) { false }
        assertTrue(binding.saveButton.isEnabled)
        binding.saveButton.performClick()

        assertTrue(CgmTestHost.waitFor { account.list("readings").single().get("mealContext")?.asString == "postprandial" })
    }

    @Test
    fun myTestsOpensOnTheGlucoseTab() {
        CgmTestHost.start()
        val activity = CgmTestHost.launch()
        activity.nav.navigate(R.id.deviceSettingsFragment)
        CgmTestHost.waitFor { activity.current?.view != null }
        val settings = DataBindingUtil.getBinding<FragmentDeviceSettingsBinding>(activity.current!!.requireView())!!
        assertTrue(CgmTestHost.waitFor { CgmTestHost.tapRow(settings.settingsList, 2) })
        assertTrue(CgmTestHost.waitFor { activity.current is MyTestFragment && activity.current!!.view != null })

        val myTests = activity.current as MyTestFragment
        val binding = DataBindingUtil.getBinding<FragmentMyTestBinding>(myTests.requireView())!!
        assertEquals(3, binding.tabLayout.tabCount)
        assertTrue(CgmTestHost.waitFor { myTests.childFragmentManager.fragments.any { it is GlucoseTestFragment } })
    }
}
