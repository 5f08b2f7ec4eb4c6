/*
 * Inflates the oxygen saturation test layout and holds the update callback that its host passes in
 * through setCallback before the fragment is shown.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.R
import com.solreren.cgm.adapter.MyTestUpdateCallBack

class OxygenSaturationTestFragment : BaseFragment() {

    private var callback: MyTestUpdateCallBack? = null

    fun setCallback(callback: MyTestUpdateCallBack) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_oxygen_saturation_test, container, false)
    }
}
