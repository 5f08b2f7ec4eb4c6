/*
 * Downloads the first part of each story video URL passed to the worker into the shared media
 * cache, as a WorkManager coroutine job. doWork builds an HTTP source factory and starts one
 * concurrent task per URL. Each task wraps a cache-backed data source, whose upstream is HTTP, and
 * hands it to writeToCache. writeToCache runs a CacheWriter and catches its exceptions, so a
 * failed download does not make the job fail.
 */
package com.soldara.patient.stories.service

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.SimpleCache
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.soldara.patient.core.PatientApp
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class PreCachingService(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    private val tag = PreCachingService::class.java.simpleName

    /**
     * Read from the app when the worker is built; when it is null, every dataSource below is null
     * and writeToCache returns without caching anything.
     */
    private val cache: SimpleCache? = PatientApp.simpleCache
    private lateinit var mHttpDataSourceFactory: HttpDataSource.Factory
    private lateinit var dataSourceFactory: DefaultDataSource.Factory

    override suspend fun doWork(): Result = coroutineScope {
        // Cross-protocol redirects let a URL that redirects between http and https still be
        // followed.
        mHttpDataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        dataSourceFactory = DefaultDataSource.Factory(applicationContext, mHttpDataSourceFactory)

        // A missing key yields null, so no task is launched and the work still succeeds.
        val list = inputData.getStringArray("KEY_STORY_DATA")
        list?.map { item ->
            async {
                // Each task asks for bytes 0 to 511,999 of its URL (500 * 1024 = 512,000), so the
                // progress log reads 50.0 once 256,000 bytes are cached.
                writeToCache(
                    dataSpec = DataSpec(Uri.parse(item), 0, (500 * 1024).toLong(), null),               // cache 500KB per story video
                    cache = cache,
                    dataSource =
                    if (cache != null)
                        CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(mHttpDataSourceFactory)
                            .createDataSource()
                    else null,
                    progressListener = { requestLength, bytesCached, newBytesCached ->
                        Log.d(tag, "downloadPercentage: ${bytesCached * 100.0 / requestLength}")
                    }
                )
            }
        }?.awaitAll()
        // Reached after awaitAll has joined every task.
        Result.success()
    }

    private fun writeToCache(
        dataSpec: DataSpec?,
        cache: Cache?,
        dataSource: CacheDataSource?,
        progressListener: CacheWriter.ProgressListener?,
    ) {
        Log.d(tag, "preloadVideo")
        dataSpec?.let { spec ->
            dataSource?.let { source ->
                try {
                    // cache() blocks this task until the range is written or an error is thrown;
                    // the null argument supplies no temporary buffer.
                    CacheWriter(
                        source,
                        spec,
                        null,
                        progressListener
                    ).cache()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
