package com.soldara.patient.splash

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Shared steps of the patient-home tests: the stand-in server, a signed-in patient, the host's graph. */
object HomeTestSupport {

    /** Starts the stand-in server, points the app's hosts at it and gives the host a network. */
    fun startServer(): StubServer {
        wakeCompose()
        giveInternet()
        val server = StubServer()
        val port = server.start(0)
        System.setProperty("soldara.server", "http://127.0.0.1:$port")
        return server
    }

    /**
     * Runs what Compose's process-wide main dispatcher holds from an earlier test of this JVM. Robolectric drops the
     * frame and message it had scheduled when it resets the looper between tests; its flags stay set, so it would
     * never schedule again and no later screen would recompose (nor would global snapshot changes be applied).
     */
    private fun wakeCompose() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
            as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    /** A validated internet network, as a phone on Wi-Fi has (Robolectric's default network has none). */
    fun giveInternet() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** A patient whose sign-in and profile are complete, so the splash goes on to the dashboard. */
    fun signIn(server: StubServer) {
        val tokens = server.tokens(server.account("patient@example.com"))
        AccountSession.setAccessToken(tokens.get("accessToken").asString)
        AccountSession.setRefreshAccessToken(tokens.get("refreshToken").asString)
        AccountSession.saveUserProfile(UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", role = "Patient"))
        AccountSession.setDiabetic("TYPE_2")
    }

    /** No signed-in patient (session stores are process-wide, so a previous test's sign-in is cleared). */
    fun signOut() {
        AccountSession.clearSession()
    }

    fun settle(millis: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun nav(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun currentFragment(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
}
