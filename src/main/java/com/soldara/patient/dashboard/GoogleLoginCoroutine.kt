/*
 * Callable with a CoroutineScope; invoking it completes at once, doing no work.
 */
package com.soldara.patient.dashboard

import kotlinx.coroutines.CoroutineScope

class GoogleLoginCoroutine {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {}
}
