/*
 * Builds an ms.SubscribeMessagingEvents request. The dialog and conversation ids, plus an optional
 * starting sequence, are written into the inherited body, which is then attached to the root JSON
 * under "body".
 */
package com.evdedex.api.request

import com.evdedex.api.response.AbstractResponse
import org.json.JSONException
import org.json.JSONObject

class SubscribeMessagingEvents(
    private val conversationId: String,
    private val dialogId: String,
    private val fromSeq: Int?
) : AbstractRequest() {
    private val requestType = "ms.SubscribeMessagingEvents"
    override fun getMessageType(): String {
        return requestType
    }

    @Throws(JSONException::class)
    override fun toJson(rootJson: JSONObject?) {
        body?.put("dialogId", dialogId)
        body?.put("conversationId", conversationId)
        // fromSeq is omitted when null, and every put is skipped when body is null.
        if (fromSeq != null && body != null) {
            body?.put("fromSeq", fromSeq)
        }
        // With a null rootJson, the filled body is not attached anywhere.
        rootJson?.put("body", body)
    }

    internal class Response(obj: JSONObject) : AbstractResponse<Unit>(obj) {
        var obj: JSONObject = obj
            private set
    }
}
