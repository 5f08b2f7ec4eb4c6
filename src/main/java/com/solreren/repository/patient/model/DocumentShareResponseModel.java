/*
 * Holds the single string that Gson reads from the JSON field "key"; it is fixed at construction
 * and read back through getKey.
 */
package com.solreren.repository.patient.model;

import com.google.gson.annotations.SerializedName;

public final class DocumentShareResponseModel {
    @SerializedName("key")
    private final String key;

    public DocumentShareResponseModel(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
