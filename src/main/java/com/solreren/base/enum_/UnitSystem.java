/*
 * Names the metric and imperial unit systems, each with a lowercase code string that getCode
 * returns.
 */
package com.solreren.base.enum_;

public enum UnitSystem {
    METRIC("metric"),
    IMPERIAL("imperial");

    private final String code;

    UnitSystem(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
