package com.solreren.auth

import android.content.Intent
import android.os.Looper
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.soldara.patient.doctorlinking.ComposeWindows
import com.solreren.auth.databinding.FragmentChoosePasswordBinding
import com.solreren.auth.otp.OtpEnteringFragment
import com.solreren.auth.pword.change.ChoosePasswordFragment
import com.solreren.auth.pword.change.ChoosePasswordViewModel
import com.solreren.auth.profile.email.ChangeProviderEmailViewModel
import com.solreren.auth.signin.provider.ProviderLoginFragment
import com.solreren.auth.signin.provider.ProviderLoginViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.auth.otp.OtpEnterViewModel
import com.solreren.auth.otp.OtpEnteringFragmentDialog
import com.solreren.base.session.AccountSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Sign-in and account-change jobs of the auth part, started from MainActivity against the stand-in server. */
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

    private fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** The hosted UI's return (SOCIAL_SIGN_IN, as HostedUIRedirectActivity sends it) signs the patient in from the getting-started screen; its receiver listens under that action, once. */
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

        app.sendBroadcast(Intent("SOCIAL_SIGN_IN").setPackage(app.packageName).putExtra("message", server.socialSignIn("ana@example.com")))
        assertTrue(waitFor { shadowOf(controller.get()).nextStartedActivity?.action == "Auth.Onboarding.completed" })
        assertNotNull(AccountSession.getAccessToken())
    }

    /** A phone change confirmed in the OTP dialog (code filled in by the SMS reader) stores the entered number, not "". */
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

    /** Opens provider login as the getting-started screen's provider link does. */
    private fun providerLogin(activity: MainActivity): ProviderLoginViewModel {
        HomeTestSupport.nav(activity).navigate(R.id.action_gettingStartedFragment_to_providerFragment)
        HomeTestSupport.settle(1100)
        val login = HomeTestSupport.currentFragment(activity) as ProviderLoginFragment
        return ViewModelProvider(login)[ProviderLoginViewModel::class.java]
    }

    /** Provider login by email meets the new-password challenge; the chosen password (submitted with the keyboard's Done) signs in. */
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

    /** Provider login by phone opens the OTP screen; the code read from the SMS and submitted signs in. */
    @Test
    fun otpScreenSignsInWithTheSmsCode() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle()
        val login = providerLogin(controller.get())
        assertTrue(waitFor { login.selectedCountry.value != null })
        login.emailMode.value = false; login.phoneNumber.value = "9123456"
        login.onLoginClicked()
        assertTrue(waitFor { HomeTestSupport.nav(controller.get()).currentDestination?.id == R.id.otpEnteringFragment })
        assertTrue(HomeTestSupport.currentFragment(controller.get()) is OtpEnteringFragment)
        HomeTestSupport.settle(1100)

        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(Intent("otp_key").putExtra("otp_string", server.lastOtp("9123456")))
        val submit = controller.get().getString(com.solreren.auth.R.string.otp_submit)
        assertTrue(waitFor { ComposeWindows.tap(submit) })
        assertTrue(waitFor { shadowOf(controller.get()).nextStartedActivity?.action == "Auth.Onboarding.completed" })
        assertNotNull(AccountSession.getAccessToken())
    }

    /** The email change sends a code to the new address; the code entered on the OTP screen makes it the account's email. */
    @Test
    fun emailChangeIsConfirmedWithTheOtp() {
        HomeTestSupport.signIn(server)
        // Hosts the auth graph at the email change, as its destination is reached in the graph.
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Patient)
        val host = androidx.navigation.fragment.NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.auth_navigation).apply { setStartDestination(R.id.changeProviderEmailFragment) }
        host.navController.setGraph(graph, Bundle().apply { putString("requestType", "from.edit") })
        HomeTestSupport.settle(1100)
        val change = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[ChangeProviderEmailViewModel::class.java]
        change.emailInput.value = "new@example.com"
        change.onSubmitClicked()
        assertTrue(waitFor { host.navController.currentDestination?.id == R.id.otpEnteringFragment })
        HomeTestSupport.settle(1100)

        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("otp_key").putExtra("otp_string", server.lastOtp("new@example.com")))
        assertTrue(waitFor { ComposeWindows.tap(activity.getString(com.solreren.auth.R.string.otp_submit)) })
        assertTrue(waitFor { AccountSession.getEmail() == "new@example.com" })
        assertEquals("new@example.com", server.account("new@example.com").profile.get("email").asString)
    }
}
