package com.solreren.auth

import android.content.Intent
import android.os.Looper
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
}
