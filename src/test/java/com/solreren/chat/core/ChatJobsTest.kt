/*
 * Robolectric tests open the chat channel list from MainActivity's channel deep link and check the
 * list's order, its status and doctor filters, the way to a conversation or home, the empty state
 * and reconnecting. Robolectric runs no started service by itself, so waitFor calls runServices on
 * every poll. runServices drains the application's started-service queue into one ChatService or
 * ChannelWatcher controller per class. Each test seeds the server account with channels and
 * matching ConversationsHub participants and signs in through AccountSession. It then opens the
 * list and reads Compose semantics nodes to find, tap and order rows. setUp and tearDown reset the
 * singletons, the chat store and the choreographer shared between tests.
 */
package com.solreren.chat.core

import android.app.Service
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.dashboard.DashboardFragment
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.Account
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.chat.R
import com.solreren.chat.channel.ChannelFragment
import com.solreren.chat.channel.ChannelWatcher
import com.solreren.chat.message.MessageFragment
import com.solreren.chat.message.MessageFragmentArgs
import com.solreren.repository.common.ChatRepository
import com.twilio.conversations.ConversationsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The channel list from MainActivity's channel link; the chat services run as Android runs them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatJobsTest {

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One controller per service class name, created once, so later intents reach the same
     * instance as they would a running Android service.
     */
    private val services = HashMap<String, ServiceController<out Service>>()
    /**
     * Increases with each delivered start, so every startCommand gets a new start id as on a
     * device.
     */
    private var startId = 0
    /**
     * Kept so tearDown can end the activity's lifecycle; it stays null when a test never opened
     * the list.
     */
    private var controller: ActivityController<MainActivity>? = null
    private var activity: MainActivity? = null

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true) // frames at the looper's pace, so the list's spinner doesn't hold it
        server = HomeTestSupport.startServer()
        HomeTestSupport.signOut()
        // The hub and the conversation client service are singletons that outlive a test, so their
        // conversations, sync version and client are cleared before each test.
        ConversationsHub.clear()
        ConversationsClientService.instance.setSyncVersion(null)
        ConversationsClientService.instance.setClient(null)
        // The chat store outlives a test's app: clear it as sign-out does.
        runBlocking(Dispatchers.IO) { ChatRepository().deleteAllChannels() }
    }

    @After
    fun tearDown() {
        // The screen goes and its last frames run, or Compose's shared choreographer starves the next test.
        activity?.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews()
        // Pause, stop and destroy run in lifecycle order. The safe calls skip tests that never
        // opened the list.
        controller?.pause()?.stop()?.destroy()
        // Ten settles of 16 ms, about one frame each, let the last frames run before the server
        // stops.
        repeat(10) { HomeTestSupport.settle(16) }
        server.stop()
    }

    /** Delivers each service start the app made to ChatService or ChannelWatcher. */
    private fun runServices() {
        while (true) {
            // nextStartedService removes the intent it returns, so intents for other services are
            // dropped by the continue, and the loop ends once the queue is empty.
            val intent = shadowOf(app).nextStartedService ?: return
            val type = when (intent.component?.className) {
                ChatService::class.java.name -> ChatService::class.java
                ChannelWatcher::class.java.name -> ChannelWatcher::class.java
                else -> continue
            }
            // create runs onCreate only when the class is first seen. Each start then gets its
            // intent and the next start id, with flags 0.
            services.getOrPut(type.name) { Robolectric.buildService(type).create() }.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /**
     * Services run before every check, so starts the app makes in response to a tap are delivered
     * while the test waits.
     */
    private fun waitFor(check: () -> Boolean) = ComposeWindows.waitFor { runServices(); check() }

    private fun s(id: Int) = app.getString(id)

    private fun signIn(role: String): Account {
        // Each role gets its own account, and the role is set on the server's copy too.
        val account = server.account("chat-$role@example.org").apply { this.role = role }
        val tokens = server.tokens(account)
        AccountSession.setAccessToken(tokens.get("accessToken").asString)
        AccountSession.setRefreshAccessToken(tokens.get("refreshToken").asString)
        AccountSession.saveUserProfile(UserProfile(role = role, specialCategory = true, patientId = account.id,
            dob = "1990-01-01", gender = "female", name = "Ana"))
        AccountSession.setDiabetic("TYPE_2")
        return account
    }

    private fun channel(account: Account, name: String, time: Long, status: String = "connected") {
        // The sid is "CH" followed by the name's letters only, so "Dr X 2" gives "CHDrX". The
        // start chat test relies on this to check the conversation opened.
        val sid = "CH" + name.filter { it.isLetter() }
        account.list("channels").add(JsonObject().apply {
            addProperty("id", server.nextId()); addProperty("userId", 2); addProperty("name", name); addProperty("patientId", account.id)
            addProperty("channelSid", sid); addProperty("memberSid", "MB$sid"); addProperty("isLocked", false)
            addProperty("coachLinkStatus", status); addProperty("gender", "female"); addProperty("timeStamp", time)
            // timeStamp is the value the list orders by: a larger time is listed higher, as the
            // order checks below expect.
            addProperty("lastMessage", "Hello from $name"); addProperty("lastMessageType", 0)
        })
        // The signed-in user is made a participant of the same sid in the hub, so the chat client
        // can reach the channel the server lists.
        ConversationsHub.addParticipant(sid, account.uid)
    }

    private fun openList(): MainActivity {
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(WeCareNavigation.channelRequestUri())
        controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller!!.get()
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is ChannelFragment })
        this.activity = activity
        return activity
    }

    /**
     * Lays the Compose windows out before reading nodes, so the semantics reflect the latest
     * state.
     */
    private fun nodes(): List<SemanticsNode> = ComposeWindows.layOut().let { ComposeWindows.nodes() }

    private fun shows(text: String) = nodes().any { texts(it)?.contains(text) == true }

    private fun texts(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun tap(text: String): Boolean {
        // Needs a clickable node whose joined text equals the given text exactly. It returns false
        // instead of failing, so waitFor can retry until the node appears.
        val node = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it) == text }
            ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** Dr Lin's patient Ada and the patient Ben, each in a channel of the coach's. */
    private fun adaOfDrLinAndBen(coach: Account) {
        // A doctor account and a patient whose profile names that doctor's uid. The first channel
        // is then repointed at that patient, while the second keeps the coach's id. Only the first
        // channel belongs to the doctor's patients, and with times 1000 and 2000 the second is
        // listed higher.
        val lin = server.account("lin@example.org").apply { role = "doctor"; profile.addProperty("name", "Dr Lin") }
        val ada = server.account("ada@example.org").apply { profile.addProperty("doctorUid", lin.uid) }
        channel(coach, "Ada", 1_000); channel(coach, "Ben", 2_000)
        coach.list("channels").first { it.get("name").asString == "Ada" }.addProperty("patientId", ada.id)
    }

    /** Picks the first doctor the doctor filter lists and applies it. */
    private fun applyFirstListedDoctor() {
        // The filter shows the doctors as radio buttons, and the first one in node order is
        // clicked.
        nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }.config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(waitFor { tap(s(R.string.apply)) })
    }

    private fun listed(vararg names: String): List<String> = nodes()
        .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text?.takeIf { it in names }?.let { it to n.boundsInRoot.top } }
        .sortedBy { it.second }.map { it.first }

    /** Channels are listed newest message first; the status filter narrows the list, clear filter restores it. */
    @Test
    fun statusFilterNarrowsTheListAndClearFilterRestoresIt() {
        val coach = signIn("Coach")
        channel(coach, "Ada", 1_000); channel(coach, "Ben", 2_000, status = "not-initiated")
        openList()
        assertTrue(waitFor { listed("Ada", "Ben").size == 2 })

        assertTrue(tap(s(R.string.filter_status)))
        assertTrue(waitFor { tap(s(R.string.status_connected)) })
        // Only the connected channel is kept, because the other one was created as not-initiated.
        assertTrue(waitFor { listed("Ada", "Ben") == listOf("Ada") })

        assertTrue(tap(s(R.string.status_connected)))
        assertTrue(waitFor { tap(s(R.string.clear_filter)) })
        // After clearing, both channels return in newest-first order (2000 above 1000), and the
        // chip shows its own label again.
        assertTrue(waitFor { listed("Ada", "Ben") == listOf("Ben", "Ada") && shows(s(R.string.filter_status)) })
    }

    /** The doctor filter lists the doctors; Apply narrows the list to the channels of that doctor's patients. */
    @Test
    fun doctorFilterNarrowsTheListToThatDoctorsPatients() {
        val coach = signIn("Coach")
        adaOfDrLinAndBen(coach)
        // A second doctor with no patient among the channels, so the filter is shown listing two
        // doctors.
        server.account("ray@example.org").apply { role = "doctor"; profile.addProperty("name", "Dr Ray") }
        openList()
        assertTrue(waitFor { listed("Ada", "Ben").size == 2 })

        assertTrue(tap(s(R.string.doctor)))
        assertTrue(waitFor { shows("Dr Lin") && shows("Dr Ray") })
        applyFirstListedDoctor()
        // The applied chip shows the chosen doctor's name.
        assertTrue(waitFor { listed("Ada", "Ben") == listOf("Ada") && shows("Dr Lin") })
    }

    /** Back from a conversation the list shows no filter, so it lists every channel again. */
    @Test
    fun backFromAConversationTheListIsUnfilteredAsItsChipsShow() {
        val coach = signIn("Coach")
        adaOfDrLinAndBen(coach)
        val activity = openList()
        assertTrue(waitFor { listed("Ada", "Ben").size == 2 })
        assertTrue(tap(s(R.string.doctor)))
        assertTrue(waitFor { shows("Dr Lin") })
        applyFirstListedDoctor()
        assertTrue(waitFor { listed("Ada", "Ben") == listOf("Ada") })

        // A row's merged text begins with the patient's name followed by its other parts, so
        // startsWith finds the row where tap's exact match would not.
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it)?.startsWith("Ada") == true }
            .config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(waitFor { HomeTestSupport.currentFragment(activity) is MessageFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the conversation, both rows return and the doctor chip shows its plain label
        // instead of a doctor's name.
        assertTrue(waitFor { listed("Ada", "Ben") == listOf("Ben", "Ada") && shows(s(R.string.doctor)) && !shows("Dr Lin") })
    }

    @Test
    fun startChatOnADoctorsChannelOpensItsConversation() {
        val patient = signIn("Patient")
        // A not-initiated channel offers start_chat, which must open the conversation whose
        // argument is the sid built by channel.
        channel(patient, "Dr Lin", 1_000, status = "not-initiated")
        val activity = openList()

        assertTrue(waitFor { tap(s(R.string.start_chat)) })
        assertTrue(waitFor { HomeTestSupport.currentFragment(activity) is MessageFragment })
        assertEquals("CHDrLin", MessageFragmentArgs.fromBundle(HomeTestSupport.currentFragment(activity)!!.requireArguments()).channelId)
    }

    @Test
    fun aPatientWhoseOnlyChannelWaitsGoesHome() {
        val patient = signIn("Patient")
        // With its only channel pending, the patient is offered Home, which leads to the
        // dashboard.
        channel(patient, "Dr Ray", 1_000, status = "pending")
        val activity = openList()

        assertTrue(waitFor { tap("Home") })
        assertTrue(waitFor { HomeTestSupport.currentFragment(activity) is DashboardFragment })
    }

    @Test
    fun noChannelsShowTheEmptyState() {
        signIn("Coach")
        openList()
        assertTrue(waitFor { shows(s(R.string.no_channels)) })
    }

    @Test
    fun aLostConnectionIsShownAndReconnectBringsTheChannels() {
        val coach = signIn("Coach")
        channel(coach, "Eve", 1_000)
        openList()
        // The port is kept so the server can start again at the address the app already uses.
        val port = server.port
        server.stop()
        assertTrue(waitFor { shows(s(R.string.chat_connection_failed)) })

        server.start(port)
        // The failure text is already shown, so the reconnect button is tapped at once, without
        // waiting.
        assertTrue(tap(s(R.string.reconnect)))
        assertTrue(waitFor { listed("Eve").isNotEmpty() && !shows(s(R.string.chat_connection_failed)) })
    }
}
