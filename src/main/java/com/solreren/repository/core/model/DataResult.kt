/*
 * Holds the outcome of a Retrofit call: a status code, the payload, error details and an ETag. A
 * caller creates a result and passes it to one of the two from overloads, which change it in place
 * and return the same instance. One overload fills it from a completed Response and the other from
 * a thrown exception. status takes one of the companion codes, while httpStatus holds either the
 * real HTTP code or a network code of 4000 or 5000.
 */
package com.solreren.repository.core.model

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.solreren.base.util.e

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.Response

class DataResult<T>(var status: Int = INIT) {
    var data: T? = null
    var message: String? = null
    @SerializedName("message")
    var errorMessage: ErrorMessage? = null
    @SerializedName("message")
    var errorMessageArray: ErrorMessageArray? = null
    var httpStatus = 0
    var extraData: ExtraData? = null
    var eTag: String? = null

    companion object {

        const val SUCCESS: Int = 100
        const val FAILURE: Int = 101
        const val LOADING: Int = 102
        const val EMPTY: Int = 103
        const val NO_CHANGE: Int = 104
        const val INIT: Int = 0
        const val ALREADY_UPDATED: Int = 208
        const val ERROR_VALIDATION: Int = 422
        const val ERROR_IO_EXCEPTION: Int = 4000
        const val ERROR_UNKNOWN: Int = 5000

        fun <T> from(response: Response<out T?>, result: DataResult<T>): DataResult<T> {
            result.message = response.message()
            result.data = response.body()
            result.httpStatus = response.code()

            if (response.isSuccessful) {
                result.status = SUCCESS
                result.eTag = response.headers()["etag"]
            } else {
                response.errorBody()?.use {
                    try {
                        // A 422 body is parsed as a message plus a list of field errors, and any
                        // other failure body as a single message. Malformed JSON is only logged
                        // and leaves both error fields null, yet status still becomes FAILURE.
                        if (result.httpStatus == ERROR_VALIDATION) {
                            result.errorMessageArray = Gson().fromJson(it.string(), ErrorMessageArray::class.java)
                        } else {
                            result.errorMessage = Gson().fromJson(it.string(), ErrorMessage::class.java)
                        }
                    } catch (ex: JsonParseException) {
                        e(ex.localizedMessage ?: "JsonParseException")
                    }
                }
                result.status = FAILURE
            }
            return result
        }

        fun <T> from(throwable: Throwable, result: DataResult<T>): DataResult<T> {
            e("DataResult from", throwable = throwable)
            // UnknownHostException and SocketTimeoutException are subclasses of IOException, so
            // every IOException maps to 4000 and anything else to 5000. The existing data and
            // message are left untouched.
            val httpStatus = when (throwable) {
                is UnknownHostException, is SocketTimeoutException, is IOException -> ERROR_IO_EXCEPTION
                else -> ERROR_UNKNOWN
            }

            result.status = FAILURE
            result.httpStatus = httpStatus
            return result
        }
    }
}
