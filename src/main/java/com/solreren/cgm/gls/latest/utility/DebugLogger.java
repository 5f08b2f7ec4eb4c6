/*
 * Static log entry points whose bodies are empty, so any call does nothing.
 */
package com.solreren.cgm.gls.latest.utility;

public abstract class DebugLogger {
    public static void logInfo(String tag, String msg) {}
    public static void logDebug(String tag, String msg) {}
    public static void logError(String tag, String msg) {}
}
