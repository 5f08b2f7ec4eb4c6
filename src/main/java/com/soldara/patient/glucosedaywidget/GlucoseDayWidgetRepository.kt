/*
 * Holds the widget's data as two StateFlows behind one lazily created instance. refresh() copies
 * today's glucose list and the login state from AccountSession into the flows, and the widget
 * collects their read-only views. Until the first refresh, the list is empty.
 */
package com.soldara.patient.glucosedaywidget

import android.util.Log
import com.solreren.base.model.GlucoseListData
import com.solreren.base.session.AccountSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GlucoseDayWidgetRepository private constructor() {
    private val _entriesFlow = MutableStateFlow<ArrayList<GlucoseListData>>(arrayListOf())
    val entriesFlow: StateFlow<ArrayList<GlucoseListData>> = _entriesFlow.asStateFlow()

    private val _signedInFlow = MutableStateFlow(AccountSession.isLoggedIn())
    val signedInFlow: StateFlow<Boolean> = _signedInFlow.asStateFlow()

    fun refresh() {
        // A null result from AccountSession becomes an empty list, so collectors never see null
        // and show the empty state.
        _entriesFlow.value = AccountSession.getGlucoseToday() ?: arrayListOf()
        _signedInFlow.value = AccountSession.isLoggedIn()
        Log.d("GlucoseDayWidget", "Widget updated successfully destination repo")
    }

    companion object {
        private val INSTANCE: GlucoseDayWidgetRepository by lazy {
            GlucoseDayWidgetRepository()
        }

        fun getInstance(): GlucoseDayWidgetRepository = INSTANCE
    }
}
