/*
 * Base bottom sheet dialog whose open logEvent sends an event name through a new AnalyticUtil.
 */
package com.solreren.cgm.ui.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solreren.base.tools.analytics.AnalyticUtil

open class GlucometerBaseDialog : BottomSheetDialogFragment() {
    open fun logEvent(eventName: String) {
        AnalyticUtil().trackEvent(eventName)
    }
}
