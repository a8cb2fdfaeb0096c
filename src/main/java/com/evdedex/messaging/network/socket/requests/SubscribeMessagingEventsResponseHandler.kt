/*
 * Interprets replies to messaging-event subscription requests for a single dialog. Codes above 201
 * report an error for that dialog to MessagingEventSubscriptionManager. Codes up to 201 only log
 * whether the reply body carries a subscriptionId. Every path returns true.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.SubscribeMessagingEvents
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.messaging.commands.tasks.MessagingEventSubscriptionManager
import org.json.JSONObject
import java.net.HttpURLConnection

internal class SubscribeMessagingEventsResponseHandler(
    private val dialogId: String
) : BaseResponseHandler<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest>() {

    override fun getAPIResponseType(): String {
        return "GenericSubscribeResponse"
    }

    override fun parse(jsonObject: JSONObject?): SubscribeMessagingEvents.Response? {
        // Expects a non-null jsonObject; a null input throws NullPointerException here before
        // handle is reached.
        return SubscribeMessagingEvents.Response(jsonObject!!)
    }

    override fun handle(data: SubscribeMessagingEvents.Response?): Boolean {
        // A missing response is treated as an internal server error
        val statusCode = data?.code ?: 500

        // HTTP_CREATED is 201, so 200 and 201 take the success branch, as does any code below 200.
        // A code of 202 or a null response (500) takes the error branch.
        if (statusCode > HttpURLConnection.HTTP_CREATED) {
            MessagingEventSubscriptionManager.onError(dialogId)
        } else {
            val bodyJson = data?.obj?.optJSONObject("body")
            if (bodyJson == null) {
                // A successful reply without a "body" object needs no further action.
                return true
            }
            if (bodyJson.has("subscriptionId")) {
                // getString is reached only after has() confirms the key, so it does not throw for
                // a missing key.
                val subscriptionId = bodyJson.getString("subscriptionId")
                LPLog.d(
                    "SubMsgingEventsResponse",
                    "'subscriptionId' == $subscriptionId. Please review task LE-87598 !"
                )
            } else {
                LPLog.w(
                    "SubMsgingEventsResponse",
                    "'subscriptionId' doesn't exist! please review task LE-87598 !"
                )
            }
        }
        return true
    }
}
