/*
 * Fills the view model's helpContent with account and device details, then shows a Compose screen
 * wrapped in the app theme. The screen gets the view model and an EventHandler, whose callbacks
 * either navigate up or open a support email. The email body is built from the current helpContent
 * value. populateInfoList runs on every onCreateView before the ComposeView is returned, so the
 * list is rebuilt each time the view is recreated.
 */
package com.soldara.patient.profile.settings.help

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.R
import com.solreren.base.model.KeyValue
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.formatSupportDetails
import com.solreren.base.util.sendSupportEmail
import com.solreren.theme.providerTheme

class HelpSupportFragment : BaseFragment() {

    private val viewModel by viewModels<HelpSupportViewModel> {
        createViewModelFactory()
    }

    /**
     * Computed on each access: the installed package's versionName, or the fixed fallback string
     * when the package info or versionName is null or the lookup throws NameNotFoundException.
     */
    private val appVersionName: String
        get() = try {
            val pInfo = requireContext().packageManager?.getPackageInfo(requireContext().packageName, 0)
            pInfo?.versionName ?: "1.3.3"
        } catch (exc: PackageManager.NameNotFoundException) {
            "1.3.3"
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        populateInfoList()
        observeViewModelData()
        return ComposeView(requireContext()).apply {
            setContent {
                renderTheme(fragment = this@HelpSupportFragment)
            }
        }
    }

    private fun sendSupportEmail() {
        // Reads whatever list was last delivered to helpContent, so the email carries the same
        // details the screen shows.
        val emailBody = viewModel.helpContent.value?.let { formatSupportDetails(it) }
        requireActivity().sendSupportEmail(emailBody.toString())
    }

    private fun onDataChanged(helpItems: List<KeyValue>) {
    }

    private fun observeViewModelData() {
        viewModel.helpContent.observe(viewLifecycleOwner) { helpItems ->
            onDataChanged(helpItems)
        }
    }

    private fun populateInfoList() {
        val helpItems = mutableListOf<KeyValue>().apply {
            // Each KeyValue pairs a localized label, a fixed key and a value; the key stays the
            // same across locales while the label changes.
            add(KeyValue(getString(R.string.account), "ACCOUNT", AccountSession.patientUid))
            add(KeyValue(getString(R.string.email), "EMAIL", AccountSession.email))
            add(KeyValue(getString(R.string.app_version), "APP_VERSION", appVersionName))
            // For example, SDK_INT 33 yields "Android-33".
            add(KeyValue(getString(R.string.device_os), "DEVICE_OS", "Android-${Build.VERSION.SDK_INT}"))
            add(KeyValue(getString(R.string.device), "DEVICE", "${Build.MANUFACTURER}-${Build.MODEL}"))
        }
        // postValue hands the list to the main thread later, so helpContent.value is not yet
        // updated when this method returns.
        viewModel.helpContent.postValue(helpItems)
    }

    @Composable
    private fun renderTheme(fragment: HelpSupportFragment)
    {
        providerTheme() {
            renderScreen(fragment)
        }
    }

    @Composable
    private fun renderScreen(
        fragment: HelpSupportFragment
    ) = HelpAndSupportScreen(fragment.EventHandler(), fragment.viewModel)

    /**
     * Inner so its callbacks can reach the fragment's nav controller and private sendSupportEmail;
     * renderScreen builds a new instance each time it runs.
     */
    inner class EventHandler {
        fun onBackClick() {
            findNavController().navigateUp()
        }

        fun onSendClick() {
            sendSupportEmail()
        }
    }

    private companion object {
        fun createViewModelFactory() = HelpSupportViewModelFactory()
    }
}
