/*
 * Returns a coroutine dispatcher that runs work on the calling thread's Looper by wrapping that
 * Looper in a new Handler.
 */
package com.twilio.util;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class CurrentThreadDispatcherAndroidKt {
   public static final CoroutineDispatcher currentThreadDispatcher() {
      Looper currentLooper = Looper.myLooper();
      // Threads without a looper fall back to a shared dispatcher
      if (currentLooper == null) {
         return Dispatchers.getMain();
      }

      // Each call builds a fresh Handler and dispatcher rather than reusing one.
      Handler handler = new Handler(currentLooper);
      return HandlerDispatcherKt.from(handler);
   }
}
