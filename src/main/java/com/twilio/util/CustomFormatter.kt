/*
 * Formats each log record as one line holding a timestamp, the id of the thread running format,
 * the level and the message. When the record carries a throwable, its stack trace follows after a
 * colon and a newline.
 */
package com.twilio.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.logging.Formatter
import java.util.logging.LogRecord

internal class CustomFormatter: Formatter() {
    private val format = "[%1\$s][%2\$s] %3\$s: %4\$s%5\$s%n"

    @Synchronized
    override fun format(record: LogRecord): String {
        val dateStamp = SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z")
            .format(Date(record.millis)).toString()
        val threadId = Thread.currentThread().id
        val message = formatMessage(record)
        // Empty when nothing was thrown, so the line ends right after the message.
        val throwableStacktrace = record.thrown
            ?.let { ":\n" + it.stackTraceToString() }
            ?: ""

        return String.format(
            format,
            dateStamp,
            threadId,
            record.level,
            message,
            throwableStacktrace
        )
    }
}
