/*
 * Hosts the medication help screen in a Compose view inside the app theme. Both back presses and
 * the screen's close event end in popping the navigation back stack.
 */
package com.soldara.patient.medication.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.theme.providerTheme

class MedicationHelpFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { themedContent() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Popping after the base handling returns to the previous destination on the navigation
        // back stack.
        findNavController().popBackStack()
    }

    @Composable
    fun themedContent() {
        providerTheme { helpScreenContent() }
    }

    @Composable
    fun helpScreenContent() {
        MedicationHelpScreen(EventHandler())
    }

    /**
     * Inner so that onClose can call the fragment's onBackPressed, which makes closing from the
     * screen behave like a back press.
     */
    inner class EventHandler {

        fun onClose() {
            onBackPressed()
        }
    }
}
