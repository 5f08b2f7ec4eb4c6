package com.solreren.auth

import android.view.View

/** Binding adapter: applies the given enabled state and alpha; a null leaves that property unchanged. */
fun bindButtonState(view: View, enabled: Boolean?, alpha: Float?) {
    enabled?.let { view.isEnabled = it }
    alpha?.let { view.alpha = it }
}

/** Binding adapter for the invitation-code submit button: active once the input is shown and not empty. */
fun bindSubmitButton(view: View, inputVisible: Boolean?, inputLength: Int) {
    view.isEnabled = inputVisible == true && inputLength > 0
}
