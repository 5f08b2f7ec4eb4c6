/*
 * Closed set of UI states: loading or success with an optional payload, or an error with a
 * message.
 */
package com.solreren.base.ui.event

sealed class UiEvent {
    data class Loading(val params: Any?=null) : UiEvent()
    data class Success(val params: Any?) : UiEvent()
    data class Error(val message:String?) : UiEvent()
}
