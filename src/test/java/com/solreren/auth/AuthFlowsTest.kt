package com.solreren.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import com.soldara.patient.doctorlinking.ComposeWindows
import com.solreren.auth.databinding.FragmentChoosePasswordBinding
import com.solreren.auth.databinding.FragmentSettingsWebviewBinding
import com.solreren.auth.pword.change.ChoosePasswordFragment
import com.solreren.auth.pword.change.ChoosePasswordViewModel
import com.solreren.auth.signin.HostedUIRedirectActivity
import com.solreren.auth.signin.provider.ProviderLoginFragment
import com.solreren.auth.signin.provider.ProviderLoginViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.soldara.patient.R
import com.solreren.auth.R as AR
import com.solreren.auth.dialog.VideoPlayerDialog
import com.solreren.auth.onboard.bottomsheet.GmailUpdateBottomSheet
import com.soldara.patient.core.GoogleSignInService
import com.soldara.patient.core.MainActivity
import com.soldara.patient.profile.ProfileTestHost
import com.soldara.patient.profile.ProfileTestHost.text
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.UserProfile
import com.soldara.stubserver.StubServer
import com.solreren.auth.otp.OtpEnterViewModel
import com.solreren.auth.otp.OTPVerifyCallBack
import com.solreren.auth.otp.OtpEnteringFragmentDialog
import com.solreren.base.session.AccountSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Sign-in and account-change jobs, started from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthFlowsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        HomeTestSupport.signOut()
        server = HomeTestSupport.startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(condition: () -> Boolean) = ComposeWindows.waitFor(condition = condition)

    /** The hosted UI's return: HostedUIRedirectActivity's SOCIAL_SIGN_IN broadcast signs in from getting started. */
    @Test
    fun gettingStartedSignsInWithTheHostedUiCode() {
        server.account("ana@example.com").apply { role = "Patient"; profile.addProperty("diabeticStatus", "TYPE_2") }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle()
        assertEquals(R.id.gettingStartedFragment, HomeTestSupport.nav(controller.get()).currentDestination?.id)
        val app = RuntimeEnvironment.getApplication()
        val filters = shadowOf(app).registeredReceivers.map { it.intentFilter }
        assertEquals(1, filters.count { it.hasAction("SOCIAL_SIGN_IN") })
        assertEquals(0, filters.count { it.hasAction("SOCIAL_SIGN") })

        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("authapp://?code=" + server.socialSignIn("ana@example.com")))
        assertTrue(Robolectric.buildActivity(HostedUIRedirectActivity::class.java, redirect).setup().get().isFinishing)
        assertTrue(waitFor { shadowOf(controller.get()).nextStartedActivity?.action == "Auth.Onboarding.completed" })
        assertNotNull(AccountSession.getAccessToken())
    }

    /** A phone change confirmed in the OTP dialog stores the entered number, not "". */
    @Test
    fun phoneChangeInTheOtpDialogKeepsTheEnteredNumber() {
        HomeTestSupport.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        OtpEnteringFragmentDialog.show(HomeTestSupport.currentFragment(activity)!!, phone = "9123456", countryCode = "+95",
            requestType = "from.edit", back = null)
        HomeTestSupport.settle(1100)   // past the dialog's one-second click guard
        val dialog = HomeTestSupport.currentFragment(activity)!!.parentFragmentManager.findFragmentByTag("ContentCardFragment")!!
        ViewModelProvider(dialog)[OtpEnterViewModel::class.java].requestOtp()   // the dialog's request (resend) button
        assertTrue(waitFor { server.lastOtp("9123456") != null })
        HomeTestSupport.settle(1100)

        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("otp_key").putExtra("otp_string", server.lastOtp("9123456")))
        assertTrue(waitFor { AccountSession.getPhone() == "9123456" })
        assertEquals("9123456", server.account("+959123456").profile.get("phone").asString)
    }

    private fun providerLogin(activity: MainActivity): ProviderLoginViewModel {
        HomeTestSupport.nav(activity).navigate(R.id.action_gettingStartedFragment_to_providerFragment)
        HomeTestSupport.settle(1100)
        val login = HomeTestSupport.currentFragment(activity) as ProviderLoginFragment
        return ViewModelProvider(login)[ProviderLoginViewModel::class.java]
    }

    /** A doctor with phone +91 9123456 on the provider login, its default country loaded. */
    private fun doctorOnProviderLogin(): Pair<ActivityController<MainActivity>, ProviderLoginViewModel> {
        server.account("+919123456").role = "Doctor"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle()
        val login = providerLogin(controller.get())
        assertTrue(waitFor { login.selectedCountry.value != null })
        return controller to login
    }

    /** The doctor's phone login sent: the OTP screen is up, past its one-second click guard. */
    private fun doctorOnOtpScreen(): ActivityController<MainActivity> {
        val (controller, login) = doctorOnProviderLogin()
        login.emailMode.value = false; login.phoneNumber.value = "9123456"
        login.onLoginClicked()
        assertTrue(waitFor { HomeTestSupport.nav(controller.get()).currentDestination?.id == R.id.otpEnteringFragment })
        HomeTestSupport.settle(1100)
        return controller
    }

    /** Provider login by email meets the new-password challenge; the chosen password signs in. */
    @Test
    fun providerLoginNewPasswordIsChosen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle()
        val login = providerLogin(controller.get())
        login.emailMode.value = true; login.email.value = "doc@example.com"; login.password.value = "Temp#1234"
        login.onLoginClicked()
        assertTrue(waitFor { HomeTestSupport.nav(controller.get()).currentDestination?.id == R.id.choosePasswordFragment })

        HomeTestSupport.settle()
        val choose = HomeTestSupport.currentFragment(controller.get()) as ChoosePasswordFragment
        val model = ViewModelProvider(choose)[ChoosePasswordViewModel::class.java]
        model.newPassword.value = "Abc123#x"; model.confirmPassword.value = "Abc123#x"
        DataBindingUtil.getBinding<FragmentChoosePasswordBinding>(choose.requireView())!!.newPasswordInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(waitFor { shadowOf(controller.get()).nextStartedActivity?.action == "Auth.Onboarding.completed" })
        assertEquals("Abc123#x", server.account("doc@example.com").password)
        assertNotNull(AccountSession.getAccessToken())
    }

    /** Provider login by phone: a wrong OTP is refused, the SMS code signs in. */
    @Test
    fun otpScreenSignsInWithTheSmsCode() {
        val controller = doctorOnOtpScreen()
        val submit = controller.get().getString(AR.string.otp_submit)
        assertTrue(waitFor { type("", "000000") && ComposeWindows.tap(submit) })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == controller.get().getString(AR.string.error_invalid_otp) })
        HomeTestSupport.settle(1100)   // past the screen's one-second click guard

        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(Intent("otp_key").putExtra("otp_string", server.lastOtp("9123456")))
        assertTrue(waitFor { ComposeWindows.tap(submit) })
        assertTrue(waitFor { shadowOf(controller.get()).nextStartedActivity?.action == "Auth.Onboarding.completed" })
        assertNotNull(AccountSession.getAccessToken())
    }

    /** The profile's email row: the OTP sent to a new address makes it the account's email. */
    @Test
    fun emailChangeIsConfirmedWithTheOtp() {
        HomeTestSupport.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        ProfileTestHost.openHome(activity, UserProfile(dob = "1990-01-01", gender = "female", name = "Ana"))
        assertTrue(ProfileTestHost.texts(), waitFor { ProfileTestHost.tapContaining(activity.getString(R.string.label_email_address)) })
        assertTrue(waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.changeProviderEmailFragment })
        assertTrue(waitFor { type("", "new@example.com") })
        assertTrue(ProfileTestHost.texts(), waitFor { ComposeWindows.tap(activity.getString(AR.string.send)) })
        assertTrue(waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.otpEnteringFragment })
        HomeTestSupport.settle(1100)

        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("otp_key").putExtra("otp_string", server.lastOtp("new@example.com")))
        assertTrue(waitFor { ComposeWindows.tap(activity.getString(AR.string.otp_submit)) })
        assertTrue(waitFor { AccountSession.getEmail() == "new@example.com" })
        assertEquals("new@example.com", server.account("new@example.com").profile.get("email").asString)
    }

    /** The profile's phone row: the new number is confirmed with the SMS code and becomes the account's phone. */
    @Test
    fun phoneChangeIsConfirmedWithTheOtp() {
        HomeTestSupport.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        ProfileTestHost.openHome(activity, UserProfile(dob = "1990-01-01", gender = "female", name = "Ana"))
        assertTrue(ProfileTestHost.texts(), waitFor { ProfileTestHost.tapContaining(activity.getString(R.string.Phone)) })
        assertTrue(waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.createAccountByPhoneFragment })
        assertTrue(ProfileTestHost.texts(), waitFor { type(activity.getString(AR.string.phone_number_label), "9123456") })
        assertTrue(ProfileTestHost.texts(), waitFor { ComposeWindows.tap(activity.getString(AR.string.buttonText)) })
        assertTrue(waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.otpEnteringFragment })
        HomeTestSupport.settle(1100)

        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("otp_key").putExtra("otp_string", server.lastOtp("+919123456")))
        assertTrue(waitFor { ComposeWindows.tap(activity.getString(AR.string.otp_submit)) })
        assertTrue(waitFor { server.accounts["+919123456"]?.profile?.get("phone")?.asString == "9123456" })
    }

    /** "Login with google": the device's Google account signs in a returning patient, who reaches the dashboard. */
    @Test
    fun googleSignInReachesTheDashboard() {
        server.account(GoogleSignInService.EMAIL).profile.addProperty("diabeticStatus", "TYPE_2")
        ShadowChoreographer.setPostFrameCallbackDelay(16)   // frames a vsync apart, as in the sign-up test
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = start.get()
        HomeTestSupport.settle()
        assertTrue(waitFor { tapOn { it.contains(activity.getString(AR.string.login_with_google)) } })
        val restart = waitForStart(activity)
        assertEquals("Auth.Onboarding.completed", restart.action)
        assertEquals("Google", server.account(GoogleSignInService.EMAIL).profile.get("signUpType").asString)
        reachesTheDashboard(start, restart)
    }

    /** The email screen's Google option makes the device's Google account the account's email. */
    @Test
    fun emailChangeByGoogleTakesTheGoogleAccount() {
        HomeTestSupport.signIn(server)
        val patient = server.account("patient@example.com")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        ProfileTestHost.openHome(activity, UserProfile(dob = "1990-01-01", gender = "female", name = "Ana"))
        assertTrue(waitFor { ProfileTestHost.tapContaining(activity.getString(R.string.label_email_address)) })
        assertTrue(waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.changeProviderEmailFragment })
        // The Google button shows only its logo: the first clickable without text that is no field.
        val google = ComposeWindows.nodes().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null && text(it).isEmpty()
        }
        google.config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(waitFor { server.accounts[GoogleSignInService.EMAIL] === patient })
        assertEquals(GoogleSignInService.EMAIL, patient.profile.get("email").asString)
    }

    private fun tapOn(match: (String) -> Boolean): Boolean {
        val node = ComposeWindows.nodes().firstOrNull { match(text(it)) && it.config.getOrNull(SemanticsActions.OnClick) != null } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** Types into the field labelled [label]; "" is the unlabelled one-time-code field. */
    private fun type(label: String, value: String): Boolean {
        val node = ComposeWindows.nodes().lastOrNull {
            it.config.getOrNull(SemanticsActions.SetText) != null && if (label.isEmpty()) text(it).isEmpty() else text(it).contains(label)
        } ?: return false
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        return true
    }

    /** Types [value] into the sign-in sheet's field labelled [label]; true when Get OTP is then active. */
    private fun getOtpActiveFor(activity: MainActivity, label: String, value: String): Boolean {
        assertTrue(waitFor { type(label, value) })
        HomeTestSupport.settle()
        return ProfileTestHost.enabled(ComposeWindows.nodes().first {
            text(it) == activity.getString(AR.string.get_otp) && it.config.getOrNull(SemanticsActions.OnClick) != null
        })
    }

    private fun openPhoneEmailSheet(activity: MainActivity) {
        val other = activity.getString(AR.string.s)   // the label for phone and email
        assertTrue(waitFor { tapOn { it == other + other } })
        assertTrue(waitFor { ComposeWindows.shows(activity.getString(AR.string.get_otp)) })
        HomeTestSupport.settle(1100)   // past the sheet's one-second guards
    }

    /** A new patient signs up by phone: a wrong code is refused; profile and diabetes lead to the dashboard. */
    @Test
    fun newPatientSignsUpByPhone() {
        // Frames a vsync apart, so the menus' open animations end.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = start.get()
        HomeTestSupport.settle()
        openPhoneEmailSheet(activity)
        val auth = { id: Int -> activity.getString(id) }
        assertTrue(tapOn { it == auth(AR.string.swap_to_email) })   // the sheet opens on email; the swap turns it to phone
        // Fault mended: any text enabled Get OTP ("12" made the account "+9112").
        assertFalse(getOtpActiveFor(activity, auth(AR.string.please_enter_phone_number), "12"))
        assertTrue(getOtpActiveFor(activity, auth(AR.string.please_enter_phone_number), "9123456"))
        assertTrue(tapOn { it == auth(AR.string.get_otp) })
        assertTrue(waitFor { server.lastOtp("+919123456") != null && type("", "000000") })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == auth(AR.string.login_failed) })
        assertTrue(type("", server.lastOtp("+919123456")!!))

        assertTrue(waitFor { type(auth(AR.string.full_name), "Ana Lee") })
        assertTrue(type(auth(AR.string.age), "30"))
        assertTrue(waitFor { tapOn { it.startsWith(auth(AR.string.gender)) } })
        assertTrue(waitFor { tapOn { it == "Male" } })
        assertTrue(waitFor { tapOn { it == auth(AR.string.submit) } })
        assertTrue(waitFor { server.account("+919123456").profile.get("gender")?.asString == "male" })

        val typeTwo = auth(AR.string.J0)
        assertTrue(waitFor { tapOn { it.startsWith(typeTwo) } })
        assertTrue(waitFor { tapOn { it == auth(AR.string.submit) } })
        val restart = waitForStart(activity)
        assertEquals("Auth.Onboarding.completed.recently", restart.action)
        assertEquals("S_TYPE2_DIABETES", server.account("+919123456").profile.get("diabeticStatus").asString)
        reachesTheDashboard(start, restart)
    }

    /** The app restarted with [restart] opens the dashboard; then both screens go and frames run unpaced again. */
    private fun reachesTheDashboard(start: ActivityController<MainActivity>, restart: Intent) {
        val home = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        assertTrue(waitFor { HomeTestSupport.nav(home.get()).currentDestination?.id == R.id.dashboardFragment })
        // The screens go, then the frame left waiting runs unpaced (a running animation would run its
        // frames at one instant without end), or it holds the process-wide Compose frame clock.
        listOf(start, home).forEach { it.pause().stop().destroy() }
        ShadowChoreographer.setPostFrameCallbackDelay(0)
        HomeTestSupport.settle()
    }

    /** A returning patient signs in by email with the code sent there. */
    @Test
    fun returningPatientSignsInByEmail() {
        server.account("ana@example.com").apply { role = "Patient"; profile.addProperty("diabeticStatus", "TYPE_2") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        openPhoneEmailSheet(activity)
        assertFalse(getOtpActiveFor(activity, activity.getString(AR.string.email_address), "not-an-email"))
        assertTrue(getOtpActiveFor(activity, activity.getString(AR.string.email_address), "ana@example.com"))
        assertTrue(tapOn { it == activity.getString(AR.string.get_otp) })
        assertTrue(waitFor { server.lastOtp("ana@example.com") != null && type("", server.lastOtp("ana@example.com")!!) })
        assertEquals("Auth.Onboarding.completed", waitForStart(activity).action)
        assertEquals("ana@example.com", AccountSession.getEmail())
    }

    /** The sheet's swap label offers the other mode: phone while the email field shows, email while the phone field shows. */
    @Test
    fun phoneEmailSheetOffersTheOtherMode() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        openPhoneEmailSheet(activity)
        assertTrue(ComposeWindows.shows(activity.getString(AR.string.continue_with_phone_number_instead)))
        assertTrue(tapOn { it == activity.getString(AR.string.swap_to_email) })
        assertTrue(waitFor { ComposeWindows.shows(activity.getString(AR.string.continue_with_email)) })
    }

    /** Provider login in email mode with a wrong email shows the email error and starts no phone login for a number typed before. */
    @Test
    fun providerEmailModeStartsNoPhoneLogin() {
        val (controller, login) = doctorOnProviderLogin()
        login.phoneNumber.value = "9123456"
        login.emailMode.value = true; login.email.value = "not-an-email"; login.password.value = "Temp#1234"
        login.onLoginClicked()
        assertFalse(ComposeWindows.waitFor(3_000) { server.lastOtp("9123456") != null })
        assertEquals(R.id.providerLoginFragment, HomeTestSupport.nav(controller.get()).currentDestination?.id)
    }

    /** A code typed after an SMS code was filled in is the one submitted. */
    @Test
    fun otpTypedAfterTheSmsCodeIsKept() {
        val controller = doctorOnOtpScreen()

        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(Intent("otp_key").putExtra("otp_string", "000000"))
        HomeTestSupport.settle()
        assertTrue(type("", server.lastOtp("9123456")!!))
        Thread.sleep(1100); HomeTestSupport.settle()   // the resend countdown (real-time delay) ticks and recomposes the screen
        assertTrue(waitFor { ComposeWindows.tap(controller.get().getString(AR.string.otp_submit)) })
        assertTrue(waitFor { shadowOf(controller.get()).nextStartedActivity?.action == "Auth.Onboarding.completed" })
    }

    /** A help video paused before the app goes to the background has a player again, still paused, on return. */
    @Test
    fun pausedHelpVideoHasAPlayerOnReturn() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle()
        val host = HomeTestSupport.currentFragment(controller.get())!!
        VideoPlayerDialog.show(host.childFragmentManager, "file:///help.mp4")
        HomeTestSupport.settle()
        val playerView = (host.childFragmentManager.findFragmentByTag("AlertFragment") as VideoPlayerDialog).binding.playerView
        val paused = playerView.player!!.apply { pause() }
        controller.pause().stop()
        controller.restart().resume()
        HomeTestSupport.settle()
        assertNotSame(paused, playerView.player)
        assertFalse(playerView.player!!.playWhenReady)
    }

    /** Recreated (as when its fullscreen button turns the screen to landscape), the help video dialog comes back with its video. */
    @Test
    fun recreatedHelpVideoDialogKeepsItsVideo() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle()
        VideoPlayerDialog.show(HomeTestSupport.currentFragment(controller.get())!!.childFragmentManager, "file:///help.mp4")
        HomeTestSupport.settle()
        controller.recreate()
        HomeTestSupport.settle()
        val dialog = HomeTestSupport.currentFragment(controller.get())!!.childFragmentManager.findFragmentByTag("AlertFragment") as VideoPlayerDialog
        assertEquals(Uri.parse("file:///help.mp4"), dialog.binding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri)
    }

    /** The OTP dialog reports success only for a verified code: cancelled it reports nothing, closed after a confirmed phone change it does. */
    @Test
    fun otpDialogReportsSuccessOnlyAfterAVerifiedCode() {
        HomeTestSupport.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        val results = mutableListOf<String>()
        val back = object : OTPVerifyCallBack {
            override fun onVerifySuccess() { results += "success" }
            override fun onVerifyFailed() { results += "failed" }
        }
        fun shown(): OtpEnteringFragmentDialog {
            OtpEnteringFragmentDialog.show(HomeTestSupport.currentFragment(activity)!!, phone = "9123457", countryCode = "+95",
                requestType = "from.edit", back = back)
            HomeTestSupport.settle(1100)
            return HomeTestSupport.currentFragment(activity)!!.parentFragmentManager.findFragmentByTag("ContentCardFragment") as OtpEnteringFragmentDialog
        }
        shown().binding.eventHandler!!.onCancel()
        HomeTestSupport.settle()
        assertEquals(emptyList<String>(), results)

        val dialog = shown()
        val model = ViewModelProvider(dialog)[OtpEnterViewModel::class.java]
        model.requestOtp()
        assertTrue(waitFor { server.lastOtp("9123457") != null })
        HomeTestSupport.settle(1100)
        // Typed and submitted in this dialog: a broadcast code would also reach the started dialogs of earlier tests.
        model.otpText.set(server.lastOtp("9123457"))
        model.onSubmitClicked()
        assertTrue(waitFor { AccountSession.getPhone() == "9123457" })
        dialog.binding.eventHandler!!.onCancel()
        HomeTestSupport.settle()
        assertEquals(listOf("success"), results)
    }

    /** Recreated (rotation) over getting started, which hears no Gmail choice, the Gmail update sheet closes instead of crashing. */
    @Test
    fun recreatedGmailUpdateSheetCloses() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle()
        val host = HomeTestSupport.currentFragment(controller.get())!!
        GmailUpdateBottomSheet.show(host.childFragmentManager, object : GmailUpdateBottomSheet.GmailUpdateClickListener {
            override fun onCancel() {}
            override fun onConfirm() {}
        })
        HomeTestSupport.settle()
        assertNotNull(host.childFragmentManager.findFragmentByTag("ActionDeleteBottomDialog"))
        controller.recreate()
        HomeTestSupport.settle()
        assertEquals(R.id.gettingStartedFragment, HomeTestSupport.nav(controller.get()).currentDestination?.id)
        assertEquals(null, HomeTestSupport.currentFragment(controller.get())!!.childFragmentManager.findFragmentByTag("ActionDeleteBottomDialog"))
    }

    /** Recreated (rotation) over getting started, the sign-up OTP dialog comes back with its number. */
    @Test
    fun recreatedOtpDialogKeepsItsNumber() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle()
        val host = HomeTestSupport.currentFragment(controller.get())!!
        OtpEnteringFragmentDialog.show(host, phone = "9123456", countryCode = "+95", requestType = "from.signup", back = host as OTPVerifyCallBack)
        HomeTestSupport.settle(1100)
        controller.recreate()
        HomeTestSupport.settle(1100)
        val dialog = HomeTestSupport.currentFragment(controller.get())!!.parentFragmentManager.findFragmentByTag("ContentCardFragment") as OtpEnteringFragmentDialog
        assertTrue(dialog.binding.titleText.text.toString(), dialog.binding.titleText.text.contains("+95 9123456"))
    }

    /** The terms page's binding: its start, end and bottom guidelines are the layout's guides of those places. */
    @Test
    fun settingsWebViewGuidelinesAreInTheirPlaces() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        HomeTestSupport.nav(activity).navigate(R.id.settingsWebViewFragment, Bundle().apply { putInt("key", 9) })
        HomeTestSupport.settle()
        val binding = DataBindingUtil.getBinding<FragmentSettingsWebviewBinding>(HomeTestSupport.currentFragment(activity)!!.requireView())!!
        assertEquals(listOf(AR.id.startGuideline, AR.id.endGuideline, AR.id.authHorizontalGuideline),
            listOf(binding.startGuideline.id, binding.endGuideline.id, binding.bottomGuideline.id))
    }

    private fun waitForStart(activity: MainActivity): Intent {
        var started: Intent? = null
        assertTrue(waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null })
        return started!!
    }
}
