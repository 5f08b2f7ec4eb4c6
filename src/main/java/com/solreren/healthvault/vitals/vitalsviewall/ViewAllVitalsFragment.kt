/*
 * Hosts a Compose screen listing one type of vital for a patient, passing it the navigation
 * arguments and an event handler. The screen's back button (through EventHandler) and the
 * onBackPressed override, which calls the base class first, both end in navigateBack, which pops
 * this destination from the navigation back stack.
 */
package com.solreren.healthvault.vitals.vitalsviewall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.healthvault.uicompose.vitals.vitalsviewall.VitalsViewAll
import com.solreren.theme.providerTheme

/**
 * ViewAllVitalsFragment hosts the VitalsViewAll composable screen.
 */

class ViewAllVitalsFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    // Arguments are parsed with fromBundle, which throws if vitalType is missing
                    // or null and gives -1 when patientId is absent.
                    VitalsViewAll(
                        vitalType = ViewAllVitalsFragmentArgs.fromBundle(requireArguments()).vitalType,
                        patientId = ViewAllVitalsFragmentArgs.fromBundle(
                            requireArguments()
                        ).patientId,
                        eventHandler = EventHandler()
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    inner class EventHandler {
        fun onBackClicked() {
            navigateBack()
        }

    }

    /**
     * navigateUp returns to the previous destination and is the one exit path for both back
     * routes.
     */
    fun navigateBack() {
        findNavController().navigateUp()

    }


}
