/*
 * Shows a health digest, passed in through navigation arguments, on a themed Compose screen, and
 * goes back to the previous destination on close or back press. onCreate turns on the back
 * callback. onCreateView logs an analytics view event and then builds a ComposeView whose content
 * wraps the digest screen in providerTheme. DigestContent reads the arguments from the fragment
 * when it composes. Its close handler and onBackPressed both call navigateUp on the fragment's
 * NavController.
 */
package com.solreren.insulin.fragments.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.formatDate
import com.solreren.insulin.uicompose.GlucoseDigestScreen
import com.solreren.theme.providerTheme
import java.util.Calendar
import java.util.HashMap

class GlucoseDigestFragment : BaseFragment() {

    companion object {
        @Composable
        private fun ThemedContent(fragment: GlucoseDigestFragment) {
            providerTheme {
                DigestContent(fragment)
            }
        }

        @Composable
        private fun DigestContent(fragment: GlucoseDigestFragment) {
            // requireArguments throws if the fragment has no arguments bundle, while a bundle
            // without the "healthDigest" key gives the screen a null digest.
            val args: GlucoseDigestFragmentArgs = GlucoseDigestFragmentArgs.fromBundle(fragment.requireArguments())
            val digest = args.healthDigest

            GlucoseDigestScreen(
                response = digest,
                onClose = { navigateUp(fragment) },
            )
        }

        private fun navigateUp(fragment: GlucoseDigestFragment) {
            fragment.findNavController().navigateUp()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base class handling, so the base behaviour happens before the pop.
        findNavController().navigateUp()
    }

    fun trackScreenView() {
        val map = HashMap<String, String>()
        map["user_id"] = AccountSession.uid.toString()
        map["source"] = "mobile"
        map["screen"] = "Glucose Digest"
        // Steps back one month from now, so the event names the previous month; Calendar clamps
        // the day to the end of a shorter month, which keeps the result in the prior month.
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        val previousMonthDate = calendar.time
        val currentMonth = formatDate(previousMonthDate)
        // A null result from formatDate is stored as an empty string, so every key gets a value.
        map["month"] = currentMonth ?: ""
        val analytics = AnalyticUtil()
        analytics.trackEvent("glucose_digest_view", map)
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // Called once for each fragment instance, before any view is created.
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Logged every time onCreateView runs, so a recreated view, such as one restored from the
        // back stack, logs another event.
        trackScreenView()
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent(this@GlucoseDigestFragment)
            }
        }
    }
}
