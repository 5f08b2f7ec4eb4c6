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

    /**
     * Each call builds a new client, so clients do not share a connection pool. The custom
     * interceptor is added only when the flag is true.
     */
    public final OkHttpClient getHttpClient(boolean isAddCustomInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ServerHostInterceptor());
        if (isAddCustomInterceptor) {
            builder = builder.a(new CustomInterceptor());
        }
        return builder.c(60L, TimeUnit.SECONDS).K(60L, TimeUnit.SECONDS).M(60L, TimeUnit.SECONDS).build();
    }
}
