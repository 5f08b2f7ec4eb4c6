/*
 * Fetches every content template by posting paged GetContentTemplatesCommand requests to the
 * commands scheduler. It follows meta.nextToken until none is left and concatenates the pages. The
 * full list is kept in an expirable property for cacheTtl, and calls within that time return the
 * cached list without a request.
 */
package com.twilio.conversations.content

import com.twilio.twilsock.commands.CommandsScheduler
import com.twilio.util.expirableValue
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.Delegates
import kotlin.time.Duration

class ContentClient(
    private val coroutineScope: CoroutineScope,
    private val commandsScheduler: CommandsScheduler,
    private val contentTemplatesUrl: String,
    private val pageSize: Int,
    private val cacheTtl: Duration,
) {
    private var cachedTemplates: List<ContentTemplate>? by Delegates.expirableValue(coroutineScope, cacheTtl)
    private val commandsConfig = commandsScheduler.config

    suspend fun getContentTemplates(): List<ContentTemplate> {
        // Reading the delegate once into a local ensures the null check and the return see the
        // same value, even if it expires in between.
        val cachedTemplates = cachedTemplates
        if (cachedTemplates != null) return cachedTemplates

        var commandResult = commandsScheduler.post(
            GetContentTemplatesCommand(
                coroutineScope,
                commandsConfig,
                contentTemplatesUrl,
                pageSize,
            )
        )
        val contentTemplates = commandResult.templates.toMutableList()

        // A single page with no nextToken needs exactly one request. Each later request passes the
        // previous page's token.
        while (commandResult.meta.nextToken != null) {
            commandResult = commandsScheduler.post(
                GetContentTemplatesCommand(
                    coroutineScope,
                    commandsConfig,
                    contentTemplatesUrl,
                    pageSize,
                    commandResult.meta.nextToken,
                )
            )
            contentTemplates += commandResult.templates
        }
        // The cache is written only after every page succeeds. An exception from post leaves it
        // unchanged. Concurrent calls made while it is empty each fetch all pages.
        this.cachedTemplates = contentTemplates
        return contentTemplates
    }
}
