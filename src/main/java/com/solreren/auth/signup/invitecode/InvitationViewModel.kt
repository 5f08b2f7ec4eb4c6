/*
 * Holds the LiveData state for an invitation-code screen and starts a countries request as soon as
 * it is built. The init block posts the starting defaults and calls loadCountries, which forwards
 * each repository result into countriesResult. onSubmit posts 1 into step.
 */
package com.solreren.auth.signup.invitecode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.ConfigurationRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.base.model.Country

class InvitationViewModel : ViewModel() {
    val buttonEnabled = MutableLiveData<Boolean>()
    val invitationCode = MutableLiveData<String>()
    val errorText = MutableLiveData<String>()
    private val step = MutableLiveData<Int>()
    val verified = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    private val changing = MutableLiveData<Boolean>()
    private val resultEvent = CustomLiveData<Any>()
    private val changingText = MutableLiveData<String>()
    private val countriesResult = CustomLiveData<DataResult<List<Country>>>()

    private val accountRepository = AccountRepository()

    private val configurationRepository = ConfigurationRepository()

    private fun loadCountries() {
        val source = configurationRepository.getListOfCountries()
        // Each result emitted by the repository's country source is posted again into
        // countriesResult.
        countriesResult.addSource(source) { result ->
            countriesResult.postValue(result)
        }
    }

    fun onSubmit() = next()

    private fun next() = step.postValue(1)

    /**
     * This runs after the property initializers above, so both repositories already exist when
     * loadCountries is called. postValue hands these defaults to the main thread later rather than
     * setting them immediately.
     */
    init {
        loading.postValue(false)
        buttonEnabled.postValue(false)
        invitationCode.postValue("")
        loadCountries()
    }
}
