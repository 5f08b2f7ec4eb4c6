/*
 * Keeps one shared, ordered list of four authentication type names behind a single instance.
 */
package com.solreren.base.data;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class AuthTypes {
    public static final AuthTypes instance = new AuthTypes();

    private static final ArrayList<String> authTypes = CollectionsKt.arrayListOf(
        "apple",
        "google",
        "email",
        "phone"
    );
    private AuthTypes(){

    }

    /**
     * Hands back the same mutable list on every call.
     */
    public final ArrayList<String> getAuthTypes(){
        return authTypes;
    }

}
