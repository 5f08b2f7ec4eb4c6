/*
 * Produces random ids from Kotlin's default Random: a short id in 1000 to 9998, since the upper
 * bound is exclusive, and a long id string of at least 11 digits.
 */
package com.solreren.base.util;

import kotlin.random.Random;

public final class IdGenerator {
    public final long generateShortId() {
        return Random.Default.nextLong(1000L, 9999L);
    }

    public final String generateLongIdString() {
        String idStr;
        do {
            idStr = String.valueOf(Random.Default.nextLong(0, Long.MAX_VALUE));
        } while (idStr.length() <= 10);
        return idStr;
    }
}
