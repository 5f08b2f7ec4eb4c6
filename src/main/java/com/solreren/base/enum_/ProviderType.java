/*
 * Names five sign-in providers, each carrying a lowercase code from getCode; the PHONE and EMAIL
 * codes are the same strings as those in CommonLoginType.
 */
package com.solreren.base.enum_;

public enum ProviderType {
    GOOGLE("google"),
    APPLE("apple"),
    PHONE("phone"),
    EMAIL("email"),
    FACEBOOK("facebook");

    private final String code;

    ProviderType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
