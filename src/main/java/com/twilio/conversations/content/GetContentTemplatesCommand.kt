/*
 * Requests one page of content templates over Twilsock and returns it as a
 * ContentTemplatesResponse or throws a TwilioException. The class passes its scope and config to
 * BaseCommand and implements makeRequest. makeRequest puts the page size and an optional page
 * token on the URL as query parameters and sends the request with the configured HTTP timeout. The
 * response status then chooses the outcome: decode the payload, or throw an error marked
 * recoverable or permanent.
 */
package com.twilio.conversations.content

import com.twilio.twilsock.client.Twilsock
import com.twilio.twilsock.commands.BaseCommand
import com.twilio.twilsock.commands.CommandsConfig
import com.twilio.twilsock.util.HttpRequest
import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import com.twilio.util.json
import com.twilio.util.toTwilioException
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import kotlinx.coroutines.CoroutineScope

internal class GetContentTemplatesCommand(
    private val coroutineScope: CoroutineScope,
    private val config: CommandsConfig,
    private val contentTemplatesUrl: String,
    private val pageSize: Int,
    private val pageToken: String? = null,
) : BaseCommand<ContentTemplatesResponse>(coroutineScope, config) {

    override suspend fun makeRequest(twilsock: Twilsock): ContentTemplatesResponse {
        val response = twilsock.sendRequest(
            request = HttpRequest(url = URLBuilder(contentTemplatesUrl).apply {
                parameters.append("PageSize", pageSize.toString())
                // PageToken is appended only when a token was given, so a null token sends
                // PageSize alone.
                pageToken?.let { parameters.append("PageToken", it) }
            }.build(), timeout = config.httpTimeout),
        )

        when (HttpStatusCode.A.a(response.statusCode)) {
            HttpStatusCode.A.B(),
            HttpStatusCode.A.g(),
            HttpStatusCode.A.v(),
            -> {
                // A Unit result type carries no payload to parse
                if (ContentTemplatesResponse::class == Unit::class) return Unit as ContentTemplatesResponse
                return runCatching {
                    json.decodeFromString(ContentTemplatesResponse.serializer(), response.payload)
                }.getOrElse { throw it.toTwilioException(ErrorReason.CannotParse) }
            }
            // These statuses throw with CommandRecoverableError, while the else branch marks every
            // unlisted status CommandPermanentError.
            HttpStatusCode.A.P(),
            HttpStatusCode.A.l(),
            HttpStatusCode.A.c(),
            HttpStatusCode.A.U(),
            -> throw TwilioException(
                parseError(
                    response = response,
                    reason = ErrorReason.CommandRecoverableError,
                ),
            )
            else -> throw TwilioException(
                parseError(
                    response = response,
                    reason = ErrorReason.CommandPermanentError,
                ),
            )
        }
    }
}
