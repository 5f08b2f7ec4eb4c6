package com.twilio.conversations.content

import com.twilio.twilsock.commands.CommandsScheduler
import kotlinx.coroutines.CoroutineScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Creates an instance of [ContentClient] to retrieve Content Templates.
 *
 * @param coroutineScope scope the client runs on
 * @param commandsScheduler scheduler passed to the client
 * @param contentTemplatesUrl the base url to retrieve templates from
 * @param maxRetryCount the max retries allowed when fetching templates
 * @param initialRetryDelay the initial delay before the first retry, in seconds
 */
@JvmOverloads
fun createContentClient(
    coroutineScope: CoroutineScope,
    commandsScheduler: CommandsScheduler,
    contentTemplatesUrl: String,
    maxRetryCount: Int = 100,
    initialRetryDelay: Long = 5
): ContentClient =
    ContentClient(
        coroutineScope,
        commandsScheduler,
        contentTemplatesUrl,
        maxRetryCount,
        initialRetryDelay.toDuration(DurationUnit.SECONDS)
    )
