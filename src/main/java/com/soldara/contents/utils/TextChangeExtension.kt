package com.soldara.contents.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun EditText.addDebouncedTextListener(
    minLength: Int,
    delay: Long,
    input: (String) -> Unit
) {
    // The job and lastText are shared across every callback of this one watcher.
    var job: Job? = null
    var lastText = ""
    // The Main dispatcher means input is invoked on the UI thread.
    val debounceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s == null) return
            val searchSequence = s.toString()

            // Every edit cancels the pending report. A later edit that is too short therefore
            // drops the report for an earlier, longer text.
            job?.cancel()

            if (lastText == searchSequence) return
            // Only texts longer than minLength, or a cleared field, are reported
            if (searchSequence.length > minLength || searchSequence.isEmpty()) {
                job = debounceScope.launch {
                    delay(delay)
                    // lastText is the text last delivered, so a report cancelled before its delay
                    // ended is made again when the same text returns.
                    lastText = searchSequence
                    input(searchSequence)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
