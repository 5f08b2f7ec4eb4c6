package com.solreren.cgm

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.soldara.stubserver.StubServer
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Hosts the glucometer graph (res/xml/cgm_navigation.xml) the way the app's main graph includes it. */
class CgmHostActivity : AppCompatActivity() {
    lateinit var host: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.soldara.patient.R.style.Theme_Patient)
        super.onCreate(savedInstanceState)
        host = NavHostFragment.create(R.xml.cgm_navigation)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    }

    val nav: NavController get() = host.navController
    val current: Fragment? get() = host.childFragmentManager.primaryNavigationFragment
}

/** The stand-in server signed in as one patient, and the app's sessions pointed at it. */
object CgmTestHost {
    fun start(): Pair<StubServer, com.soldara.stubserver.Account> {
        val app: Application = RuntimeEnvironment.getApplication()
        AppContextProvider.initialize(app)
        AccountSession.initialize(app)
        BaseModule.saveSession("Patient", "1", "analytics-token", "Patient")
        GlucometerDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val server = StubServer()
        System.setProperty("soldara.server", "http://127.0.0.1:${server.start(0)}")
        val account = server.account("cgm-patient@example.com")
        AccountSession.setAccessToken(server.tokens(account).get("accessToken").asString)
        return server to account
    }

    /** Binding BluetoothNewService hands out a real instance of it (the host connects bound services this way). */
    fun bindPairingService(): com.solreren.cgm.gls.latest.BluetoothNewService {
        val app: Application = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(com.solreren.cgm.gls.latest.BluetoothNewService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, com.solreren.cgm.gls.latest.BluetoothNewService::class.java), service.onBind(null))
        return service
    }

    fun launch(): CgmHostActivity = Robolectric.buildActivity(CgmHostActivity::class.java).setup().get()

    /** Taps the first clickable view of a list row (the row Impls put their listener on an inner view). */
    fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int): Boolean {
        val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return false
        fun find(v: android.view.View): android.view.View? =
            if (v.hasOnClickListeners()) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(row)?.performClick() ?: false
    }

    /** Waits for the home's readings. The page's rows are stored fire-and-forget, so the list read when the page
     *  result arrives may miss them; the table is read again as the home does after a change. */
    fun waitForReadings(home: com.solreren.cgm.ui.fragment.GlucometerFragment): Boolean =
        waitFor { home.model.pageResultLiveData.value != null } && waitFor {
            if (home.model.testDataLiveData.value.isNullOrEmpty()) home.model.getTestListDataFromDB()
            home.model.testDataLiveData.value?.isNotEmpty() == true
        }

    /** Runs the main looper until the condition holds (server calls and Room work run on other threads). */
    fun waitFor(timeoutMs: Long = 90_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }
}
