/*
 * Handles the result of a database page query for older messages. A non-empty page goes straight
 * to the loader's addMessages. An empty page leads to a series of checks. No ready socket means
 * onConnectionLost, and a connection with no last update time means waiting. Otherwise either no
 * more dialogs remain, or the previous dialog is fetched synchronously on the calling thread. Each
 * outcome that reaches the UI thread reports onNoMoreMessages only when the first conversation
 * fetch did not fail.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list;

import android.text.TextUtils;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.ArrayList;

class MessagesAsListLoader$2 implements DataBaseCommand.QueryCallback<ArrayList<FullMessageRow>> {

    final MessagesAsListLoader listLoader;

    public MessagesAsListLoader$2(MessagesAsListLoader listLoader) {
        this.listLoader = listLoader;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public void onResult(final ArrayList<FullMessageRow> list) {
        // The history indicator is hidden before any check. It can be shown again below when a
        // previous dialog is fetched.
        MessagesAsListLoader.LoadingMessagesHandler.hideLoadingHistory(MessagesAsListLoader.getLoadingMessagesHandler(listLoader));
        if (list == null || list.isEmpty()) {
            // Without a ready socket nothing more can be fetched from the server, so the loader is
            // told the connection is lost.
            if (!MessagingFactory.getInstance().getController().mConnectionController.isSocketReady(MessagesAsListLoader.getBrandId(listLoader))) {
                LPLog.INSTANCE.d("MessagesAsListLoader", "onScroll - no more messages to load, but we are not connected!!");
                listLoader.onConnectionLost();
                return;
            }
            // When no last update time exists yet, this returns and waits with no further fetch.
            if (MessagingFactory.getInstance().getController().mConnectionController.getConnection(MessagesAsListLoader.getBrandId(listLoader)) != null && !MessagingFactory.getInstance().getController().mConnectionController.getConnection(MessagesAsListLoader.getBrandId(listLoader)).isLastUpdateTimeExists()) {
                LPLog.INSTANCE.d("MessagesAsListLoader", "onScroll - no more messages to load, connected but never got the first ExConversationsNotification. waiting...");
                return;
            }
            // Read once and captured by each UI-thread lambda below. When it is true, none of them
            // reports that there are no more messages.
            final boolean failedToFetchFirstTime = MessagingFactory.getInstance().getController().amsConversations.isFailedToFetchConversationFirstTime(MessagesAsListLoader.getBrandId(listLoader));
            LPLog.INSTANCE.d("MessagesAsListLoader", "onScroll - no more messages to load!");
            if (!MessagingFactory.getInstance().getController().amsDialogs.areMoreMessagesAvailableToFetch(MessagesAsListLoader.getBrandId(listLoader))) {
                MessagesAsListLoader.postOnUiThread(listLoader, () -> onNoMoreMessagesToFetch(failedToFetchFirstTime));
                return;
            }
            LPLog.INSTANCE.d("MessagesAsListLoader_LOAD", "More conversation to fetch - showing loading history..");
            MessagesAsListLoader.LoadingMessagesHandler.showLoadingHistory(MessagesAsListLoader.getLoadingMessagesHandler(listLoader));
            Dialog dialog = null;
            try {
                // executeSynchronously blocks the thread running this callback until the fetch
                // finishes. Any Throwable is logged and handled like a missing dialog.
                dialog = (Dialog) MessagingFactory.getInstance().getController().amsDialogs.fetchPreviousDialog(MessagesAsListLoader.getBrandId(listLoader)).executeSynchronously();
            } catch (Throwable th) {
                LPLog.INSTANCE.v("MessagesAsListLoader_LOAD", "Could not load previous dialog", th);
            }
            if (dialog == null) {
                MessagesAsListLoader.postOnUiThread(listLoader, () -> onPreviousDialogMissing(failedToFetchFirstTime));
                return;
            }
            Dialog activeDialog = MessagingFactory.getInstance().getController().amsDialogs.getActiveDialog();
            // If there is no active dialog, or the fetched dialog belongs to another conversation,
            // handling ends with nothing posted to the UI thread.
            if (activeDialog == null || !TextUtils.equals(activeDialog.getConversationId(), dialog.getConversationId())) {
                return;
            }
            MessagesAsListLoader.runOnUiThread(listLoader, () -> onPreviousDialogLoaded(failedToFetchFirstTime));
            return;
        }
        LPLog.INSTANCE.d("MessagesAsListLoader", "loadMessages : " + list.size() + " messages to load!");
        // A non-empty page skips all the checks above.
        MessagesAsListLoader.addMessages(listLoader, list);
    }

    private void onPreviousDialogMissing(boolean z) {
        if (!z) {
            MessagesAsListLoader.onNoMoreMessages(listLoader);
        }
    }

    private void onPreviousDialogLoaded(boolean z) {
        if (!z) {
            MessagesAsListLoader.onNoMoreMessages(listLoader);
        }
    }

    private void onNoMoreMessagesToFetch(boolean z) {
        boolean z2;
        // z2 is true when the list is empty or its first row is the LOADING placeholder.
        if (MessagesAsListLoader.getMessages(listLoader).isEmpty() || MessagesAsListLoader.getMessageType(listLoader, (FullMessageRow) MessagesAsListLoader.getMessages(listLoader).get(0)) == MessagingChatMessage.MessageType.LOADING) {
            z2 = true;
        } else {
            z2 = false;
        }
        // Example: with failedToFetchFirstTime false and an empty list, no more messages is
        // reported. A list whose first row is a real message reports nothing.
        if (!z && z2) {
            MessagesAsListLoader.onNoMoreMessages(listLoader);
        }
    }
}
