/*
 * Fetches patient profile data from the web service and exposes each request as LiveData of
 * DataResult, emitting a loading state first and then either the result or an error built from the
 * caught exception. The dashboard request also sets the session's mood and sleep card flags from
 * the returned rule and latest entries. It then caches any content card attachments as files under
 * the app cache's content_card folder and re-emits the result once attachment paths are filled in.
 * For each attachment, the service is asked for a file path, that URL is streamed to disk, and the
 * file is reused until it is more than ten minutes old.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.PatientAppSession
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.removeDots
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.OkHttpFactory
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.coroutines.awaitCall
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.ContentCardAttachment
import com.solreren.repository.patient.model.DashBoardDetails
import com.solreren.repository.patient.model.OnboardingData
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.PatientWebServices

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ProfileRepository : BaseRepository() {

    /**
     * Runs on the liveData builder's default dispatcher; any exception from the call becomes an
     * error DataResult built on top of loadingData, so observers see exactly two emissions.
     */
    fun addOnBoardingData(onboardingData: OnboardingData): LiveData<DataResult<Unit>> {
        return liveData {

            val loadingData = DataResult<Unit>(DataResult.LOADING)
            emit(loadingData)
            try {
                val response = patientWSInterface.addOnBoardingData(version, onboardingData)
                val responseDataContainer = DataResult.from(response, loadingData)
                emit(responseDataContainer)
            } catch (e: Exception) {
                val errorData = DataResult.from<Unit>(e, loadingData)
                emit(errorData)
            }
        }
    }

    /**
     * Emissions in order: a fresh loading result, then loadingData after the rule check, then
     * responseDataContainer again only when the call succeeded and the content card has
     * attachments.
     */
    fun getDashBoardDetails(): LiveData<DataResult<DashBoardDetails>> = liveData(Dispatchers.IO) {
        val loadingData = DataResult<DashBoardDetails>(DataResult.LOADING)
        // A copy: loadingData is filled in below and emitted again, and a screen observing it as
        // compose state sees no change in the same object.
        emit(DataResult<DashBoardDetails>(DataResult.LOADING))
        try {
            val response = patientWSInterface.getMoodAndSleep(version)
            val responseDataContainer = DataResult.from(response, loadingData)
            // rules handling*************
            checkMoodSleepRule(responseDataContainer.data)
            emit(loadingData)
            // handle attachments
            if (loadingData.status == DataResult.SUCCESS && !loadingData.data?.contentCard?.attachments.isNullOrEmpty()) {
                val papii = PatientWebServices(
                    "https://api.patient-service.example/",
                    true
                ).patientAPIInterface
                val okhttpClient = OkHttpFactory.getHttpClient(false)
                val contentCard = loadingData.data?.contentCard
                // Every attachment of one card shares this prefix; a null id or category is
                // rendered as the text null by the string template.
                val folderName =
                    "${contentCard?.id}_${contentCard?.cardTemplateId}_${contentCard?.cardCategoryId}"
                // Files last modified before this moment are downloaded again. Example: now
                // 1,000,000,000 ms gives 999,400,000; a file written at 999,000,000 is refreshed,
                // one written at 999,500,000 is reused.
                val invalidationTime = System.currentTimeMillis() - MIN_TIME_GAP
                contentCard?.attachments?.forEach { attachment ->
                    handleContentAttachment(
                        attachment,
                        papii,
                        folderName,
                        okhttpClient,
                        invalidationTime
                    )
                }

                // Attachments are mutated in place by the loop above, so this second emission
                // carries their filled-in local and full paths.
                emit(responseDataContainer)
            }
        } catch (e: java.lang.Exception) {
            // Reached on network failures and also on exceptions thrown outside the per-attachment
            // try, such as a missing app context in getFileAttachment.
            val errorData = DataResult.from<DashBoardDetails>(e, loadingData)
            emit(errorData)
        }
    }

    /**
     * Leaves the attachment untouched when the key is empty, the resolved file falls outside
     * content_card, or any lookup or download step fails; otherwise sets attachmentLocal, and
     * attachmentFullPath when a lookup was made.
     */
    private suspend fun handleContentAttachment(
        attachment: ContentCardAttachment,
        papii: PatientAPIInterface,
        folderName: String,
        okhttpClient: OkHttpClient,
        invalidationTime: Long
    ) {
        if (attachment.key.isNullOrEmpty()) {
            return // Skip if there is no key
        }

        // Extract document type
        val documentType = attachment.key!!.removeDots()
        if (documentType.isNotEmpty()) {
            val localAttachment = getFileAttachment(folderName, attachment, documentType)
            // The name is built from server fields, so a name containing path separators or parent
            // references could resolve outside content_card; such attachments are skipped.
            if (!isInContentCardFolder(localAttachment)) {
                return // Skip if the file would not be placed inside the content_card folder
            }

            // If the local attachment is not present or outdated
            if (!localAttachment.exists() || invalidationTime > localAttachment.lastModified()) {
                try {
                val uploadResponse = papii.getUploadedFilePathCard(
                    "v1",
                    attachment.key!!
                )

                if (uploadResponse.isSuccessful) {
                    // The full path is stored even if the download below later fails, in which
                    // case attachmentLocal stays unset.
                    attachment.attachmentFullPath = uploadResponse.body()?.path
                    attachment.attachmentFullPath.let { path ->
                        if (!path.isNullOrEmpty()) {
                            val request = Request.Builder().url(path).build()
                            // use closes the response and its body after the file is written,
                            // whether or not writing succeeded.
                            okhttpClient.newCall(request).awaitCall().use { response ->
                                handleDownloadedFile(
                                    response,
                                    localAttachment,
                                    attachment
                                )
                            }
                        }
                    }
                }
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation propagates instead of being swallowed by
                    // the generic catch below.
                    throw e
                } catch (e: Exception) {
                    // Other failures are only logged; the remaining attachments are still
                    // processed.
                    e.printStackTrace()
                }
            } else {
                // Use the local file path
                attachment.attachmentLocal = localAttachment.path
            }
        }
    }

    private fun handleDownloadedFile(
        response: Response,
        localAttachment: File,
        contentCardAttachment: ContentCardAttachment
    ) {
        // On an unsuccessful response any existing stale file is kept, and attachmentLocal stays
        // unset.
        if (!response.isSuccessful) return // Skip if the response is unsuccessful
        val body = response.body ?: return // Skip if the body is null

        try {
            // Opening the stream truncates any previous file, so a stale copy is replaced byte for
            // byte.
            FileOutputStream(localAttachment).use { fos ->
                body.byteStream().use { bis ->
                    val buffer = ByteArray(8192) // 8 KB buffer for reading data
                    var bytesRead: Int
                    // Read data from the input stream and write it to the file
                    while (bis.read(buffer).also { bytesRead = it } != -1) {
                        fos.write(buffer, 0, bytesRead)
                    }
                }
            }

            // Update local attachment path
            contentCardAttachment.attachmentLocal = localAttachment.path
        } catch (e: Exception) {
            // Removing the partial file means the next dashboard load sees it as missing and
            // downloads it again.
            localAttachment.delete()
            e.printStackTrace() // Handle file writing errors
        }
    }

    private fun getFileAttachment(
        folderName: String,
        contentCardAttachment: ContentCardAttachment,
        documentType: String
    ): File {
        // Example: folder 5_2_3, name guide and id 9 with extension pdf give 5_2_3_guide_9.pdf.
        val fileName = "${folderName}_${contentCardAttachment.name}_${contentCardAttachment.id}"

        // Get the cache directory
        val cacheDir = AppContextProvider.getInstance().appContext?.cacheDir

        // Define the folder inside the cache directory
        val folder = File("${cacheDir?.path!!}/content_card")

        // Create the folder if it doesn't already exist
        if (!folder.exists()) {
            // mkdir creates only this last level; its result is not checked, so a failure shows up
            // later when the file is written.
            folder.mkdir()
        }

        // Return the file inside the folder
        return File("${folder.path}", "$fileName.$documentType")
    }

    private fun isInContentCardFolder(file: File): Boolean {
        val cacheDir = AppContextProvider.getInstance().appContext?.cacheDir ?: return false
        val folder = File("${cacheDir.path}/content_card").canonicalFile
        // Canonical paths resolve symbolic links and parent references, so only a file directly
        // inside content_card passes.
        return file.canonicalFile.parentFile == folder
    }


    private fun checkMoodSleepRule(details: DashBoardDetails?) {
        // A null body changes neither session flag.
        details ?: return

        // No rule case
        if (details.moodSleepRule == null) {
            // Without a rule both cards are hidden and the mood and sleep checks are skipped.
            PatientAppSession.setMoodCard(false)
            PatientAppSession.setSleepCard(false)
            return
        }

        // Check latest mood
        if (details.latestMood == null) {
            // Use SimpleDateFormat for date formatting
            val ofPattern = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Date in local time and the device locale, matched against stored mood rows for
            // today.
            val formattedDate = ofPattern.format(Date())

            // This coroutine is not tied to the liveData scope, so the mood flag may be set after
            // the dashboard has been emitted.
            CoroutineScope(Dispatchers.IO).launch {
                val moodData = ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
                    .moodDataDao()
                    .getUnSyncedMoodDataForToday(false, formattedDate)
                // The mood card is shown only when no unsynced mood was stored today.
                PatientAppSession.setMoodCard(if (moodData != null && moodData.isNotEmpty()) {
                    false
                } else {
                    true
                })

            }
        } else {
            val moodCreatedAt: Long? =
                details.latestMood.date?.parseIsoDate()?.time


            val elapsed: Long
            val lookupkey = details.latestMood.mood?.lookupKey
            // Good moods use duration and all other lookup keys use badMoodDuration; both are in
            // seconds, and a null value becomes 0, which shows the card as soon as any time has
            // passed.
            if (lookupkey == "GREAT" || lookupkey == "BETTER") {

                elapsed = TimeUnit.SECONDS.toMillis(
                    details.moodSleepRule.duration ?: 0L
                )
            } else {
                elapsed = TimeUnit.SECONDS.toMillis(
                    details.moodSleepRule.badMoodDuration ?: 0L
                )
            }
            PatientAppSession.setMoodCard(
                checkMoodRule(moodCreatedAt, elapsed))

        }

        // Check sleep pattern
        if (details.latestSleepPattern == null) {
            // With no sleep entry on record, the sleep card is shown.
            PatientAppSession.setSleepCard(true)
        } else {
            val sleepCreatedAt: Long? =
                details.latestSleepPattern.date?.parseIsoDate()?.time
            // Sleep uses duration regardless of the mood, with the same seconds-to-milliseconds
            // conversion.
            val elapsed: Long = TimeUnit.SECONDS.toMillis(
                details.moodSleepRule.duration ?: 0L
            )
            PatientAppSession.setSleepCard(
                checkSleepRule(sleepCreatedAt, elapsed))
        }
    }

    /**
     * Returns true when more than elapsed ms have passed since the mood. Example: a mood from 2
     * hours ago with elapsed 3,600,000 gives 7,200,000 > 3,600,000, so true; exactly equal gives
     * false.
     */
    private fun checkMoodRule(moodCreatedAt: Long?, elapsed: Long): Boolean {
        // If no creation time provided, we can't meaningfully apply the rule
        if (moodCreatedAt == null) {
            return false
        }

        // Current time in milliseconds
        val now = Calendar.getInstance().timeInMillis

        // A creation time in the future makes the difference negative, so the card stays hidden.
        return now - moodCreatedAt > elapsed
    }

    /**
     * A date that cannot be parsed arrives here as null and hides the sleep card.
     */
    private fun checkSleepRule(sleepCreatedAt: Long?, elapsed: Long): Boolean {
        // If no creation time provided, don't apply the rule
        if (sleepCreatedAt == null) {
            return false
        }

        // Current time in milliseconds
        val now = Calendar.getInstance().timeInMillis

        // Check if the difference exceeds the allowed duration
        return now - sleepCreatedAt > elapsed
    }

    /**
     * Null limit or offset are passed to the service unchanged; the loading and error handling
     * match addOnBoardingData.
     */
    fun getInsights(
        limit: Long? = null,
        offset: Long? = null,
        type: String
    ): LiveData<DataResult<InsightResponse>> {
        return liveData {

            val loadingData = DataResult<InsightResponse>(DataResult.LOADING)
            emit(loadingData)
            try {
                val response = patientWSInterface.getInsights(version, limit, offset, type)
                val responseDataContainer = DataResult.from(response, loadingData)
                emit(responseDataContainer)
            } catch (e: Exception) {
                val errorData = DataResult.from<InsightResponse>(e, loadingData)
                emit(errorData)
            }
        }
    }

    companion object {
        /**
         * Ten minutes in milliseconds, 600,000: the maximum age of a cached attachment before it
         * is downloaded again.
         */
        private const val MIN_TIME_GAP = 10 * 60 * 1000L
    }

}
