/*
 * Builds a Retrofit instance through RetrofitBase.getRetrofit and exposes the CgmAPIInterface
 * implementation as glucoseAPIInterface, created once per instance.
 */
package com.solreren.repository.ws

import com.solreren.repository.core.RetrofitBase

import retrofit2.Retrofit

class GlucometerWebService(baseUrl:String = "https://api.example/",isDebug:Boolean = true) : RetrofitBase()
{
    private val mRetrofit: Retrofit = getRetrofit(baseUrl, isDebug)

    /**
     * create api interface object
     */
    val glucoseAPIInterface: CgmAPIInterface = mRetrofit.create(CgmAPIInterface::class.java)
}
