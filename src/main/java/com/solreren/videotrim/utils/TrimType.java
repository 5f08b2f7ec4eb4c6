package com.solreren.videotrim.utils;

/**
 * Video trim types
 */
public enum TrimType {
    /**
     * Reordering these constants changes ordinal() and values() results.
     */
    DEFAULT,
    FIXED_DURATION,
    MIN_DURATION,
    MIN_MAX_DURATION
}
