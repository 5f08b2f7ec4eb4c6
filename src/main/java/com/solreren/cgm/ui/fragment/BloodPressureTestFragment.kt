/*
 * A blank blood pressure test screen: it inflates its layout and keeps a callback that can be set
 * from outside.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.R
import com.solreren.cgm.adapter.MyTestUpdateCallBack

class BloodPressureTestFragment : BaseFragment() {

    private var callback: MyTestUpdateCallBack? = null

    fun setCallback(back: MyTestUpdateCallBack) {
        callback = back
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is returned unattached (false) because the fragment manager adds it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_blood_pressure_test, container, false)
    }
}
