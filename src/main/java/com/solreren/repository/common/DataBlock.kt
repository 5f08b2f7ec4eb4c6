package com.solreren.repository.common

import androidx.lifecycle.LiveDataScope
import com.solreren.repository.core.model.DataResult

/**
 * One repository step that emits its results into the caller's liveData block.
 */
interface DataBlock<T> {
    suspend fun invoke(scope: LiveDataScope<DataResult<T>>)
}
