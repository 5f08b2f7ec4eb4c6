package com.twilio.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.newCoroutineContext

/**
 * Creates a new child [CoroutineScope] with separated [Job] created via [jobFactory] from the job of this scope.
 * By default, child scope has it's own [SupervisorJob], which makes possible to cancel
 * all children of the supervisor scope without cancelling supervisor itself.
 */
internal fun CoroutineScope.newChildCoroutineScope(
    context: CoroutineContext = EmptyCoroutineContext,
    jobFactory: (parent: Job) -> Job = ::SupervisorJob
): CoroutineScope {
    // Throws IllegalStateException if this scope's context has no Job.
    val parent = coroutineContext.job
    // The job from jobFactory is added after context, so it replaces any Job passed in context.
    return CoroutineScope(newCoroutineContext(context + jobFactory(parent)))
}
