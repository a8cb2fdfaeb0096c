/*
 * Requests an upload token over the AMS socket and reports the outcome through an ICallback.
 * getData serializes the dialog, form and invitation ids with the request id through
 * GeneratedUploadTokenField. The main response handler accepts only a code of "200", passes the
 * parsed body to onSuccess, and calls onError when the socket gives up. A second handler covers
 * StringResponse replies, turning any code above 201 into onError. Every path reads the callback
 * from mCallback, so setResponseCallBack must be called before any reply or give-up arrives.
 */
package com.evdedex.api.request;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.network.socket.requests.NewConversationRequest;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateUploadTokenRequest extends BaseAMSSocketRequest<GeneratedUploadTokenField.Response, GenerateUploadTokenRequest>{
    private static final String TAG = "GenerateUploadTokenRequest";
    /**
     * Set only through setResponseCallBack; each handler path calls it without a null check.
     */
    private ICallback<Object, Throwable> mCallback;
    private String mDialogId;
    private String mInvitationId;
    private String mFormId;

    public GenerateUploadTokenRequest(String requestId, String dialogId, String formId, String invitationId) {
        super( requestId);
        mDialogId = dialogId;
        mFormId = formId;
        mInvitationId = invitationId;
    }

    @Override
    public String getData() {
        GeneratedUploadTokenField generateUploadTokenField = new GeneratedUploadTokenField(mDialogId, mFormId ,mInvitationId);
        // The JSON is rebuilt on each call from the stored ids and this request's id.
        return generateUploadTokenField.toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        // The request name is the same string as the log tag.
        return TAG;
    }

    @Override
    public BaseResponseHandler<GeneratedUploadTokenField.Response, GenerateUploadTokenRequest> getResponseHandler() {
            return new BaseResponseHandler<GeneratedUploadTokenField.Response, GenerateUploadTokenRequest>() {
                @Override
                public String getAPIResponseType() {
                    return GeneratedUploadTokenField.Response.GENERATE_UPLOAD_RESPONSE_TYPE;
                }

                @Override
                public GeneratedUploadTokenField.Response parse(JSONObject response) throws JSONException {
                    LPLog.INSTANCE.d(TAG, "Got resolve response: " + response.optString("code"));

                    // optString returns an empty string when code is absent, so a missing code,
                    // like "500", yields null instead of a Response.
                    if (response.optString("code").equalsIgnoreCase("200")) {
                        return new GeneratedUploadTokenField.Response(response);
                    } else {
                        return null;
                    }
                }

                @Override
                public boolean handle(GeneratedUploadTokenField.Response response) {
                    LPLog lpLog = LPLog.INSTANCE;
                    lpLog.d(TAG, "Got resolve response: " + lpLog.mask(response.getBody()));
                    // Only the body is handed to the callback, not the Response wrapper; returning
                    // true marks the response as handled.
                    getCallback(GenerateUploadTokenRequest.this).onSuccess(response.getBody());
                    return true;
                }

                @Override
                public void giveUp() {
                    // The base give-up logic runs first, then the callback gets a plain Exception
                    // with no message, so a caller cannot tell a give-up from a bad string
                    // response by the error alone.
                    super.giveUp();
                    LPLog.INSTANCE.d(TAG, "Giving up - socket closed");
                    getCallback(GenerateUploadTokenRequest.this).onError(new Exception());
                }

                @Override
                public BaseResponseHandler getResponseByExpectedType(String expectedResult) {
                    // Falls back to this token handler when no supported handler matches, so an
                    // unknown expected type is still parsed as a token response.
                    BaseResponseHandler handler = getSupportedResponseHandler(expectedResult);
                    if (handler == null) {
                        handler = this;
                    }

                    return handler;
                }

                /**
                 * Returns a handler for string responses, otherwise the default supported handler.
                 */
                @Override
                public BaseResponseHandler getSupportedResponseHandler(String expectedResponse) {
                    if (TextUtils.equals(expectedResponse, "StringResponse")) {
                        return new BaseResponseHandler<ReqBody$StringResp, NewConversationRequest>() {
                            @Override
                            public boolean handle(ReqBody$StringResp body) {
                                LPLog lpLog = LPLog.INSTANCE;
                                lpLog.d(TAG, "Received String response (" + body.code + ").");
                                // Codes up to HTTP_CREATED (201) return false and leave the
                                // response to other handling: 200 and 201 pass, while 400 or 500
                                // call onError and return true.
                                if (body.code > HttpURLConnection.HTTP_CREATED) {
                                    lpLog.w(TAG, "Received bad response (" + body.code + ").");
                                    getCallback(GenerateUploadTokenRequest.this).onError(new Exception());
                                    return true;
                                }

                                return false;
                            }

                            @Override
                            public ReqBody$StringResp parse(JSONObject apiResponse) throws JSONException {
                                // Parses any JSON into ReqBody$StringResp; the code check happens
                                // later in handle.
                                return new ReqBody$StringResp(apiResponse);
                            }

                            @Override
                            public String getAPIResponseType() {
                                return "StringResponse";
                            }
                        };
                    } else {
                        // Other expected types use the base lookup, and a null from it triggers
                        // the fallback in getResponseByExpectedType.
                        return super.getSupportedResponseHandler(expectedResponse);
                    }
                }
            };
    }
    /**
     * Static accessor used by the anonymous handlers; it returns the raw field, which is null
     * until setResponseCallBack runs.
     */
    public static ICallback getCallback(GenerateUploadTokenRequest generateUploadTokenRequest) {
        return generateUploadTokenRequest.mCallback;
    }
    /**
     * Replaces any earlier callback, so only the latest one set receives the result.
     */
    public void setResponseCallBack(final ICallback<Object, Throwable> callback){
        mCallback=callback;
    }
}
