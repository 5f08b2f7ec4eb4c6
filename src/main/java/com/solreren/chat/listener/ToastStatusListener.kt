package com.solreren.chat.listener

import com.twilio.util.ErrorInfo

/**
 * Status listener whose failure and success handlers both default to no-op
 * functional arguments
 */
class ToastStatusListener(
    errorHandler: (ErrorInfo) -> Unit = {},
    successHandler: () -> Unit = {},
) : ChatStatusListener(errorHandler, successHandler) {
    // Runs the success handler held by ChatStatusListener; by default it does nothing.
    override fun onSuccess() = this.getSuccessHandler().invoke()
}
