/*
 * Lists the two login methods, each tied to a lowercase code string that getCode returns.
 */
package com.solreren.base.enum_;

public enum CommonLoginType {
    PHONE("phone"),
    EMAIL("email");

    private final String code;

    CommonLoginType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
