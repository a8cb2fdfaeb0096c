/*
 * Subscribes to messaging events for one conversation and dialog, optionally starting from a
 * sequence number. Replies go to a SubscribeMessagingEventsResponseHandler built with the same
 * dialogId, so an error can be attributed to that dialog.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.SubscribeMessagingEvents
import com.evdedex.infra.network.socket.BaseResponseHandler

internal class SubscribeMessagingEventsRequest(
    socketUrl: String,
    private val conversationId: String,
    private val dialogId: String,
    private val fromSeq: Int?
) : BaseAMSSocketRequest<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest>(socketUrl) {
    override fun getRequestName(): String {
        return "ms.SubscribeMessagingEvents"
    }

    override fun getData(): String {
        // fromSeq may be null and is passed through unchanged to the payload builder.
        return SubscribeMessagingEvents(conversationId, dialogId, fromSeq).toJsonString(requestId)
    }

    override fun getResponseHandler(): BaseResponseHandler<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest> {
        return SubscribeMessagingEventsResponseHandler(dialogId)
    }
}
