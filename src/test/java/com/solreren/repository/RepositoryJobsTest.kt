/*
 * Exercises repository calls, token refresh, local databases, background workers, a paging
 * mediator and a LiveData helper against a single StubServer shared by the whole class. The server
 * starts before the first test, and its address goes into the soldara.server system property that
 * the app's HTTP clients follow. Each test signs in under its own identity, so the shared server's
 * per-account lists stay separate. Results are awaited by polling: statuses observes LiveData
 * while idling the main looper, eventually polls background state, runWork drives WorkManager, and
 * io runs suspend calls on the IO dispatcher.
 */
package com.solreren.repository

import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.HttpError
import com.soldara.stubserver.Route
import com.soldara.stubserver.StubServer
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.lang.LanguageService
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.ConfigurationRepository
import com.solreren.repository.cgm.repository.GlucoseWholeDataFetchWorker
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.common.model.ClinicalDocumentFile
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.core.OkHttpFactory
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.db.ActivityLogService
import com.solreren.repository.db.ChatDatabase
import com.solreren.repository.db.MasterDatabase
import com.solreren.repository.patient.ClinicalDocumentRepository
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.remote_mediator.DietRemoteMediator
import com.solreren.repository.ws.PatientWebServices
import com.solreren.repository.ws.ProviderWebServices
import com.solreren.repository.worker.ContentTokenUpdateWorker
import com.solreren.repository.worker.DeleteFileWorker
import com.solreren.repository.worker.DeviceRegisterWorker
import com.solreren.repository.worker.LanguageWorker
import com.solreren.repository.worker.LogoutWorker
import com.solreren.repository.worker.RefreshTokenUpdateWorker
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The repository's jobs against the stand-in server, and the faults mended in this part. */
@RunWith(RobolectricTestRunner::class)
class RepositoryJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer()
            // Port 0 picks a free port, and start returns it. Every client built during the class
            // sends its requests to this address.
            System.setProperty("soldara.server", "http://127.0.0.1:" + server.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Clearing the property keeps later test classes from aiming at a stopped server.
            System.clearProperty("soldara.server")
        }
    }

    /**
     * This is a getter rather than a stored field, because Robolectric creates a fresh application
     * for each test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication() // PatientApp, as the manifest names it

    /** Observes until [count] values came, keeping each value's status as it was when emitted. */
    private fun <T> LiveData<DataResult<T>>.statuses(count: Int): Pair<List<Int>, DataResult<T>?> {
        val seen = ArrayList<Int>()
        var last: DataResult<T>? = null
        val observer = Observer<DataResult<T>> { seen.add(it.status); last = it }
        observeForever(observer)
        // Polling stops after 20 seconds. If fewer than count values have arrived by then, the
        // shorter list makes the caller's assertEquals fail instead of the test hanging.
        val end = System.currentTimeMillis() + 20_000
        while (seen.size < count && System.currentTimeMillis() < end) {
            // Idling the main looper delivers LiveData values posted from background threads; the
            // 5 ms sleep gives those threads time to post.
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The observer is removed so later emissions do not change seen or last after the method
        // returns.
        removeObserver(observer)
        return seen to last
    }

    /**
     * Runs suspend DAO and API calls on the IO dispatcher, blocking until they finish, so the test
     * code can stay sequential.
     */
    private fun <R> io(block: suspend () -> R): R = runBlocking(Dispatchers.IO) { block() }

    private fun signIn(identity: String) {
        // Both tokens are stored, because several tests depend on the client being able to refresh
        // as well as authenticate.
        val tokens = server.tokens(server.account(identity))
        AccountSession.setAccessToken(tokens.get("accessToken").asString)
        AccountSession.setRefreshAccessToken(tokens.get("refreshToken").asString)
    }

    @Test
    fun repositoryEmitsLoadingThenTheServerError() {
        // The address has no account on the stub server. Two emissions are awaited, and the last
        // result carries the server's HTTP 400.
        val (failed, failedResult) = AccountRepository().forgotPassword("nobody@example.org").statuses(2)
        assertEquals(listOf(102, 101), failed)
        assertEquals(400, failedResult?.httpStatus)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        signIn("refresh@example.org")
        // The old token is kept so the last assertion can show that it was replaced rather than
        // merely present.
        val before = AccountSession.getAccessToken()
        // Once expired, the current access token is rejected, so the profile request must refresh
        // with the stored refresh token and retry; a success as the second status proves the retry
        // went through.
        server.expireAccessTokens()

        val (statuses, _) = AccountRepository().getProfileData().statuses(2)

        assertEquals(listOf(102, 100), statuses)
        assertNotEquals(before, AccountSession.getAccessToken())
    }

    @Test
    fun rejectedRefreshLogsOut() {
        signIn("logout@example.org")
        // The server never issued this refresh token, so the refresh fails and the client has to
        // fall back to logging out.
        AccountSession.setRefreshAccessToken("rt-revoked")
        server.expireAccessTokens()

        val (statuses, result) = AccountRepository().getProfileData().statuses(2)

        assertEquals(listOf(102, 101), statuses)
        assertEquals(401, result?.httpStatus)
        assertNull(AccountSession.getAccessToken())
        // The logout path both clears the stored token and starts an activity with this action;
        // the shadow records started activities.
        assertEquals("Account.Logout", shadowOf(app).nextStartedActivity?.action)
    }

    @Test
    fun chatDatabaseOpensAnOlderFileThroughItsMigrations() {
        // The file is created before ChatDatabase first opens it, so getDatabase finds an existing
        // version-7 file instead of creating a new one.
        val file = app.getDatabasePath("ChatDatabase.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // The table holds only uid and body, so the later insert with channelId and author
            // succeeds only if the migrations brought the schema up to date.
            execSQL("CREATE TABLE WeCareMessage (uid INTEGER PRIMARY KEY, body TEXT)")
            version = 7
            close()
        }
        val dao = ChatDatabase.getDatabase(app).chatMessagesDao()

        io { dao.insertSuspend(WeCareMessage(body = "hello", channelId = "CH1", author = "me")) }

        assertEquals(listOf("hello"), io { dao.getAll() }.map { it.body })
    }

    /**
     * Polls every 20 ms for up to 10 seconds, then checks once more so the result reflects the
     * state at the deadline. Unlike statuses, it does not idle the main looper, so it suits work
     * done on background threads.
     */
    private fun eventually(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        return check()
    }

    @Test
    fun masterDatabaseKeepsTheCountryList() {
        val (statuses, result) = ConfigurationRepository().getListOfCountries().statuses(2)

        assertEquals(listOf(102, 100), statuses)
        assertEquals(listOf("IND", "MMR"), result?.data?.map { it.lookupKey })
        val dao = MasterDatabase.getDatabase(app).countryCodeDao()
        // The country list can reach the observer before the rows are written, so the stored count
        // is polled rather than read once.
        assertTrue(eventually { io { dao.getAll() }.size == 2 })
    }

    @Test
    fun logoutServiceClearsTheActivityTables() {
        val diet = UserDiet(intakeDate = "2026-12-14T08:00:00.000Z", isFollowing = false, clientId = "c-2")
        // The diet row is written straight to the table, so only the service's logout handling can
        // remove it.
        io { ActivityDatabase.getDatabase(app).dietDataDao().insertDietData(diet) }

        // The service is started with the Action.Logout intent, flags 0 and start id 1.
        Robolectric.buildService(ActivityLogService::class.java, Intent("Action.Logout")).create().startCommand(0, 1)

        assertTrue(eventually { io { ActivityDatabase.getDatabase(app).dietDataDao().getAllData() }.isEmpty() })
    }

    /** Work runs on a plain executor; the test waits until [done] holds. */
    private fun runWork(enqueue: () -> Unit, done: () -> Boolean): Boolean {
        HomeTestSupport.giveInternet()
        try {
            // WorkManager.initialize throws IllegalStateException when it has already been
            // initialised, so only the first test in the process sets the single-thread executor.
            // Later tests reuse that instance.
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        } catch (e: IllegalStateException) { } // set up by an earlier test
        enqueue()
        val end = System.currentTimeMillis() + 20_000
        // The main looper is idled on each pass, so callbacks that workers post to it run.
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun refreshTokenWorkerRenewsTheAccessToken() {
        signIn("worker@example.org")
        val before = AccountSession.getAccessToken()

        // The renewed token only has to differ from the one captured before the work ran.
        assertTrue(runWork({ RefreshTokenUpdateWorker.runNow() }) { AccountSession.getAccessToken() != before })
    }

    @Test
    fun languageWorkerStoresTheServerTranslations() {
        // An English entry is seeded into the stub server's language data; the worker has to fetch
        // it for the translation lookup to return Save.
        server.data.getAsJsonObject("language").add("en", JsonObject().apply { addProperty("save", "Save") })

        assertTrue(runWork({ LanguageWorker.enqueue() }) { LanguageService.getInstance().isInitialized() })
        assertEquals("Save", LanguageService.getInstance().getTranslation("save"))
    }

    @Test
    fun deviceRegisterWorkerSendsTheFcmToken() {
        signIn("device@example.org")

        assertTrue(runWork({ DeviceRegisterWorker.register("fcm-token-1") }) {
            // The device entry is matched on its string form, which accepts any JSON shape that
            // holds the token.
            server.account("device@example.org").list("devices").any { it.toString().contains("fcm-token-1") }
        })
    }

    @Test
    fun logoutWorkerEndsTheServerSession() {
        signIn("bye@example.org")
        val refreshToken = AccountSession.getRefreshAccessToken()

        // Once the worker's logout reaches the server, the session for that refresh token is gone
        // and the lookup returns null.
        assertTrue(runWork({ LogoutWorker.enqueue() }) { server.refreshAccount(refreshToken) == null })
    }

    @Test
    fun deleteFileWorkerRemovesTheStoredProfileImage() {
        val image = File(app.cacheDir, "profile.jpg").apply { writeText("image") }
        // Only the path is stored in the session; the worker has to find the file through it and
        // delete it.
        AccountSession.setProfileImageFile(image.path)

        assertTrue(runWork({ DeleteFileWorker.schedule() }) { !image.exists() })
    }

    /** Fault mended: own messages stay deletable for 3 minutes (the check compared epoch millis with 3). */
    @Test
    fun ownMessageStaysDeletableRightAfterSending() {
        // The date and time are stored as formatted text, so the repository can only tell age from
        // these strings, and hh:mm a keeps no seconds.
        fun sentAt(id: String, at: Date) = WeCareMessage(
            messageId = id, channelId = "CH2", author = "me", isMyMessage = true, isDeletePossible = 1,
            formattedDate = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(at),
            time = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(at)
        )
        val fresh = sentAt("m-1", Date())
        // The old message is 10 × 60,000 ms = 600,000 ms in the past, well outside the deletable
        // window, while fresh is stamped now. Both start with isDeletePossible = 1.
        val old = sentAt("m-2", Date(System.currentTimeMillis() - 10 * 60_000))

        io { ChatRepository().updateSuspendMessage(fresh) }
        io { ChatRepository().updateSuspendMessage(old) }

        // updateSuspendMessage sets the flag on the objects passed in, so the test reads the
        // result straight from them.
        assertEquals(1, fresh.isDeletePossible)
        assertEquals(0, old.isDeletePossible)
    }

    /** A failed refresh left the first 401 open, so the retry threw. */
    @Test
    fun failedRefreshClosesTheFirstAnswerBeforeSendingAgain() {
        var profileCalls = 0
        // A raw JDK HttpServer is used here because the case needs the refresh path to answer 500
        // while every other path answers 401, and the stub server's routes are not set up for
        // that. Port 0 picks a free port.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                if (exchange.requestURI.path.endsWith("/accounts/refresh")) {
                    // A length of -1 sends the 500 with no body.
                    exchange.sendResponseHeaders(500, -1)
                } else {
                    // Counts each non-refresh request. The expected 2 is the first call plus one
                    // retry after the failed refresh.
                    profileCalls++
                    exchange.sendResponseHeaders(401, 2)
                    exchange.responseBody.write("{}".toByteArray())
                }
                exchange.close()
            }
            start()
        }
        val previous = System.getProperty("soldara.server")
        // Pointing the property at this server sends the request here even though the URL names
        // api.example.
        System.setProperty("soldara.server", "http://127.0.0.1:" + failing.address.port)
        try {
            AccountSession.setAccessToken("at-1")
            AccountSession.setRefreshAccessToken("rt-1")
            val call = OkHttpFactory.getHttpClient(true)
                .newCall(Request.Builder().url("https://api.example/api/v1/userDetails").build())

            // use closes the response, so the connection goes back to the client before the test
            // ends.
            val code = call.execute().use { it.code }

            assertEquals(401, code)
            assertEquals(2, profileCalls)
        } finally {
            // The previous value is the stub server address set in startServer; restoring it keeps
            // later tests in the class on the shared server.
            System.setProperty("soldara.server", previous)
            failing.stop(0)
        }
    }

    @Test
    fun contentTokenWorkerStoresTheContentReference() {
        // Clearing the reference first means the condition can only pass once the worker has
        // stored a new one.
        ContentDataSession.setReference(reference = null)

        assertTrue(runWork({ ContentTokenUpdateWorker.runNow() }) { ContentDataSession.getReference() != null })
    }

    @Test
    fun glucoseFetchWorkerCopiesAllReadingsToTheDevice() {
        signIn("glucose@example.org")
        server.account("glucose@example.org").list("glucose").add(JsonObject().apply {
            addProperty("id", 501); addProperty("value", 120); addProperty("dateTime", "2026-12-14T08:00:00.000Z")
        })
        val dao = GlucometerDatabase.getDatabase(app).glucoseDataDao()

        assertTrue(runWork({
            // The worker is enqueued directly as a one-time request; the check reads the DAO
            // flow's first emission and looks for the seeded id 501 with value 120.
            WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(GlucoseWholeDataFetchWorker::class.java))
        }) { io { dao.getAllData().first() }.any { it.id == 501L && it.value == 120L } })
    }

    /** The mediator used to send the patient id as the from-date. */
    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun dietMediatorAsksForTheDateItPages() {
        signIn("mediator@example.org")
        val api = PatientWebServices("https://api.example/", true).patientAPIInterface
        // The two diet entries go to the stub server two days apart; the mediator below is given
        // the later entry's date.
        io { api.addDailyDiet("v1", UserDiet(intakeDate = "2026-12-08T09:00:00.000Z", isFollowing = true, clientId = "server-0")) }
        io { api.addDailyDiet("v1", UserDiet(intakeDate = "2026-12-10T09:00:00.000Z", isFollowing = true, clientId = "server-1")) }

        val database = ActivityDatabase.getDatabase(app)
        val mediator = DietRemoteMediator(
            api,
            ProviderWebServices("https://api.example/", true).providerAPIInterface,
            database, "42", "2026-12-10T09:00:00.000Z", 20, null
        )
        val result = io {
            // The empty PagingState (no pages, no anchor position) stands in for a first refresh.
            mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(20), 0))
        }

        assertTrue(result is RemoteMediator.MediatorResult.Success)
        val stored = io { database.dietDataDao().getAllData() }.map { it.clientId }
        // Only server-1 is expected to be stored; server-0, the earlier entry, is not, so the
        // request must have asked for the given date.
        assertTrue("server-1" in stored && "server-0" !in stored)
    }

    /** A refresh the server refused used to clear the stored diet rows and report success. */
    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun dietMediatorKeepsTheStoredRowsWhenTheServerFails() {
        signIn("diet-down@example.org")
        val database = ActivityDatabase.getDatabase(app)
        // The row is marked synced, so it counts as data that came from the server and would be a
        // candidate for replacement on refresh.
        io { database.dietDataDao().insertDietData(UserDiet(intakeDate = "2026-12-09T09:00:00.000Z", isFollowing = true, clientId = "kept-1", dataSyncStatus = true)) }
        val down = Route("GET", "/api/{v}/intake/diet", false) { throw HttpError(503, "Down") }
        // The failing route goes in at index 0, ahead of the server's other routes, so the diet
        // request hits it.
        server.routes.add(0, down)
        val mediator = DietRemoteMediator(
            PatientWebServices("https://api.example/", true).patientAPIInterface,
            ProviderWebServices("https://api.example/", true).providerAPIInterface,
            database, "42", "2026-12-09T09:00:00.000Z", 20, null
        )
        val result = try {
            io { mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(20), 0)) }
        } finally {
            // The route is removed in finally because the server is shared with later tests in the
            // class.
            server.routes.remove(down)
        }

        assertTrue(result is RemoteMediator.MediatorResult.Error)
        assertTrue("kept-1" in io { database.dietDataDao().getAllData() }.map { it.clientId })
    }

    /** A document whose first file failed to upload used to be saved with that file keyless. */
    @Test
    fun documentWithAFileThatFailedToUploadIsNotSaved() {
        signIn("docs@example.org")
        val scan = File(app.cacheDir, "scan.pdf").apply { writeText("%PDF-1.4 scan") }
        // gone.pdf is never written, so the first file cannot be uploaded, while the second file
        // exists.
        val document = ClinicalDocument(name = "Scan", type = "PRESCRIPTION", documents = arrayListOf(
            ClinicalDocumentFile(localFile = File(app.cacheDir, "gone.pdf").path), ClinicalDocumentFile(localFile = scan.path)
        ))

        val (statuses, _) = ClinicalDocumentRepository().saveDocument(document).statuses(2)

        assertEquals(listOf(102, 101), statuses)
        // Besides the failure status, nothing may be stored on the server for this account.
        assertTrue(server.account("docs@example.org").list("documents").isEmpty())
    }

    /** CustomLiveData keeps one source: adding a second one drops the first. */
    @Test
    fun customLiveDataFollowsOnlyTheLatestSource() {
        val first = MutableLiveData<String>()
        val second = MutableLiveData<String>()
        val merged = CustomLiveData<String>()
        val seen = ArrayList<String>()
        merged.observeForever { seen.add(it) }
        merged.addSource(first) { merged.value = it }
        // Adding second drops first, so when first is set afterwards the merged value is not
        // updated.
        merged.addSource(second) { merged.value = it }

        first.value = "old"
        second.value = "new"

        // Only the second source's value reaches the observer, which shows that changes to first
        // are no longer forwarded.
        assertEquals(listOf("new"), seen)
    }
}
