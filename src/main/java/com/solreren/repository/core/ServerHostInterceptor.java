package com.solreren.repository.core;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app at another server: when the system property
 * {@code soldara.server} holds a base URL (e.g. {@code http://127.0.0.1:8080}), requests to the
 * placeholder hosts the code names are sent there instead, path and query unchanged. Without the
 * property every request goes where the code says.
 */
public final class ServerHostInterceptor implements Interceptor {
    public static final String PROPERTY = "soldara.server";
    private static final List<String> HOSTS = Arrays.asList("api.example", "api.health.example",
            "api.patient-service.example", "content.example", "content.cdn.example", "auth.example");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        String host = request.url().host();
        if (server == null || !(HOSTS.contains(host))) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
