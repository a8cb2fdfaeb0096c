/*
 * Parses an ms.MessagingEventNotification by reading body.changes and turning each entry into a
 * ContentEventNotification. Entries that fail are logged and left out. getBody returns the parsed
 * list.
 */
package com.evdedex.api.response.events

import com.evdedex.api.exception.BadMessageException
import com.evdedex.api.response.AbstractResponse
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.network.socket.MessagingEventNotificationHandler
import org.json.JSONObject

class MessagingEventNotification(json: JSONObject) :
    AbstractResponse<ArrayList<ContentEventNotification>>(json) {

    companion object {
        val type = "ms.MessagingEventNotification"

        fun getResponseHandler(messaging: Messaging) =
            MessagingEventNotificationHandler(messaging)
    }

    private val changes: ArrayList<ContentEventNotification>

    init {
        // getJSONObject and getJSONArray throw JSONException when "body" or "changes" is missing,
        // so the whole construction fails, unlike a single bad entry.
        val events = json.getJSONObject("body").getJSONArray("changes")
        changes = ArrayList(events.length())

        for (i in 0 until events.length()) {
            try {
                changes.add(ContentEventNotification(events.getJSONObject(i)))
            } catch (e: BadMessageException) {
                LPLog.w(
                    "MessagingEventNotification",
                    "Bad message : ",
                    e
                )
            }
        }
    }

    /**
     * Returns the internal list itself, so changes made by a caller affect this object.
     */
    override fun getBody(): ArrayList<ContentEventNotification> {
        return changes
    }
}
