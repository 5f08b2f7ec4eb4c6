/*
 * Builds a Retrofit instance through RetrofitBase.getRetrofit, with isDebug defaulting to false,
 * and exposes a ContentApiInterface created once per instance.
 */
package com.solreren.repository.ws

import com.solreren.repository.core.RetrofitBase

import retrofit2.Retrofit

class ContentWebServices(baseUrl:String = "https://content.example/api/",isDebug:Boolean = false) : RetrofitBase()
{
    private val mRetrofit: Retrofit = getRetrofit(baseUrl, isDebug)

    /**
     * create api interface object
     */
    val contentAPIInterface: ContentApiInterface = mRetrofit.create(ContentApiInterface::class.java)


}
