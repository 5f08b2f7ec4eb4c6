/*
 * Hands out increasing long values from one shared atomic counter that starts at zero, so the
 * first call returns 1 and concurrent calls get distinct values.
 */
package com.twilio.util;

import kotlinx.atomicfu.AtomicFU;
import kotlinx.atomicfu.AtomicLong;

public final class NextLong {
   private static final AtomicLong counter;
   public static final NextLong INSTANCE;

   public final long invoke() {
      return counter.incrementAndGet();
   }

   private NextLong() {
   }

   static {
      INSTANCE = new NextLong();
      counter = AtomicFU.atomic(0L);
   }
}
