/*
 * Converts a repository DataResult into a pagination status code the UI can act on, along with the
 * data, the error message and selected HTTP error codes. Status starts at INIT (0) unless a
 * constructor sets it, and the DataResult constructor maps SUCCESS, FAILURE and LOADING onto
 * either initial-load or page-load codes.
 */
package com.solreren.repository.pagination

import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage

/**
 * PageResult model wrap the users state in pagination result
 *
 * Provides a status codes to UI to update the view
 *
 */


class PageResult<T> {
    var status: Int? = 0
    var httpStatus: Int? = 0
    var data: T? = null
    var errorMessage: ErrorMessage? = null

    constructor(pageStatus: Int) {
        this.status = pageStatus
    }

    constructor() {
        this.status = 0
    }

    /**
     * Uses the INIT_* codes when isAddedToDb is true and the page codes otherwise; for example,
     * FAILURE with isAddedToDb true gives 102, and any other status leaves 0.
     */
    constructor(dataResult: DataResult<T>, isAddedToDb: Boolean? = false) {
        this.status = 0
        this.data = dataResult.data

        when (dataResult.status) {
            DataResult.SUCCESS -> this.status = if (isAddedToDb!!) INIT_SUCCESS else PAGE_SUCCESS
            DataResult.FAILURE -> this.status = if (isAddedToDb!!) INIT_FAILURE else PAGE_FAILURE
            DataResult.LOADING -> this.status = if (isAddedToDb!!) INIT_LOADING else LOADING
        }
        this.errorMessage = dataResult.errorMessage
        // httpStatus is copied only for these two error codes; any other value leaves it at 0.
        if (dataResult.httpStatus == ERROR_IO_EXCEPTION) {
            this.httpStatus = ERROR_IO_EXCEPTION
        } else if (dataResult.httpStatus == ERROR_UNKNOWN) {
            this.httpStatus = ERROR_UNKNOWN
        }
    }

    companion object {
        const val INIT: Int = 0
        const val INIT_SUCCESS: Int = 100
        const val PAGE_SUCCESS: Int = 101
        const val INIT_FAILURE: Int = 102
        const val PAGE_FAILURE: Int = 103
        const val LOADING: Int = 104
        const val INIT_LOADING: Int = 105
        const val EMPTY: Int = 106
        const val DATA_ADDED_TO_DB = 222
        const val NO_DATA = 333

        const val ERROR_IO_EXCEPTION = 4000
        const val ERROR_UNKNOWN = 5000
    }
}
