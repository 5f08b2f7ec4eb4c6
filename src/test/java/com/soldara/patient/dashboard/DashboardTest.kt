package com.soldara.patient.dashboard

import com.soldara.patient.splash.HomeTestSupport
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.soldara.patient.GoodHealthContentFragment
import com.soldara.patient.R
import com.soldara.patient.contents.ContentHomeFragment
import com.soldara.patient.core.MainActivity
import com.soldara.patient.dashboard.DashboardFragment
import com.soldara.patient.dashboard.DashboardFragmentDirections
import com.soldara.patient.featurevideo.FeatureVideoFragment
import com.soldara.patient.insights.InsightFragment
import com.soldara.patient.stories.fragment.StoriesDashboardFragment
import com.solreren.repository.patient.model.Card
import com.solreren.repository.patient.model.StoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView

/** The dashboard and the screens it opens, reached from MainActivity with a signed-in patient. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
    }

    @Test
    fun dashboardShowsItsHome() {
        val fragment = HomeTestSupport.currentFragment(activity) as DashboardFragment
        val top = fragment.requireView().findViewById<ComposeView>(R.id.composeViewTop)
        assertTrue(top.hasComposition)
    }

    @Test
    fun storyOpensTheStoriesViewer() {
        HomeTestSupport.nav(activity).navigate(DashboardFragmentDirections.toStoriesDashboard(arrayOf(StoryModel(storyId = 1)), 0))
        HomeTestSupport.settle()
        assertTrue(HomeTestSupport.currentFragment(activity) is StoriesDashboardFragment)
    }

    @Test
    fun insightCardOpensWeeklyInsight() {
        HomeTestSupport.nav(activity).navigate(DashboardFragmentDirections.toWeeklyInsight(arrayOf(Card(id = 7)), false))
        HomeTestSupport.settle()
        assertTrue(HomeTestSupport.currentFragment(activity) is InsightFragment)
    }

    @Test
    fun goodHealthCardOpensTheWebPage() {
        (HomeTestSupport.currentFragment(activity) as DashboardFragment).EventHandler().showInfo()
        HomeTestSupport.settle()
        val page = HomeTestSupport.currentFragment(activity) as GoodHealthContentFragment
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl!!.startsWith("https://www.health-site.example/"))
    }

    @Test
    fun contentLibraryHomeOpens() {
        HomeTestSupport.nav(activity).navigate(R.id.contentHomeFragment)
        HomeTestSupport.settle()
        assertTrue(HomeTestSupport.currentFragment(activity) is ContentHomeFragment)
    }

    @Test
    fun featureVideosOpen() {
        HomeTestSupport.nav(activity).navigate(R.id.featureVideoFragment)
        HomeTestSupport.settle()
        assertTrue(HomeTestSupport.currentFragment(activity) is FeatureVideoFragment)
    }

    /** Two weekly-insight directions with other cards are not equal (equals compared with the class). */
    @Test
    fun insightDirectionsCompareTheirCards() {
        val one = DashboardFragmentDirections.toWeeklyInsight(arrayOf(Card(id = 1)), false)
        val other = DashboardFragmentDirections.toWeeklyInsight(arrayOf(Card(id = 2)), false)
        assertNotEquals(one, other)
        assertEquals(one, one)
    }
}
