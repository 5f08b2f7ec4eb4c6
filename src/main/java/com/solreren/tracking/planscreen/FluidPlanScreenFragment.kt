/*
 * Shows the fluid plan screen from a data-bound layout. Its event handler offers only goBack,
 * which navigates up the navigation graph through onBackPressed.
 */
package com.solreren.tracking.planscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.tracking.R
import com.solreren.tracking.databinding.FragmentFluidPlanScreenBinding

class FluidPlanScreenFragment : BaseFragment() {

    lateinit var binding: FragmentFluidPlanScreenBinding

    inner class EventHandler {

        fun goBack() {
            onBackPressed()
        }

    }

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
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_fluid_plan_screen,
                container,
                false
        )

        // With a lifecycle owner set, LiveData bound in the layout updates only while this
        // fragment is active.
        binding.lifecycleOwner = this
        binding.eventHandler = EventHandler()

        return binding.root
    }
}
