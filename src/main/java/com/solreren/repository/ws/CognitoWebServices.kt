/*
 * Builds a Retrofit instance through RetrofitBase.getRetrofit and exposes a CognitoApiInterface
 * created once per instance.
 */
package com.solreren.repository.ws

import com.solreren.repository.core.RetrofitBase

import retrofit2.Retrofit

class CognitoWebServices(baseUrl:String = "https://auth.example/",isDebug:Boolean = false) : RetrofitBase()
{
    private val mRetrofit: Retrofit = getRetrofit(baseUrl, isDebug)

    /**
     * create api interface object
     */
    val cognitoAPIInterface: CognitoApiInterface = mRetrofit.create(CognitoApiInterface::class.java)


}
