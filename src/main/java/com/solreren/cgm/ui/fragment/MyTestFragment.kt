/*
 * Hosts three test screens behind a tab bar and swaps the matching child fragment into the content
 * frame whenever a tab is selected. The adapter and the child fragments are built once in
 * onCreate, so they survive view recreation, while the tabs and the tab listener are rebuilt with
 * each view. The adapter's selected position is the shared state: showFragment writes it and
 * onResume reads it back to restore the last tab.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.log
import com.solreren.cgm.R
import com.solreren.cgm.adapter.MyTestUpdateCallBack
import com.solreren.cgm.adapter.TestTabAdapter
import com.solreren.cgm.databinding.FragmentMyTestBinding

class MyTestFragment : BaseFragment() {

    private lateinit var pagerAdapter: TestTabAdapter
    private lateinit var glucoseTestFragment: GlucoseTestFragment
    private lateinit var bloodPressureTestFragment: BloodPressureTestFragment
    private lateinit var oxygenSaturationTestFragment: OxygenSaturationTestFragment

    private var _binding: FragmentMyTestBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding access must stay
     * within the view's lifetime.
     */
    private val binding inline get() = _binding!!

    inner class EventHandler {
        fun onBackClick() {
            navigateBack()
        }
    }

    /**
     * Stores the position in the adapter first so onResume can reopen the same tab, then puts the
     * adapter's fragment at that index into the content frame. Each call pushes a child back stack
     * entry.
     */
    private fun showFragment(position: Int) {

        val fragment = pagerAdapter.getFragment(position)
        pagerAdapter.setSelectedPosition(position)

        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding.contentFrame.id, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun addTabs() {
        with(binding) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.E)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.f)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.Y)))
        }
    }

    private fun setTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                log("onTabSelected")
                showFragment(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                log("onTabUnselected")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                log("onTabReselected")
            }
        })
    }


    override fun onResume() {
        super.onResume()
        val tab = binding.tabLayout.getTabAt(pagerAdapter.getSelectedPosition())
        // The first tab added to the TabLayout is selected before the listener exists. With a
        // stored position of 0 that tab is already selected, so select() would fire nothing, and
        // the else branch shows the fragment directly. With position 2 the tab is unselected, so
        // select() goes through the listener to showFragment(2).
        if (tab != null && !tab.isSelected) tab.select() else showFragment(pagerAdapter.getSelectedPosition())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableBackCallback()
        applySlideTransition()
        applyFadeTransition()

        pagerAdapter = TestTabAdapter()
        glucoseTestFragment = GlucoseTestFragment()

        glucoseTestFragment.setUpdateCallBack(object : MyTestUpdateCallBack{
        })

        bloodPressureTestFragment = BloodPressureTestFragment()
        bloodPressureTestFragment.setCallback(object : MyTestUpdateCallBack {
        })

        oxygenSaturationTestFragment = OxygenSaturationTestFragment()
        oxygenSaturationTestFragment.setCallback(object : MyTestUpdateCallBack {
        })


        // Add order must match the tab order in addTabs, because a tab's position is used as the
        // adapter index.
        pagerAdapter.addFragment(glucoseTestFragment)
        pagerAdapter.addFragment(bloodPressureTestFragment)
        pagerAdapter.addFragment(oxygenSaturationTestFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyTestBinding.inflate(inflater, container, false)
        binding.eventHandler = EventHandler()

        addTabs()
        // The listener is attached after the tabs are added, so selecting the first tab here does
        // not call showFragment. onResume handles the first display.
        setTabListener()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
