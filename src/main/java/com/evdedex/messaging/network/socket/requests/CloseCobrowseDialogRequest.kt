/*
 * Closes a cobrowse dialog by sending an UpdateConversationField payload built from the dialog id,
 * conversation id and cobrowse metadata. The handler parses the reply into a StringResp and
 * branches on its code, reporting through the optional callback. With a null callback the outcome
 * is only logged.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.ReqBody.StringResp
import com.evdedex.api.request.UpdateConversationField
import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import org.json.JSONException
import org.json.JSONObject

internal class CloseCobrowseDialogRequest(
    socketUrl: String,
    private val cobrowseDialogId: String,
    private val conversationId: String,
    private val coBrowseMetadata: JSONObject,
    private var callback: ICallback<Int, Exception>?
) : BaseAMSSocketRequest<StringResp, CloseDialogRequest>(socketUrl) {

    override fun getRequestName(): String {
        // The name comes from the class's simple name, so renaming the class changes the request
        // name.
        return CloseCobrowseDialogRequest::class.java.simpleName
    }

    override fun getData(): String {
        // requestId is supplied by the base request and embedded in the serialized payload.
        return UpdateConversationField(cobrowseDialogId, conversationId, coBrowseMetadata)
            .toJsonString(requestId)
    }

    override fun getResponseHandler(): BaseResponseHandler<StringResp, CloseDialogRequest> {
        return object : BaseResponseHandler<StringResp, CloseDialogRequest>() {
            @Throws(JSONException::class)
            override fun parse(jsonObject: JSONObject?): StringResp {
                return StringResp(jsonObject)
            }

            override fun handle(data: StringResp): Boolean {
                // Both ends are inclusive: 200 and 299 succeed, while 199 and 300 fail.
                if (data.code in 200..299) {
                    LPLog.d(TAG, "Succeeded, close dialog response code: ${data.code}")
                    callback?.onSuccess(data.code)
                } else {
                    val errMsg = "Error, close dialog response code: ${data.code}"
                    LPLog.e(TAG, ErrorCode.ERR_000000C2, errMsg)
                    // The exception message is only the numeric code, for example "404", not a
                    // description.
                    callback?.onError(Exception(data.code.toString()))
                }
                // Failures are reported through the callback too, so both branches return true.
                return true
            }

            override fun getAPIResponseType(): String? {
                return null
            }
        }
    }

    companion object {
        private const val TAG = "CloseCobrowseDialogRequest"
    }
}
