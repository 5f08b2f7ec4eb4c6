/*
 * Builds a Retrofit instance through RetrofitBase.getRetrofit, with isDebug defaulting to true,
 * and exposes a CommonAPIInterface created once per instance.
 */
package com.solreren.repository.ws

import com.solreren.repository.core.RetrofitBase

import retrofit2.Retrofit

class CommonWebServices(baseUrl:String = "https://api.example/",isDebug:Boolean = true) : RetrofitBase()
{
    private val mRetrofit: Retrofit = getRetrofit(baseUrl, isDebug)

    /**
     * create api interface object
     */
    val commonAPIInterface: CommonAPIInterface = mRetrofit.create(CommonAPIInterface::class.java)
}
