package com.solreren.healthvault.lab.input.adapter

import android.view.View

/**
 * Taps on a lab input row's info icon; LabReportInputFragment implements it and opens the info
 * popup for the form at that position.
 */
interface LabTestInputClickListener {
    fun onInputClick(view: View?, position: Int?)
}
