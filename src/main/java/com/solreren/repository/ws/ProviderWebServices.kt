/*
 * Creates a ProviderAPIInterface through Retrofit from the inherited getRetrofit result, so
 * mRetrofit must stay declared first because initializers run in order.
 */
package com.solreren.repository.ws

import com.solreren.repository.core.RetrofitBase
import retrofit2.Retrofit

class ProviderWebServices(baseUrl: String, enableLog: Boolean) : RetrofitBase() {

    private val mRetrofit: Retrofit = getRetrofit(baseUrl, enableLog)

    val providerAPIInterface: ProviderAPIInterface =
        mRetrofit.create(ProviderAPIInterface::class.java)

}
