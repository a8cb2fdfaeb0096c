/*
 * Makes sure a consumer id is known for the brand before the connection sequence goes on. If
 * AmsUsers already holds one, the task ends its trace span and reports success at once. Otherwise
 * it sends a consumer user profile request over the socket. After a response, it waits for a local
 * broadcast naming this brand before reporting success. A failed request cancels the span and
 * reports a GET_USER error.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.api.request.GetUserProfile;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseSocketRequest;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.otel.LPTelemetryManager;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.GetUserProfileRequest;

/**
 * Gets the consumer id for the brand, requesting the consumer's user profile when none is stored yet.
 */
public class GetConsumerUserTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = "GetConsumerUserTask";

    /**
     * Source of the user store read in execute, and passed to the profile request.
     */
    private final Messaging mController;

    public GetConsumerUserTask(Messaging controller) {
        mController = controller;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.i(TAG, "Running GetConsumerUserTask task...");

        String consumerId = mController.amsUsers.getConsumerId(mBrandId);
        // The span begins before the branch, so each path must end or cancel it, and each path
        // checks it for null first.
        LPTraceSpan traceSpan = LPTelemetryManager.INSTANCE.begin(LPTraceType.UMS_GET_USER_PROFILE_REQ);

        if (!TextUtils.isEmpty(consumerId)){
            if(traceSpan != null){
                traceSpan.end();
            }

            LPLog.INSTANCE.d(TAG, "consumerId is not empty. Do not make a request.");
            // There is nothing to fetch, so success is reported synchronously from within execute.
            mCallback.onTaskSuccess();
        }else {
            BaseSocketRequest<GetUserProfile.Response, GetUserProfileRequest> req = new GetUserProfileRequest(mController, mBrandId, UserProfile.UserType.CONSUMER);
            req.addCallback(new ResponseCallback<GetUserProfile.Response>() {
                // Kept in a field so the broadcast lambda can unregister the very receiver that
                // invoked it.
                private LocalBroadcastReceiver receiver;
                @Override
                public void onSuccess(GetUserProfile.Response response) {
                    if(traceSpan != null){
                        traceSpan.end();
                    }

                    // We need to make sure that AmsUsers got the message with the Consumer Id before then continuing to next task.
                    receiver = new LocalBroadcastReceiver.Builder()
                            .addAction("BROADCAST_CONSUMER_ID_ACTION")
                            .build((context, intent) -> {
                                    // Broadcasts for other brands are ignored and the receiver
                                    // stays registered, so success comes only when this brand's
                                    // consumer id is broadcast, not when the response arrives.
                                    if (mBrandId.equals(intent.getStringExtra("BRAND_ID_EXTRA"))) {
                                        receiver.unregister();
                                        mCallback.onTaskSuccess();
                                    }
                            });
                }

                @Override
                public void onError() {
                    if(traceSpan !=null){
                        traceSpan.cancel();
                    }

                    // The exception's message is just the tag.
                    mCallback.onTaskError(SocketTaskType.GET_USER, new Exception(TAG));
                }
            });
            // Returns right after sending; the outcome reaches mCallback later through the
            // callback above.
            SocketManager.getInstance().send(req);
        }
    }
}
