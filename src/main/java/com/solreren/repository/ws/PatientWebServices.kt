/*
 * Creates a PatientAPIInterface through Retrofit from the inherited getRetrofit result, so
 * mRetrofit must stay declared first because initializers run in order.
 */
package com.solreren.repository.ws

import com.solreren.repository.core.RetrofitBase
import retrofit2.Retrofit

class PatientWebServices(baseUrl: String, enableLog: Boolean) : RetrofitBase() {

    private val mRetrofit: Retrofit = getRetrofit(baseUrl, enableLog)

    val patientAPIInterface: PatientAPIInterface = mRetrofit.create(PatientAPIInterface::class.java)

}
