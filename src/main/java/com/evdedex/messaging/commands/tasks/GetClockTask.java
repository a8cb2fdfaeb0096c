/*
 * Sends a clock request over the socket to the brand's connection URL and reports the result to
 * the task chain, wrapping the request in a telemetry trace span. Success ends the span and calls
 * onTaskSuccess; failure cancels it and reports a GET_CLOCK error.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.request.GetClock;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseSocketRequest;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.otel.LPTelemetryManager;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.general_requests.ClockRequest;

/**
 *
 * A Task thats loading the server clock.
 *
 */

public class GetClockTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = "GetClockTask";

    private final Messaging mController;

    public GetClockTask(Messaging messagingController) {

        mController = messagingController;
    }

    @Override
    public void execute() {

        LPLog.INSTANCE.i(TAG, "Running get clock task...");

        // Start TRACE
        LPTraceSpan traceSpan = LPTelemetryManager.INSTANCE.begin(LPTraceType.UMS_GET_CLOCK_REQ);

        // The request goes to the brand's connection URL, and the task's outcome is known only
        // when one of the callbacks below fires.
        BaseSocketRequest<GetClock.Response, ClockRequest> request = new ClockRequest(mController.mConnectionController,
                mController.mAccountsController.getConnectionUrl(mBrandId),mBrandId);

        request.addCallback(new ResponseCallback<GetClock.Response>() {
            @Override
            public void onSuccess(GetClock.Response result) {

                // End TRACE
                if (traceSpan != null) {
                    traceSpan.end();
                }

                mCallback.onTaskSuccess();
            }

            @Override
            public void onError() {

                // Cancel TRACE
                if (traceSpan != null) {
                    traceSpan.cancel();
                }

                // No detail from the failed response is passed on; the chain receives a generic
                // exception.
                mCallback.onTaskError(SocketTaskType.GET_CLOCK, new Exception("get clock error"));
            }
        });

        // execute returns after sending, and the chain advances only from onSuccess or onError.
        SocketManager.getInstance().send(request);
    }
}
