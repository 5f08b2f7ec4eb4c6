/*
 * Updates one stored glucometer test reading through the test-data DAO, passing its ids,
 * timestamps and true as the last argument. Any failure other than coroutine cancellation is
 * printed and swallowed, so callers see no error.
 */
package com.soldara.patient.dashboard

import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import kotlin.coroutines.cancellation.CancellationException

internal class UpdateUnSyncedTestDataTask(private val testData: GlucometerTestData) {

    suspend operator fun invoke() {
        try {
            val app = AppContextProvider.getInstance().appContext!!
            val database = GlucometerDatabase.getDatabase(app)

            // Each !! throws on a null field, and the catch below swallows that, so a reading
            // lacking any of these values is never written.
            val id = testData.id!!
            val sequenceNumber = testData.sequenceNumber!!
            val deviceId = testData.patientHealthDeviceId!!
            val userId = testData.patientId!!
            val createdAt = testData.createdAt!!
            val updatedAt = testData.updatedAt!!

            database.testDataDao().updateTestDataWithTimeAndDeviceId(
                id,
                userId,
                sequenceNumber,
                deviceId,
                createdAt,
                updatedAt,
                true
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation still stops the coroutine instead of being swallowed by the
            // generic catch below.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
