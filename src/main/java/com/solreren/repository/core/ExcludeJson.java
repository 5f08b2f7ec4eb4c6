/*
 * Marks fields that Gson should skip, and is kept at runtime so WeCareExclusionStrategy can read
 * it by reflection.
 */
package com.solreren.repository.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcludeJson {
}
