/*
 * Deals with leftover pending data for a brand when the socket connection task runs. Resending
 * pending messages is handed to SynchronizedAmsConnectionUpdateCallback, while pending
 * conversations and dialogs are marked failed directly.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback;

/**
 * Task meant for cleaned pending messages/conversations/dialogs.
 * Uses for cleaning pending data before executing the next tasks
 */
public class HandlePendingMessagesTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = "HandlePendingMessagesTask";

    private AmsConversations amsConversations;

    private AmsDialogs amsDialogs;

    private AmsMessages amsMessages;

    private ConnectionsController mConnectionController;

    public HandlePendingMessagesTask(Messaging controller) {
        amsMessages = controller.amsMessages;
        amsConversations = controller.amsConversations;
        amsDialogs = controller.amsDialogs;
        mConnectionController = controller.mConnectionController;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(TAG, "Running mark all pending messages as failed task...");
        // The resend is wrapped in the synchronized connection update helper rather than called
        // inline, so when it runs depends on that helper, not on this task.
        new SynchronizedAmsConnectionUpdateCallback(mConnectionController, mBrandId, () -> {
            amsMessages.resendAllPendingMessages(mBrandId);
        }).execute();
        amsConversations.markAllPendingConversationsAsFailed(mBrandId);
        amsDialogs.markPendingDialogsAsFailed(mBrandId);
        // Success is reported before sendPendingMessage is called, so sending the pending
        // conversation message is not part of what this task reports on.
        mCallback.onTaskSuccess();

        amsConversations.sendPendingMessage(mBrandId);
    }
}
