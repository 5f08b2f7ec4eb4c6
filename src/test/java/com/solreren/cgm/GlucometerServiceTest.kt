/*
 * One Robolectric test that stores a reading in the glucometer database, starts GlucometerService
 * with the logout action and then waits until the table is empty.
 */
package com.solreren.cgm

import android.content.Intent
import com.solreren.base.helper.AppContextProvider
import com.solreren.cgm.service.GlucometerService
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GlucometerService, started by GlucometerServiceContract.logout() when the patient signs out. */
@RunWith(RobolectricTestRunner::class)
class GlucometerServiceTest {

    @Test
    fun logoutClearsTheStoredReadings() {
        val dao = GlucometerDatabase.getDatabase(AppContextProvider.getInstance().appContext!!).testDataDao()
        runBlocking { dao.insertGlucometerData(GlucometerTestData(id = 5, glucoseConcentration = 99)) }
        // Each call submits the count to a new single-thread executor and blocks on get, so the
        // DAO query runs off the test thread.
        fun stored() = java.util.concurrent.Executors.newSingleThreadExecutor().submit<Int> { dao.getAllData().size }.get()
        assertTrue(stored() == 1)

        // create followed by startCommand hands the intent with the logout action to the service
        // as a started command.
        Robolectric.buildService(GlucometerService::class.java,
            Intent(RuntimeEnvironment.getApplication(), GlucometerService::class.java).setAction("Action.Logout"))
            .create().startCommand(0, 1)

        // Checked through waitFor rather than once, so the clearing may finish after startCommand
        // returns.
        assertTrue(CgmTestSupport.waitFor { stored() == 0 })
    }
}
