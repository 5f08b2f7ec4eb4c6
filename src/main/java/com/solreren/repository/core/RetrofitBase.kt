/*
 * Builds a new Retrofit instance on each call, with a Gson converter that applies
 * WeCareExclusionStrategy to serialization and an OkHttp client that OkHttpFactory picks from the
 * chat-mode flag.
 */
package com.solreren.repository.core

import com.google.gson.GsonBuilder

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class RetrofitBase {

    fun getRetrofit(baseUrl: String, isChatMode: Boolean): Retrofit {
        val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setExclusionStrategies(WeCareExclusionStrategy())
                        .create()
                )
            )
            .client(OkHttpFactory.getHttpClient(isChatMode))

        return builder.build()
    }
}
