/*
 * Requests the assigned agent's profile for an open active dialog, once per connection, using a
 * flag on the brand's connection to skip repeat runs. Every path reports success.
 * finishTaskSuccessfully sets the flag even when no request was sent.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.http.AgentProfileRequest;

/**
 *
 * A Task thats loading the assigned agent's profile.
 *
 */

public class GetAgentUserTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = "GetAgentUserTask";

    private final Messaging mController;

    // Constructor
    public GetAgentUserTask(Messaging messagingController) {

        mController = messagingController;
    }

    @Override
    public void execute() {

        // The flag is set by finishTaskSuccessfully; once it is true, later runs on this
        // connection skip the request.
        if (mController.mConnectionController.getConnection(mBrandId).isAgentDetailsUpdated()) {
            mCallback.onTaskSuccess();
            LPLog.INSTANCE.d(TAG, "isAgentDetailsUpdated = true. Do not make a request");
            return;
        }
        LPLog.INSTANCE.i(TAG, "Running get updated user task...");
        Dialog activeDialog = mController.amsDialogs.getActiveDialog();

        if (activeDialog != null && activeDialog.isOpen()) {

            String agentId = activeDialog.getAssignedAgentId();
            if (TextUtils.isEmpty(agentId)) {
                finishTaskSuccessfully("No assigned agent for current conversation");
            } else {
                // The request is only started. Success is reported without waiting for its result,
                // and the flag is set so the request is not sent again.
                new AgentProfileRequest(mController, activeDialog.getTargetId(), agentId, activeDialog.getDialogId(), false).execute();
                finishTaskSuccessfully("Bringing assigned agent details...");
            }

        } else {
            finishTaskSuccessfully("No active conversation");
        }
    }

    private void finishTaskSuccessfully(String message) {
        LPLog.INSTANCE.d(TAG, message);
        mController.mConnectionController.getConnection(mBrandId).setAgentDetailsUpdated(true);
        mCallback.onTaskSuccess();
    }
}
