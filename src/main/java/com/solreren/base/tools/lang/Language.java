/*
 * Lists the supported languages with two-letter codes, "en" for English and "my" for Burmese,
 * returned by getCode.
 */
package com.solreren.base.tools.lang;

public enum Language {
    ENGLISH("en"),
    BURMESE("my");

    private final String code;


    Language(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
