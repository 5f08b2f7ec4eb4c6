/*
 * Shows the exercise plan screen as Compose content wrapped in the app theme, and goes back by
 * navigating up the navigation graph. EventHandler.goBack and the fragment's own back handling
 * both end in onBackPressed, which calls navigateUp.
 */
package com.solreren.tracking.planscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.theme.providerTheme
import com.solreren.tracking.R
import com.solreren.tracking.databinding.FragmentExercisePlanScreenBinding
import com.solreren.tracking.uicompose.planscreen.ExercisePlanScreen

class ExercisePlanScreenFragment : BaseFragment() {

    lateinit var binding: FragmentExercisePlanScreenBinding

    inner class EventHandler {

        fun goBack() {
            onBackPressed()
        }

    }

    /**
     * This instance is the one passed to the Compose screen. The data binding gets its own
     * EventHandler in onCreateView, and both reach the same onBackPressed.
     */
    private val eventHandler = EventHandler()

    override fun onBackPressed() {
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_exercise_plan_screen,
                container,
                false
        )

        binding.lifecycleOwner = this
        binding.eventHandler = EventHandler()

        // The ComposeView is the view this fragment returns and displays. The inflated binding's
        // root is not returned.
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    ExercisePlanScreen(eventHandler)
                }
            }
        }
    }
}
