package com.solreren.healthvault.documents.dashboard.data;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

/**
 * Kotlin extension helpers exposed as statics, with the receiver passed as the first argument.
 */
public abstract class ClinicalDocumentsPagingSourceKt {

    /**
     * Returns the trimmed value of the MutableLiveData, or an empty string
     * if the value is null or blank.
     */
    @NotNull
    public static final java.lang.String getTrimmedValue(@NotNull
    androidx.lifecycle.MutableLiveData liveData) {
        return computeTrimmedValue(liveData);
    }

    /**
     * Maps the sort option held by the MutableLiveData to "ASC" or "DESC".
     * Returns null for a missing or unknown option.
     */
    @Nullable
    public static final java.lang.String getSortOrder(@NotNull
    androidx.lifecycle.MutableLiveData liveData) {
        return computeSortOrder(liveData);
    }

    /**
     * Trims the given String by removing leading and trailing whitespaces.
     * Returns null in case the string is null or empty after trimming.
     */
    @Nullable
    public static final java.lang.String trimString(@Nullable
    java.lang.String value) {
        return computeTrimmedString(value);
    }

    private static final String computeTrimmedValue(MutableLiveData liveData) {
        if (liveData.getValue() != null) {
            // The cast assumes the LiveData holds a String, and any other type throws
            // ClassCastException.
            String value = (String) liveData.getValue();
            CharSequence trimmed;
            if (value != null) {
                trimmed = StringsKt.trim(value).toString();
            } else {
                trimmed = null;
            }
            // A value that is blank after trimming falls through to "". For example, "  " gives ""
            // and " a " gives "a".
            if (trimmed != null && trimmed.length() != 0) {
                // The value is read and trimmed a second time rather than reusing trimmed.
                String current = (String) liveData.getValue();
                if (current != null) {
                    return StringsKt.trim(current).toString();
                }
                return null;
            }
        }
        return "";
    }

    private static final String computeSortOrder(MutableLiveData liveData) {
        if (liveData.getValue() != null) {
            String value = (String) liveData.getValue();
            if (value != null) {
                // AZ and OLD return ASC. ZA and NEW break out of the switch to the shared DESC
                // return. Any other string returns null.
                switch (value) {
                    case "SORT_FILE_AZ":
                        return "ASC";
                    case "SORT_FILE_ZA":
                        break;
                    case "SORT_DATE_NEW":
                        break;
                    case "SORT_DATE_OLD":
                        return "ASC";
                    default:
                        return null;
                }
                return "DESC";
            }
        }
        return null;
    }

    private static final String computeTrimmedString(String value) {
        if (value != null) {
            // For example, "  x " returns "x", while "   " or "" returns null.
            CharSequence trimmed = StringsKt.trim(value).toString();
            if (trimmed != null && trimmed.length() != 0) {
                return StringsKt.trim(value).toString();
            }
        }
        return null;
    }
}
