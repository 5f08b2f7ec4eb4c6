/*
 * Static method taking a StatusListener and an ErrorInfo; its body is empty, so calling it has no
 * effect.
 */
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public abstract class o {
   public static void a(StatusListener listener, ErrorInfo error) {
   }
}
