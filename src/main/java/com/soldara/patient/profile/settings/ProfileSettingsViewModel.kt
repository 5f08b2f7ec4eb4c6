/*
 * Supplies the state for a profile settings screen. At construction it posts two fixed help
 * entries, four social link keys and the current year. It also offers account deletion, which
 * relays repository results into deleteResult, and a logout step that clears and redraws the home
 * screen widgets.
 */
package com.soldara.patient.profile.settings

import androidx.glance.appwidget.updateAll
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldara.patient.widgets.MyAppWidget
import com.solreren.base.model.ListItem
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import java.util.Calendar
import kotlinx.coroutines.launch

class ProfileSettingsViewModel : ViewModel() {
    private val accountRepository = AccountRepository()
    /**
     * Fed only through the sources that deleteAccount attaches, so it stays empty until that is
     * called.
     */
    val deleteResult = CustomLiveData<DataResult<Unit>>()
    val helpItems = MutableLiveData<List<ListItem>>()
    val errorMessage = MutableLiveData<String>()
    val isLoading = MutableLiveData(false)
    val copyrightYear = MutableLiveData<String>()
    val socialLinks = MutableLiveData<List<ListItem>>()

    /**
     * postValue hands each value to the main thread, so observers get these lists after
     * construction returns rather than during it.
     */
    init {
        postHelpItems()
        postCopyrightYear()
        postSocialLinks()
    }

    private fun postHelpItems() {
        helpItems.postValue(
            listOf(
                ListItem(key = "HELP_AND_SUPPORT"),
                ListItem(key = "PRIVACY_POLICY")
            )
        )
    }

    private fun postCopyrightYear() {
        // Reads the year from the default time zone at creation time, so the value stays fixed for
        // the life of this ViewModel.
        copyrightYear.postValue(Calendar.getInstance().get(Calendar.YEAR).toString())
    }

    private fun postSocialLinks() {
        socialLinks.postValue(
            listOf(
                ListItem(key = "YOUTUBE"),
                ListItem(key = "TELEGRAM"),
                ListItem(key = "FACEBOOK"),
                ListItem(key = "VIBER")
            )
        )
    }


    /**
     * Each call asks the repository again and adds the returned LiveData as another source. Every
     * result it emits is reposted unchanged.
     */
    fun deleteAccount() {
        deleteResult.addSource(accountRepository.deletePatientAccount()) { result ->
            deleteResult.postValue(result)
        }
    }

    /**
     * The coroutine is tied to viewModelScope, so clearing the ViewModel cancels any step not yet
     * reached. Destinations are cleared before MyAppWidget redraws, and the glucose repository
     * refreshes before its widget redraws, so each widget renders the new data. A null app context
     * skips only the redraws.
     */
    fun updateWidgetOnLogout() {
        viewModelScope.launch {
            // Clear widget destinations
            com.soldara.patient.widgets.DestinationsRepository
                .getInstance()
                .updateDestinations(null)
            com.solreren.base.helper.AppContextProvider
                .getInstance()
                .getAppContext()
                ?.let { MyAppWidget().updateAll(it) }
            // Refresh glucose widget
            com.soldara.patient.glucosedaywidget.GlucoseDayWidgetRepository.getInstance()
                .refresh()
            com.solreren.base.helper.AppContextProvider.getInstance().getAppContext()?.let { context ->
                com.soldara.patient.glucosedaywidget.GlucoseDayGlanceWidget().updateAll(context)
            }
        }

    }
}
