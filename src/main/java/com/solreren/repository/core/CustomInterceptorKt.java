/*
 * Holds the event name and the parameter keys for reporting API errors: status code, message and
 * URL.
 */
package com.solreren.repository.core;

public final class CustomInterceptorKt {
    public static final String EVENT_NAME = "api_error";
    public static final String PARAM_CODE = "status_code";
    public static final String PARAM_MESSAGE = "error_description";
    public static final String PARAM_URL = "api_url";
}
