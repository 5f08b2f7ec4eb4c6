package com.solreren.auth.signup.phone

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.data.CountryCodes
import com.solreren.base.model.Country
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.util.Validator
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.ConfigurationRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult

/**
 * fromSignUp picks the request sent by attemptSubmit: "from.login", "from.signup" or "from.edit".
 * Any other value passes validation and then sends nothing. inviteCode is sent only on sign up.
 */
class CreateAccountByPhoneViewModel(private val inviteCode: String, fromSignUp: String) : ViewModel() {
  /** Account needs loading */
  val isLoading: MutableLiveData<Boolean> = MutableLiveData()

  /** Result of sign up or login */
  val accountResult: CustomLiveData<DataResult<*>> = CustomLiveData()

  /** Phone number change result */
  val changePhoneResult: CustomLiveData<DataResult<*>> = CustomLiveData()
  /** Country list source */
  private val countriesResult: CustomLiveData<DataResult<*>> = CustomLiveData()

  /** Configuration repository */
  private val configurationRepository = ConfigurationRepository()
  /** Error view state, [View.GONE] when hidden */
  private val _visibility = MutableLiveData<Int>()
  val visibility: LiveData<Int>
    get() = _visibility

  /** List of country for drop down */
  val countryList = MutableLiveData<List<DropDown>>()

  /** Selected country */
  val selectedCountry = MutableLiveData<DropDown>()

  /** Selected country ISO */
  val countryIso = MutableLiveData<String?>()

  /** Source identifier */
  val source = MutableLiveData<String?>()

  /** Phone number input */
  val phoneNumber = MutableLiveData<String>()

  /** Whether the terms are accepted */
  var termsAccepted = MutableLiveData<Boolean>()

  /** Account repository for remote access */
  private val accountRepository = AccountRepository()
  /** Error on validation */
  private val errorCode = MutableLiveData<Int>()

  /** Last submit time */
  private var lastSubmitTime = 0L

  /** Country list result */
  fun getCountries(): CustomLiveData<DataResult<*>> {
    return countriesResult
  }

  /** Update loading state and account result from sign up */
  private fun handleSignUpResult(result: DataResult<*>) {
    // 102 is the loading status
    isLoading.postValue(result.status == DataResult.LOADING)
    accountResult.postValue(result)
  }

  /** Update loading state and account result from login */
  private fun handleLoginResult(result: DataResult<*>) {
    isLoading.postValue(result.status == DataResult.LOADING)
    accountResult.postValue(result)
  }

  /**
   * This uses the same loading rule as sign up and login, but posts to changePhoneResult instead
   * of accountResult.
   */
  private fun handleChangePhoneResult(result: DataResult<*>) {
    isLoading.postValue(result.status == DataResult.LOADING)
    changePhoneResult.postValue(result)
  }

  /** Hide error */
  private fun hideError() {
    _visibility.postValue(View.GONE)
  }

  /** Listen for country remote call */
  private fun observeCountries() {
    // Countries are requested once, at construction, and each result is re-posted unchanged into
    // countriesResult.
    countriesResult.addSource(configurationRepository.getListOfCountries()) {
      handleCountriesResult(it)
    }
  }

  /** Update country list */
  private fun handleCountriesResult(result: DataResult<*>) {
    countriesResult.postValue(result)
  }

  /** Event when user taps on submit button */
  fun submit() {
    attemptSubmit()
  }

  /**  Event when user taps on error view */
  fun dismissError() {
    hideError()
  }

  fun setSelectedCountry(dropDown: DropDown?) {
    selectedCountry.postValue(dropDown)
  }

  fun updateCountryList(countries: List<Country>?) {
    val countryDropDowns = CountryCodes.toDisplayItems(countries)
    // Both branches look up the same session country code, so the source does not change the
    // preselected country.
    val currentCountry = when (source.value) {
      "from.signup" -> {
        CountryCodes.findMatchingDropDown(countryDropDowns, AccountSession.getCountryCode())
      }
      else -> {
        CountryCodes.findMatchingDropDown(
          countryDropDowns,
          AccountSession.getCountryCode()
        )
      }
    }
    // setValue needs the main thread. The selection is posted, so it arrives after the list.
    countryList.value = countryDropDowns
    setSelectedCountry(currentCountry)
  }

  /** Validates the input and sends the request matching the source; ignores taps within one second */
  fun attemptSubmit() {
    val elapsedTime = SystemClock.elapsedRealtime()
    // The check uses monotonic elapsedRealtime. For example, taps at 5000 and 5800 ms send only
    // one request. lastSubmitTime starts at 0, so the first tap passes once uptime exceeds one
    // second.
    if (elapsedTime - lastSubmitTime < 1000) {
      return
    }
    lastSubmitTime = SystemClock.elapsedRealtime()
    //  reset errors
    errorCode.postValue(0)
    //  validate
    if (!Validator.isValidPhone(phoneNumber.value)) {
      // An invalid phone returns here without posting any error state.
      return
    }
    if (termsAccepted.value != true) {
      // Terms that are not accepted stop submission, with 41 posted to visibility.
      _visibility.postValue(41)
      return
    }
    when (source.value) {
      "from.login" -> {
        val repositoryResult = accountRepository.attemptLogin(
          phoneNumber.value.toString().trim(),
          (selectedCountry.value?.data as Country?)?.countryCode.toString().trim(),
          null
        )
        accountResult.addSource(repositoryResult) { handleLoginResult(it) }
      }
      "from.signup" -> {
        val repositoryResult = accountRepository.signUp(
          inviteCode,
          phoneNumber.value.toString().trim(),
          (selectedCountry.value?.data as Country?)?.countryCode.toString().trim(),
          null
        )
        accountResult.addSource(repositoryResult) { handleSignUpResult(it) }
      }
      "from.edit" -> {
        val repositoryResult = accountRepository.changePhone(
          phoneNumber.value.toString().trim(),
          (selectedCountry.value?.data as Country?)?.countryCode.toString().trim()
        )
        changePhoneResult.addSource(repositoryResult) { handleChangePhoneResult(it) }
      }
    }
  }

  init {
    // Both values are posted rather than set, so source.value stays null until the main thread
    // handles the post. A submit before then matches no branch.
    phoneNumber.postValue(AccountSession.getPhone())
    source.postValue(fromSignUp)
    //  remote call to get countries.
    observeCountries()
  }
}
