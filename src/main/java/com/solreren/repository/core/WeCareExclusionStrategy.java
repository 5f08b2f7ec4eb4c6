/*
 * Gson exclusion rule that skips any field or class carrying ExcludeJson and never skips a null
 * argument; it acts only once it is registered on a GsonBuilder.
 */
package com.solreren.repository.core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class WeCareExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz != null && clazz.getAnnotation(ExcludeJson.class) != null;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f != null && f.getAnnotation(ExcludeJson.class) != null;
    }

}
