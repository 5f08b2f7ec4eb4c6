/*
 * Robolectric tests open profile destinations in MainActivity's nav graph, each from a fresh
 * ProfileTestHost.start, and drive them through fragments, view models, Compose semantics actions
 * or plain views. The edit tests submit through ProfileViewModel or HealthProfileViewModel and
 * observe updateProfileResult, reading AccountSession at the moment of success to see which
 * session fields survived. The settings tests reach help, device settings, delete account and
 * logout. The last two end in assertGettingStartedAfterLogout, which takes the relaunch intent the
 * app starts, builds a new MainActivity from it and expects the getting-started destination.
 */
package com.soldara.patient.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.settings.ProfileSettingsFragment
import com.soldara.patient.profile.settings.ProfileSettingsViewModel
import com.soldara.patient.profile.settings.dialog.DeleteAccountSuccessDialog
import com.soldara.patient.profile.settings.help.HelpSupportFragment
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.patient.profile.ProfileTestHost.button
import com.soldara.patient.profile.ProfileTestHost.enabled
import com.soldara.patient.profile.ProfileTestHost.nodes
import com.soldara.patient.profile.ProfileTestHost.open
import com.soldara.patient.profile.ProfileTestHost.openHome
import com.soldara.patient.profile.ProfileTestHost.start
import com.soldara.patient.profile.ProfileTestHost.tapContaining
import com.soldara.patient.profile.ProfileTestHost.texts
import com.solreren.base.session.AccountSession
import com.solreren.repository.core.model.DataResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.solreren.base.model.ListItem
import com.solreren.base.model.UserProfile
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Profile home, one-field edit and settings (help, delete account), opened in MainActivity's graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest {

    @Test
    fun backOnProfileHomeLeavesTheScreen() {
        val (_, activity) = start()
        open(activity, R.id.profileHomeFragment, bundleOf("deviceDetails" to null))
        val fragment = HomeTestSupport.currentFragment(activity) as ProfileHomeFragment
        // The fragment's own back handler is called directly, not through the activity's
        // dispatcher, and half a second of looper time lets the navigation land.
        fragment.onBackPressed()
        HomeTestSupport.settle(500)
        // Only leaving the profile home is checked, not which destination follows.
        assertFalse(HomeTestSupport.nav(activity).currentDestination?.id == R.id.profileHomeFragment)
    }

    @Test
    fun editedNameReachesTheServerAndReturnsTheUpdate() {
        val (server, activity) = start()
        AccountSession.saveUserProfile(AccountSession.getUserProfile().copy(isSurrogate = false))
        open(activity, R.id.profileHomeFragment, bundleOf("deviceDetails" to null))
        // The edit screen is opened above the profile home so that finishing the edit has that
        // home to return to.
        open(activity, R.id.profileEditFragment, bundleOf("type" to "NAME_TYPE"))
        val fragment = HomeTestSupport.currentFragment(activity) as ProfileEditFragment
        // ViewModelProvider on the fragment returns the same ProfileViewModel instance the edit
        // screen uses, so the calls below drive that screen.
        val model = ViewModelProvider(fragment)[ProfileViewModel::class.java]
        model.loadUserProfile()
        model.updateUserName("Ana Maria")
        model.submitPersonalProfileData()
        // The edit screen hands the update back and returns to the profile home, which takes the key off.
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.profileHomeFragment })
        // The server keeps the edited name under username.
        assertEquals("Ana Maria", server.account("patient@example.com").profile.get("username")?.asString)
    }

    /** A saved name leaves what else the session holds: when the update succeeds, the phone and role are still there. */
    @Test
    fun editedNameKeepsTheRestOfTheSessionProfile() {
        val (_, activity) = start()
        // The phone is given a known value so that its survival can be checked after the save.
        AccountSession.saveUserProfile(AccountSession.getUserProfile().copy(isSurrogate = false, phone = "9123456"))
        open(activity, R.id.profileEditFragment, bundleOf("type" to "NAME_TYPE"))
        val model = ViewModelProvider(HomeTestSupport.currentFragment(activity)!!)[ProfileViewModel::class.java]
        var onSuccess: UserProfile? = null
        // The observer reads AccountSession at the moment SUCCESS arrives, so the check sees what
        // the session held then. observeForever needs no lifecycle owner.
        model.updateProfileResult.observeForever { if (it?.status == DataResult.SUCCESS) onSuccess = AccountSession.getUserProfile() }
        model.updateUserName("Ana Maria")
        model.submitPersonalProfileData()
        assertTrue(ComposeWindows.waitFor { onSuccess != null })
        // The role is expected to be Patient, the value the session held before the edit.
        assertEquals(listOf("Ana Maria", "9123456", "Patient"), onSuccess!!.run { listOf(username, phone, role) })
    }

    /** Saved health conditions leave what else the session holds: when the update succeeds, the phone and birth date are still there. */
    @Test
    fun savedHealthConditionsKeepTheRestOfTheSessionProfile() {
        val (_, activity) = start()
        AccountSession.saveUserProfile(AccountSession.getUserProfile().copy(phone = "9123456"))
        open(activity, R.id.profileEditFragment, bundleOf("type" to "HEALTH_CONDITIONS_TYPE"))
        val model = ViewModelProvider(HomeTestSupport.currentFragment(activity)!!)[HealthProfileViewModel::class.java]
        var onSuccess: UserProfile? = null
        model.updateProfileResult.observeForever { if (it?.status == DataResult.SUCCESS) onSuccess = AccountSession.getUserProfile() }
        // The conditions are set on the view model directly, bypassing the checkbox screen, before
        // submitHealthProfile sends them.
        model.healthConditions.value = arrayListOf("C_ASTHMA")
        model.submitHealthProfile()
        assertTrue(ComposeWindows.waitFor { onSuccess != null })
        assertEquals(listOf(listOf("C_ASTHMA"), "9123456", "1990-01-01"), onSuccess!!.run { listOf(healthCondition, phone, dob) })
    }

    /** Health conditions: NA tapped again leaves the chosen keys, as its box clears (it stayed in them). */
    @Test
    fun naTappedAgainLeavesTheHealthConditions() {
        val (_, activity) = start()
        // Starting from no conditions makes the first tap's result exactly the NA key.
        AccountSession.saveUserProfile(AccountSession.getUserProfile().copy(healthCondition = arrayListOf()))
        open(activity, R.id.profileEditFragment, bundleOf("type" to "HEALTH_CONDITIONS_TYPE"))
        val model = ViewModelProvider(HomeTestSupport.currentFragment(activity)!!)[HealthProfileViewModel::class.java]
        // Checkboxes are found as unmerged nodes that carry a ToggleableState, and the first of
        // them is the one tapped both times.
        fun boxes() = nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertTrue(texts(), ComposeWindows.waitFor { boxes().isNotEmpty() })
        boxes().first().config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(ComposeWindows.waitFor { model.healthConditions.value == listOf("NA") })
        boxes().first().config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(ComposeWindows.waitFor { model.healthConditions.value?.isEmpty() == true })
    }

    /** The home header's settings icon opens settings; help shows the account and sends the support email. */
    @Test
    fun settingsOpenHelpWhichSendsTheSupportEmail() {
        val (server, activity) = start()
        val uid = server.account("patient@example.com").uid
        openHome(activity, UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", email = "patient@example.com", patientUid = uid))
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining("settings") })
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is ProfileSettingsFragment })
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(activity.getString(R.string.settings_help_support)) })
        HomeTestSupport.settle(500)
        assertTrue(HomeTestSupport.currentFragment(activity) is HelpSupportFragment)
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows(uid) && ComposeWindows.shows("patient@example.com") })
        assertTrue(texts(), ComposeWindows.shows("App version"))
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(activity.getString(R.string.txt_contact_wecare)) })
        // Only that some activity was started is checked, not the intent's contents.
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    /** The settings list's device row (a row the list draws from its view model's items) opens the glucometer home. */
    @Test
    fun deviceSettingsRowOpensTheGlucometerHome() {
        val (_, activity) = start()
        open(activity, R.id.profileSettingsFragment)
        // The list is fed one DEVICE_SETTINGS item through the view model's helpItems, so that row
        // is the one drawn and tapped.
        ViewModelProvider(HomeTestSupport.currentFragment(activity)!!)[ProfileSettingsViewModel::class.java]
            .helpItems.value = listOf(ListItem(key = "DEVICE_SETTINGS"))
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(activity.getString(R.string.settings_device_settings)) })
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.glucoseFragment })
    }

    /** Delete account: a wrong word closes the dialog with a toast; DELETE deletes with one success dialog, then back to getting started. */
    @Test
    fun wrongWordClosesTheDeleteDialogAndDeleteShowsOneSuccessDialog() {
        val (server, activity) = start()
        open(activity, R.id.profileSettingsFragment)
        val delete = activity.getString(R.string.delete)
        // Each round opens the delete dialog from settings and checks that the delete button is
        // enabled before any word is typed. It then enters the word through SetText, settles and
        // clicks delete.
        fun confirmWith(word: String) {
            assertTrue(texts(), ComposeWindows.waitFor { tapContaining(activity.getString(R.string.delete_account_title)) })
            assertTrue(texts(), ComposeWindows.waitFor { button(delete) != null })
            assertTrue(enabled(button(delete)!!))
            val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(word))
            HomeTestSupport.settle()
            button(delete)!!.config[SemanticsActions.OnClick].action?.invoke()
        }
        // Lowercase delete is the wrong word: the dialog closes with the enter_delete toast and
        // the account stays on the server.
        confirmWith("delete")
        assertTrue(ComposeWindows.waitFor { button(delete) == null && ShadowToast.getTextOfLatestToast() == activity.getString(R.string.enter_delete) })
        assertTrue(server.accounts.containsKey("patient@example.com"))
        // Only the exact uppercase DELETE removes the account.
        confirmWith("DELETE")
        assertTrue(ComposeWindows.waitFor { !server.accounts.containsKey("patient@example.com") })
        val settings = HomeTestSupport.currentFragment(activity)!!
        // The success dialog is a child fragment of the settings screen, so it is looked for in
        // that fragment's child manager.
        assertTrue(ComposeWindows.waitFor { settings.childFragmentManager.fragments.any { it is DeleteAccountSuccessDialog } })
        HomeTestSupport.settle(100)
        // After a further 100 ms of looper time, no success text remains on screen.
        assertFalse(texts(), ComposeWindows.shows(activity.getString(R.string.success)))
        assertGettingStartedAfterLogout()
    }

    /** Logout, confirmed in its dialog, clears the session and relaunches to getting started. */
    @Test
    fun logoutReturnsToGettingStarted() {
        val (_, activity) = start()
        open(activity, R.id.profileSettingsFragment)
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(activity.getString(R.string.logout)) })
        HomeTestSupport.settle()
        // Exactly one dialog fragment must be attached to settings, since single throws on none or
        // several.
        val dialog = HomeTestSupport.currentFragment(activity)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // find searches the view tree depth first and returns the first TextView whose text equals
        // the leave string, or null.
        fun find(v: View): View? = if ((v as? TextView)?.text == activity.getString(R.string.leave)) v
            else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        // The leave button is clicked as a plain view inside the real dialog window, found from
        // its decor view.
        find(dialog.requireDialog().window!!.decorView)!!.performClick()
        assertGettingStartedAfterLogout()
        // The access token is gone from the session after logout.
        assertEquals(null, AccountSession.getAccessToken())
    }

    private fun assertGettingStartedAfterLogout() {
        var restart: Intent? = null
        // The relaunch is looked for in the application's record of started activities.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity consumes the intent it returns, so the first non-null one is kept in
        // restart from inside the wait.
        assertTrue(ComposeWindows.waitFor { app.nextStartedActivity?.also { restart = it } != null })
        assertEquals("Account.Logout", restart!!.action)
        // A fresh MainActivity is built from that intent and set up through resume, and its graph
        // must land on getting started.
        val home = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        HomeTestSupport.settle()
        assertEquals(R.id.gettingStartedFragment, HomeTestSupport.nav(home).currentDestination?.id)
    }
}
