/*
 * Builds a new OkHttpClient on each call with connect, read and write timeouts of 60 seconds each.
 * A ServerHostInterceptor is always added first, and a CustomInterceptor runs after it only when
 * the flag is true. Since getHttpClient is static, callers never need INSTANCE.
 */
package com.solreren.repository.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpFactory {
    public static final OkHttpFactory INSTANCE = new OkHttpFactory();
    private static final long CONNECT_TIME_OUT = 60;
    private static final long READ_TIME_OUT = 60;
    private static final long WRITE_TIME_OUT = 60;

    private OkHttpFactory() {
    }

    public static OkHttpClient getHttpClient(boolean isAddCustomInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ServerHostInterceptor());
        if (isAddCustomInterceptor) {
            builder = builder.addInterceptor(new CustomInterceptor());
        }
        return builder.connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).build();
    }
}
