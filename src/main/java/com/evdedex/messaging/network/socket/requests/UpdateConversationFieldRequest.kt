/*
 * Updates fields of one conversation by sending an UpdateConversationField payload of type
 * "ParticipantsChange" with the given ConversationField list. The outcome goes to a callback that
 * is set after construction through setResponseCallBack. The handler reads that callback when a
 * response arrives, so it must be set before then; otherwise the result is only logged. Codes
 * above 201 are treated as failures and lower codes as success.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.ReqBody.StringResp
import com.evdedex.api.request.UpdateConversationField
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.messaging.model.ConversationField
import java.net.HttpURLConnection
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

internal class UpdateConversationFieldRequest(
    socketUrl: String,
    private val conversationId: String,
    private val conversationFieldList: ArrayList<ConversationField>
) : BaseAMSSocketRequest<StringResp?, UpdateConversationFieldRequest?>(socketUrl) {
    //region Variables
    private val TAG = UpdateConversationFieldRequest::class.java.simpleName
    /**
     * Stays null until setResponseCallBack is called.
     */
    private var callback: ICallback<String, Throwable>? = null
    //endregion

    //region BaseAMSSocketRequest
    override fun getRequestName(): String {
        // The request name is the class's simple name, the same value used as the log tag.
        return TAG
    }

    override fun getData(): String {
        // "ParticipantsChange" is fixed here, so every request of this class sends that type
        // regardless of the fields in the list.
        return UpdateConversationField(
            conversationId, "ParticipantsChange",
            conversationFieldList
        ).toJsonString(requestId)
    }

    override fun getResponseHandler(): BaseResponseHandler<StringResp?, UpdateConversationFieldRequest?> {
        return object : BaseResponseHandler<StringResp?, UpdateConversationFieldRequest?>() {
            override fun getAPIResponseType(): String? {
                return null
            }

            @Throws(JSONException::class)
            override fun parse(jsonObject: JSONObject?): StringResp {
                return StringResp(jsonObject)
            }

            override fun handle(response: StringResp?): Boolean {
                // Expects a non-null response. For example, 201 counts as success, while 202 and
                // above count as failure.
                if (response?.code!! > HttpURLConnection.HTTP_CREATED) {
                    LPLog.w(
                        TAG,
                        "Received bad response ( ${response.code} )."
                    )
                    if (callback != null) {
                        // The error message embeds the whole response's string form, not just its
                        // code.
                        callback!!.onError(Exception("Failed to update conversation field, response: $response"))
                    }
                } else {
                    LPLog.d(TAG, "Successfully updated conversation fields: $response")
                    if (callback != null) {
                        // On success the callback receives the response body string, not the
                        // status code.
                        callback!!.onSuccess(response.body)
                    }
                }
                return true
            }
        }
    }
    //endregion

    //region Public Methods
    fun setResponseCallBack(callBack: ICallback<String, Throwable>) {
        // Replaces any earlier callback, so only the most recently set one is notified.
        callback = callBack
    }
    //endregion
}
