package com.solreren.insulin.uicompose

import androidx.compose.runtime.MutableState
import com.solreren.base.ui.event.UiEvent

internal suspend fun handleSessionEndEvent(it: UiEvent, isSessionAlive: MutableState<Boolean>) {
  if (it is UiEvent.Success) {
    isSessionAlive.value = false
  }
  else if (!(it is UiEvent.Loading)) {
    isSessionAlive.value = true
  }
}
