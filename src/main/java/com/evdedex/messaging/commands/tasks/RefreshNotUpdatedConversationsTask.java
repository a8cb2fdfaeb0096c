/*
 * Finds the brand's stored conversations that are not up to date and refreshes each one from the
 * server. execute hands the query to SynchronizedAmsConnectionUpdateCallback and reports success
 * straight away, so the task does not wait for the refresh. Query results are handled in a
 * background post-query callback. There, each conversation not already being refreshed is marked
 * in progress and passed to a FetchConversationManager.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback;

import java.util.List;

/**
 * Task for refreshing not syncronized conversations
 */
public class RefreshNotUpdatedConversationsTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = "RefreshNotUpdatedConversationsTask";

    private final Messaging mController;

    /**
     * Constructor
     * @param controller Messaging - the messaging controller
     */
    public RefreshNotUpdatedConversationsTask(Messaging controller) {
        mController = controller;
    }

    @Override
    public void execute() {
        new SynchronizedAmsConnectionUpdateCallback(mController.mConnectionController, mBrandId, () -> {
            queryNotUpdatedConversations();
        }).execute();
        // Reported right after the helper's execute, without waiting for the query or any refresh.
        mCallback.onTaskSuccess();
    }

    /**
     * Query all conversations which needs to update from DB
     */
    private void queryNotUpdatedConversations() {
        LPLog.INSTANCE.d(TAG, "run RefreshNotUpdatedConversationsTask");
        // The list is processed in the background post-query callback. updateUnmaskedData is
        // called after the query is started, not after that callback.
        mController.amsConversations.getNotUpdatedConversations(mBrandId).setPostQueryOnBackground(list ->
                refreshListedConversations(list)).execute();

        mController.amsConversations.updateUnmaskedData(mBrandId);
    }

    /**
     * Refreshes all the conversations which are not synced with the server
     * @param list List<Conversation> - all the unsyncronized conversations
     */
    private void refreshListedConversations(List<Conversation> list) {

        // One manager serves every refresh in this call, and it is created before the empty check,
        // so it exists even for an empty list.
        FetchConversationManager fetchConversationManager = new FetchConversationManager(mController);



        // A null or empty result means there is nothing out of date, and nothing is marked or
        // fetched.
        if (list == null || list.size() == 0) {
            LPLog.INSTANCE.d(TAG, "All conversation are up to date.");
            return;
        }


        // Update each conversation in different request
        for (Conversation conversation : list) {
            // Skipping ids already being refreshed keeps a second request for the same
            // conversation from being sent.
            if (mController.amsConversations.isRefreshingConversation(conversation.getConversationId())) {
                LPLog.INSTANCE.d(TAG, "Conversation is already been refreshed: " + conversation.getConversationId());
                continue;
            } else {
                LPLog.INSTANCE.d(TAG, "refreshing conversation : " + conversation.getConversationId());
                String conversationId = conversation.getConversationId();
                // The conversation is marked in progress before the fetch starts, so any later
                // pass sees it through isRefreshingConversation and skips it.
                mController.amsConversations.setUpdateRequestInProgress(conversationId, 0);
                fetchConversationManager.refreshConversation(conversation);
            }
        }

        // The count logged is the full list size, skipped conversations included.
        LPLog.INSTANCE.d(TAG, "finished refreshing " + list.size() + " conversations");
    }
}
