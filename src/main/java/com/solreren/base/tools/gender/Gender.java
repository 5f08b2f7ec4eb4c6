/*
 * Lists three gender options, each with a code string; Other's code is "others", so a code cannot
 * be made by lowercasing the constant name.
 */
package com.solreren.base.tools.gender;

public enum Gender {
    Male("male"),
    Female("female"),
    Other("others");

    private final String code;

    Gender(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
