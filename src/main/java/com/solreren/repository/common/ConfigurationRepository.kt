/*
 * Serves app configuration, language strings and the country list as LiveData streams. Each stream
 * emits a LOADING result first, then one built from a remote call or from the caught exception.
 * The country list also keeps a database cache. Cached rows are served while fresh and used as a
 * fallback when the remote result is not a success. Otherwise they are replaced by the newly
 * fetched list, with each row stamped with the fetch time.
 */
package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.Country
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.MasterDatabase
import com.solreren.repository.patient.model.ConfigData

class ConfigurationRepository : BaseRepository() {
    /**
     * Compared against differences of System.currentTimeMillis, so 60 * 10000 = 600,000 ms, ten
     * minutes of cache freshness.
     */
    companion object {
        // Time to refresh content
        const val TIME_TO_REFRESH_CONTENT = (60 * 10000).toLong()
    }

    fun getAppConfigData(): LiveData<DataResult<ConfigData>> = liveData {
        val result = DataResult<ConfigData>(DataResult.LOADING)
        emit(result)

        try {
            // The list argument carries "help-assets" as its only entry.
            emit(
                DataResult.from(
                    commonAPIInterface.getConfiguration(
                        version,
                        arrayListOf("help-assets")
                    ), result
                )
            )
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    // Get language key value pair data
    fun getLanguageMap(language: String): LiveData<DataResult<HashMap<String, String?>>> =
        liveData {
            val result: DataResult<HashMap<String, String?>> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                emit(DataResult.from(commonAPIInterface.getLanguageData(version, language), result))

            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }

    // get list of countries
    fun getListOfCountries(): LiveData<DataResult<List<Country>>> = liveData {
        var result: DataResult<List<Country>> = DataResult(DataResult.LOADING)
        emit(result)
        try {
            // A null app context throws here, and the catch below turns that into an emitted error
            // result.
            val mContext = AppContextProvider.getInstance().getAppContext()!!
                val mDao = MasterDatabase.getDatabase(mContext).countryCodeDao()
                val countries = mDao.getAll()
                val currentTime = System.currentTimeMillis()
                // Freshness is judged from the first row only. For example, cached at 1,000,000
                // and now 1,500,000, the age is 500,000 < 600,000, so rows are served without a
                // network call.
                val cachedTime = countries.firstOrNull()?.createdTime ?: 0L
                if (countries.isNotEmpty() && currentTime - cachedTime < TIME_TO_REFRESH_CONTENT
                ) {
                    result.status = DataResult.SUCCESS
                    result.data = countries
                    emit(result)
                    return@liveData
                }

                // Reassigned so that the status checks below see the remote outcome, not LOADING.
                result = DataResult.from(commonAPIInterface.getListOfCountries(version), result)
                //If failed in remote call
                if (result.status != DataResult.SUCCESS) {
                    //If remote call failed with cached content available
                    if (countries.isNotEmpty()) {
                        // A stale cache is preferred over a failure, so status is forced to
                        // SUCCESS with the old rows.
                        result.status = DataResult.SUCCESS
                        result.data = countries
                    }
                    emit(result)
                    return@liveData
                }

                //Clearing from DB
                MasterDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).countryCodeDao().deleteCountries()

                //Emit response prior to caching content to front app
                emit(result)

                //Insert data to DB
                result.data?.let {
                    if (it.isNotEmpty()) {
                        // Every row gets the same time, taken before the remote call, and the next
                        // freshness check measures from it.
                        it.forEach { item ->
                            item.createdTime = currentTime
                        }
                        MasterDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).countryCodeDao().insertAll(it)

                    }
                }

        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }


}
