/*
 * Maps a profile field type string to fixed integer values for a hint, icon, title and subtitle,
 * and to a list of item label values. Each lookup is a separate string switch and returns null for
 * a null type or any type outside its own cases, so every caller must handle null. The hint lookup
 * covers twelve types, while the icon, title, subtitle and item list lookups cover only
 * HEIGHT_TYPE, WEIGHT_TYPE, WAIST_TYPE and HIP_TYPE.
 */
package com.soldara.patient.profile.util;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UiBinderProfileKt
{

    public static final Integer getHintResForType(String type)
    {
        // The explicit null check is required because a switch on a null String throws
        // NullPointerException.
        if (type == null)
        {
            return null;
        }
        // Matching is exact and case-sensitive, so for example "height_type" reaches default and
        // yields null.
        switch (type)
        {
        case "HEIGHT_TYPE":
            // For HEIGHT_TYPE and WEIGHT_TYPE these values equal the ones getTitleResForType
            // returns, whereas WAIST_TYPE and HIP_TYPE get different values there.
            return Integer.valueOf(2132017915);

        case "WEIGHT_TYPE":
            return Integer.valueOf(2132019167);

        case "HEALTH_CONDITIONS_TYPE":
            return Integer.valueOf(2132017907);

        case "ACTIVITY_TYPE":
            return Integer.valueOf(2132017218);

        case "NAME_TYPE":
            return Integer.valueOf(2132018417);

        case "WAIST_TYPE":
            return Integer.valueOf(2132019142);

        case "HIP_TYPE":
            return Integer.valueOf(2132017929);

        case "HOBBIES_TYPE":
            return Integer.valueOf(2132017936);

        case "AGE_TYPE":
            return Integer.valueOf(2132017264);

        case "ALLERGIES_TYPE":
            return Integer.valueOf(2132017275);

        case "EMAIL_TYPE":
            return Integer.valueOf(2132017661);

        case "PHONE_NUMBER_TYPE":
            return Integer.valueOf(2132018635);

        default:
            return null;
        }
    }

    /**
     * Only the four measurement types have a value here; for example NAME_TYPE has a hint but
     * yields null from this lookup.
     */
    public static final Integer getIconResForType(String type)
    {
        if (type == null)
        {
            return null;
        }
        switch (type)
        {
        case "HEIGHT_TYPE":
            return Integer.valueOf(2131231687);

        case "WEIGHT_TYPE":
            return Integer.valueOf(2131232120);

        case "WAIST_TYPE":
            return Integer.valueOf(2131232107);

        case "HIP_TYPE":
            return Integer.valueOf(2131231707);

        default:
            return null;
        }
    }

    /**
     * Returns a raw List of Integer values whose length depends on the type: six for HEIGHT_TYPE,
     * four for WEIGHT_TYPE and WAIST_TYPE, three for HIP_TYPE. Callers walking positions must not
     * assume a fixed size.
     */
    public static final List getItemLabelResIds(String type)
    {
        if (type == null)
        {
            return null;
        }
        switch (type)
        {
        case "HEIGHT_TYPE":
            return CollectionsKt.listOf((Object[])new Integer[] {
                Integer.valueOf(2132017916), Integer.valueOf(2132018947), Integer.valueOf(2132017161), Integer.valueOf(2132018948), Integer.valueOf(2132018951), Integer.valueOf(2132018954)
            });

        case "WEIGHT_TYPE":
            return CollectionsKt.listOf((Object[])new Integer[] {
                Integer.valueOf(2132019170), Integer.valueOf(2132018952), Integer.valueOf(2132017154), Integer.valueOf(2132018955)
            });

        case "WAIST_TYPE":
            return CollectionsKt.listOf((Object[])new Integer[] {
                Integer.valueOf(2132019144), Integer.valueOf(2132019145), Integer.valueOf(2132019146), Integer.valueOf(2132019147)
            });

        case "HIP_TYPE":
            return CollectionsKt.listOf((Object[])new Integer[] {
                Integer.valueOf(2132017931), Integer.valueOf(2132017932), Integer.valueOf(2132017933)
            });

        default:
            return null;
        }
    }

    /**
     * Covers the same four types as the icon and title lookups, and each type gets a value
     * distinct from the one getTitleResForType returns.
     */
    public static final Integer getSubtitleResForType(String type)
    {
        if (type == null)
        {
            return null;
        }
        switch (type)
        {
        case "HEIGHT_TYPE":
            return Integer.valueOf(2132017918);

        case "WEIGHT_TYPE":
            return Integer.valueOf(2132019171);

        case "WAIST_TYPE":
            return Integer.valueOf(2132019148);

        case "HIP_TYPE":
            return Integer.valueOf(2132017934);

        default:
            return null;
        }
    }

    public static final Integer getTitleResForType(String type)
    {
        if (type == null)
        {
            return null;
        }
        switch (type)
        {
        case "HEIGHT_TYPE":
            return Integer.valueOf(2132017915);

        case "WEIGHT_TYPE":
            return Integer.valueOf(2132019167);

        case "WAIST_TYPE":
            return Integer.valueOf(2132019143);

        case "HIP_TYPE":
            return Integer.valueOf(2132017930);

        default:
            return null;
        }
    }
}
