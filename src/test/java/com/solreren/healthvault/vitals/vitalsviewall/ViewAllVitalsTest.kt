package com.solreren.healthvault.vitals.vitalsviewall

import androidx.core.os.bundleOf
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.tools.WeCareNavigation
import com.solreren.healthvault.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** All values of one vital: the insight's "view all" destination opens and composes its paged list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewAllVitalsTest {

    @Test
    fun viewAllOpensForOneVital() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(2000)
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.channelPatientUri(null, null, false))
        HomeTestSupport.settle(1000)
        HomeTestSupport.nav(activity).navigate(R.id.viewAllVitalsFragment, bundleOf("vitalType" to "PULSE", "patientId" to -1L))
        HomeTestSupport.settle(1000)
        assertEquals(R.id.viewAllVitalsFragment, HomeTestSupport.nav(activity).currentDestination?.id)
        assertTrue(HomeTestSupport.currentFragment(activity) is ViewAllVitalsFragment)
    }
}
