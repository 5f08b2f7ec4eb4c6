/*
 * Holds a pair of language strings, one for the app and one for content, fixed at construction and
 * read through getters; because the class is Serializable, both final fields are part of its
 * serialized form.
 */
package com.solreren.base.model.patient;

import java.io.Serializable;

public final class LanguageSupported implements Serializable {
    public LanguageSupported(String app_language, String content_language) {
        this.app_language = app_language;
        this.content_language = content_language;
    }

    public final String getApp_language() {
        return app_language;
    }

    private final String app_language;
    private final String content_language;

    public final String getContent_language() {
        return content_language;
    }


}
