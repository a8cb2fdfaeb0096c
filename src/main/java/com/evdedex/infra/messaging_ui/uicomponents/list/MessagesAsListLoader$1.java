/*
 * Receives message-store events for one brand's conversation and applies them to the owning
 * MessagesAsListLoader, mostly through its static accessors. Most callbacks move onto the UI
 * thread through runOnUiThread before touching the list. Others, such as
 * onInitialMessagesReceived, initMessages, the clear callbacks and onExConversationHandled, call
 * the loader directly. Time-range results from onQueryMessagesResult and onUpdateMessages are
 * compared with the loader's current oldest and newest message times. Depending on that, loading
 * stops and the scroll-based load check runs again, or a time window is reloaded from storage
 * through loadCurrentOrNewMessages. That reload's post-query callback either adds the rows as new
 * messages or updates existing ones.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.MessagingUserProfile;
import com.evdedex.messaging.model.QuickRepliesMessageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the loader reference, so one instance serves one loader, and every callback reads and
 * writes that loader's state.
 */
class MessagesAsListLoader$1 implements AmsMessages.MessagesListener {

    /**
     * The loader whose list, welcome-message flags and loading indicators the callbacks change; it
     * is set once in the constructor.
     */
    final MessagesAsListLoader listLoader;

    public MessagesAsListLoader$1(MessagesAsListLoader messagesAsListLoader) {
        listLoader = messagesAsListLoader;
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void removeMessageByEventId(String str) {
        // The removal goes through runOnUiThread, so the list changes on the UI thread and not on
        // the caller's thread.
        MessagesAsListLoader.runOnUiThread(listLoader, () -> MessagesAsListLoader.removeMessage(listLoader, str));
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onInitialMessagesReceived(List<FullMessageRow> list) {
        // An empty batch is dropped, so addInitialMessages is never called with zero rows.
        if (list.isEmpty()) {
            return;
        }
        // The ArrayList copy constructor makes a new list, so later changes to the caller's list
        // do not reach the loader's initial batch.
        ArrayList<FullMessageRow> arrayList = new ArrayList<>(list);
        MessagesAsListLoader.addInitialMessages(listLoader, arrayList);
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onNewMessage(final FullMessageRow fullMessageRow) {
        // A null row is ignored before anything is posted to the UI thread.
        if (fullMessageRow == null) {
            return;
        }
        MessagesAsListLoader.runOnUiThread(listLoader, new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // -4 marks the welcome message
                if (fullMessageRow.getMessagingChatMessage().getServerSequence() == -4 && (MessagesAsListLoader.isWelcomeMessageShown(listLoader) || MessagesAsListLoader.isWelcomeMessageHidden(listLoader))) {
                    // A welcome row is dropped when the loader already shows a welcome message or
                    // has it hidden, so repeated welcome events do not add a second one.
                    return;
                }
                // For an empty list newerThan is forced to 1. Otherwise the row is compared with
                // the last list entry. Only a result of 1 takes the append path below. Any other
                // result, such as a late row that is not newer than the tail, is wrapped in a
                // one-item list and merged into place with mergeMessages(..., true).
                int newerThan = MessagesAsListLoader.getMessages(listLoader).isEmpty() ? 1 : fullMessageRow.newerThan((FullMessageRow) MessagesAsListLoader.getMessages(listLoader).get(MessagesAsListLoader.getMessages(listLoader).size() - 1));
                if (newerThan != 1) {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(fullMessageRow);
                    MessagesAsListLoader.mergeMessages(listLoader, arrayList2, true);
                    return;
                }
                // size is read before insertion and is the append index: with 5 rows the new row
                // goes to index 5. The log then prints the same count twice because nothing has
                // been inserted yet.
                int size = MessagesAsListLoader.getMessages(listLoader).size();
                LPLog.INSTANCE.d("MessagesAsListLoader_MERGER", "On new Message - 1 message after our current data set. " + size + " - " + MessagesAsListLoader.getMessages(listLoader).size());
                // insertResult feeds both the check below and notifyMessagesAdded. A result of 0,
                // an existing unread indicator (position above -1) and an agent system message
                // together skip notification, which leaves the indicator where it is.
                int insertResult = MessagesAsListLoader.insertMessage(listLoader, fullMessageRow, size);
                if (insertResult == 0 && MessagesAsListLoader.getUnreadIndicatorPosition(listLoader) > -1 && fullMessageRow.getMessagingChatMessage().isSystemMessageFromAgent(MessagesAsListLoader.getMessaging(listLoader).getMyUserId(MessagesAsListLoader.getBrandId(listLoader)))) {
                    LPLog.INSTANCE.d("MessagesAsListLoader_MERGER", "On new Message - adding system message not from me. ignoring existed unread message indicator. ");
                } else if (!MessagesAsListLoader.isMessageFromConsumer(listLoader, fullMessageRow)) {
                    // z is true when the append position is not visible. It is passed to
                    // notifyMessagesAdded with a count of 1, the insert result and that position.
                    boolean z = !listLoader.isItemAtPositionVisible(size);
                    MessagesAsListLoader.notifyMessagesAdded(listLoader, 1, false, insertResult, size, z);
                }
                // Any row other than a resolve marks the conversation as not resolved. A resolve
                // row instead removes quick replies when some are held.
                if (fullMessageRow.getMessagingChatMessage().getMessageType() != MessagingChatMessage.MessageType.SYSTEM_RESOLVED) {
                    LPWelcomeMessage welcomeMessage = MessagesAsListLoader.getWelcomeMessage(listLoader);
                    // For a welcome row set to show every conversation, its quick replies are
                    // stored for the brand, and the messaging holder is reset so it picks them up
                    // again.
                    if (fullMessageRow.getMessagingChatMessage().getServerSequence() == -4 && welcomeMessage.getMessageFrequency() == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
                        QuickRepliesMessageHolder.updateQuickReplies(MessagesAsListLoader.getBrandId(listLoader), welcomeMessage.getQuickReplies(MessagesAsListLoader.getContext(listLoader)));
                        MessagesAsListLoader.getMessaging(listLoader).resetQuickRepliesMessageHolder();
                    }
                    MessagesAsListLoader.setConversationResolved(listLoader, false);
                } else if (MessagesAsListLoader.getQuickRepliesMessage(listLoader) != null) {
                    MessagesAsListLoader.getMessaging(listLoader).resetQuickRepliesMessageHolder();
                    QuickRepliesMessageHolder.deleteFromSharedPreferences(MessagesAsListLoader.getBrandId(listLoader));
                    MessagesAsListLoader.removeQuickReplies(listLoader);
                }
                // updateListState runs for every row that gets this far, whichever branch above
                // was taken.
                MessagesAsListLoader.updateListState(listLoader);
            }
        });
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onNewWelcomeMessage(final FullMessageRow fullMessageRow, final LPWelcomeMessage lPWelcomeMessage, final AmsMessages.MessagesListener.OnWelcomeMessageShownCallback onWelcomeMessageShownCallback) {
        MessagesAsListLoader.runOnUiThread(listLoader, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // A welcome row arriving while an outbound welcome is already shown only reports
                // onOutboundMessageShown and adds nothing to the list.
                if (fullMessageRow.getMessagingChatMessage().getServerSequence() == -4 && MessagesAsListLoader.isOutboundWelcomeMessageShown(listLoader)) {
                    onWelcomeMessageShownCallback.onOutboundMessageShown();
                    return;
                }
                MessagesAsListLoader.showWelcomeMessage(listLoader, fullMessageRow, lPWelcomeMessage, onWelcomeMessageShownCallback);
            }
        });
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onUpdateMessage(FullMessageRow fullMessageRow) {
        if (fullMessageRow == null) {
            return;
        }
        LPLog.INSTANCE.d("MessagesAsListLoader", "onUpdateMessage");
        // The single row is wrapped because mergeMessages takes a list. The flag here is false,
        // unlike the true that onNewMessage passes for out-of-order new rows.
        ArrayList arrayList = new ArrayList();
        arrayList.add(fullMessageRow);
        MessagesAsListLoader.runOnUiThread(listLoader, () -> MessagesAsListLoader.mergeMessages(listLoader, arrayList, false));
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void removeAllClosedConversations(String str) {
        // Events for another brand are ignored.
        if (!str.equals(MessagesAsListLoader.getBrandId(listLoader))) {
            return;
        }
        // clearMessages gets the negation of this configuration flag. With the flag true, it is
        // called with false, the same argument clearAllMessages uses.
        boolean z = Configuration.getBoolean(R.bool.lp_hide_welcome_message_on_clear_history);
        LPLog.INSTANCE.d("MessagesAsListLoader", "removeAllClosedConversations -> hideWelcomeMsg = " + z);
        MessagesAsListLoader.clearMessages(listLoader, !z);
        // Both bounds are -1 here. The false flag sends the reloaded rows to updateMessages rather
        // than addNewMessages.
        loadCurrentOrNewMessages(-1L, -1L, false);
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void clearAllMessages(String str) {
        if (str.equals(MessagesAsListLoader.getBrandId(listLoader))) {
            MessagesAsListLoader.clearMessages(listLoader, false);
            loadCurrentOrNewMessages(-1L, -1L, false);
        }
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onUpdateFileMessage(final String str, final long j, final FileMessage fileMessage) {
        MessagesAsListLoader.runOnUiThread(listLoader, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The row is found by event id. If it is no longer in the list, the file update is
                // dropped.
                FullMessageRow row = MessagesAsListLoader.findMessageByEventId(listLoader, str);
                if (row != null) {
                    row.setFileMessage(fileMessage);
                    row.getMessagingChatMessage().setLocalId(j);
                    // The position from indexOf tells the recycler view which item to redraw. The
                    // Bundle passed is empty.
                    MessagesAsListLoader.getRecyclerView(listLoader).onMessageUpdated(MessagesAsListLoader.getMessages(listLoader).indexOf(row), new Bundle());
                }
            }
        });
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void initMessages(ArrayList<FullMessageRow> arrayList) {
        LPLog.INSTANCE.d("MessagesAsListLoader", "initMessages num of items:" + (arrayList == null ? "null" : "size = " + arrayList.size()));
        // resetLoaderState runs before the connection check and before the rows are added, so the
        // batch is applied to the reset state.
        MessagesAsListLoader.resetLoaderState(listLoader);
        // If the brand's socket is already ready, onConnectionAvailable is called before the rows
        // are added.
        if (MessagingFactory.getInstance().getController().mConnectionController.isSocketReady(MessagesAsListLoader.getBrandId(listLoader))) {
            listLoader.onConnectionAvailable();
        }
        MessagesAsListLoader.addMessages(listLoader, arrayList);
        // The push unread badge is cleared only when at least one row arrived. A null or empty
        // list leaves it as it is.
        if (arrayList != null && !arrayList.isEmpty()) {
            MessagesAsListLoader.getMessaging(listLoader).clearPusherUnreadBadgeCount(MessagesAsListLoader.getBrandId(listLoader));
        }
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void updateWelcomeMessageForDialogId(String str, FullMessageRow fullMessageRow) {
        MessagesAsListLoader.setWelcomeMessageForDialog(listLoader, str, fullMessageRow);
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void updateMessageTimestampByEventId(final String str, final long j) {
        MessagesAsListLoader.runOnUiThread(listLoader, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                MessagesAsListLoader.updateMessageTimestamp(listLoader, str, j);
            }
        });
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onAgentReceived(MessagingUserProfile messagingUserProfile) {
        MessagesAsListLoader.updateAgentAvatar(listLoader, messagingUserProfile.getOriginatorId(), messagingUserProfile.getAvatarUrl());
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void showErrorToast(final int i) {
        MessagesAsListLoader.runOnUiThread(listLoader, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The reference's get() may yield null. In that case no toast is shown. The toast
                // text comes from the resource id i.
                View view = (ChatMessageListRecyclerView) MessagesAsListLoader.getRecyclerViewRef(listLoader).get();
                if (view != null) {
                    Toast.makeText(view.getContext(), i, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Classifies a returned range from j to j2 against the list's current times on the UI thread.
     * Example with current oldest 100 and newest 200. A range of 50–90 (j2 at or below 100) is
     * history, so loading stops and scrolling is checked again. A range of 50–150 starts before
     * the list, so only 100–150 is reloaded, as updates. Ranges of 120–250 and 120–180 both reload
     * 120 to the range end with the caller's z.
     */
    private void checkIfResultsInRange(final long j, final long j2, final boolean z) {
        MessagesAsListLoader.runOnUiThread(listLoader, new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                long currentOldest = MessagesAsListLoader.getOldestMessageTime(listLoader);
                long currentNewest = MessagesAsListLoader.getNewestMessageTime(listLoader);
                StringBuilder sb = new StringBuilder();
                sb.append("Got query results: currentOldestMsgTime = ");
                sb.append(currentOldest);
                sb.append(" oldestMsgTime = ");
                sb.append(j);
                sb.append(" newestMsgTime = ");
                sb.append(j2);
                LPLog.INSTANCE.d("MessagesAsListLoader", sb.toString());
                LPLog.INSTANCE.d("MessagesAsListLoader", "Order. Remote oldest " + j);
                LPLog.INSTANCE.d("MessagesAsListLoader", "Order. Remote newest " + j2);
                LPLog.INSTANCE.d("MessagesAsListLoader", "Order. Current oldest " + currentOldest);
                LPLog.INSTANCE.d("MessagesAsListLoader", "Order. Current newest " + currentNewest);
                // j2 equal to the current oldest time also counts as history.
                if (j2 <= currentOldest) {
                    LPLog.INSTANCE.d("MessagesAsListLoader", "Got query results that are from history");
                    MessagesAsListLoader.stopLoading(listLoader);
                    MessagesAsListLoader$1.this.checkLoadMoreAfterQuery();
                    return;
                }
                if (j < currentOldest) {
                    LPLog.INSTANCE.d("MessagesAsListLoader", "Got query results that *starts before our range time* and ending after our newest message or within dataSet range.");
                    // Only the overlap from the current oldest time to j2 is reloaded, always with
                    // containsNewMessages false.
                    MessagesAsListLoader$1.this.loadCurrentOrNewMessages(currentOldest, j2, false);
                    MessagesAsListLoader.stopLoading(listLoader);
                    MessagesAsListLoader.LoadingMessagesHandler.hideLoadingNewMessages(MessagesAsListLoader.getLoadingMessagesHandler(listLoader));
                    MessagesAsListLoader$1.this.checkLoadMoreAfterQuery();
                    return;
                }
                MessagesAsListLoader.LoadingMessagesHandler.hideLoadingNewMessages(MessagesAsListLoader.getLoadingMessagesHandler(listLoader));
                // Both outcomes reload j to j2 with z; only the log line differs.
                if (j2 > currentNewest) {
                    LPLog.INSTANCE.d("MessagesAsListLoader", "Got query results that are *new or starts in our range time* and ending after our newest message.");
                    MessagesAsListLoader$1.this.loadCurrentOrNewMessages(j, j2, z);
                } else {
                    LPLog.INSTANCE.d("MessagesAsListLoader", "Got query results that are *new or starts in our range time* and ending within dataSet range.");
                    MessagesAsListLoader$1.this.loadCurrentOrNewMessages(j, j2, z);
                }
            }
        });
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onQueryMessagesResult(long j, long j2) {
        LPLog.INSTANCE.d("MessagesAsListLoader", "onQueryMessagesResult oldestMsgTime = " + j + " newestMsgTime = " + j2);
        // true sends the reloaded rows to addNewMessages.
        checkIfResultsInRange(j, j2, true);
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onUpdateMessages(long j, long j2) {
        LPLog.INSTANCE.d("MessagesAsListLoader", "onUpdateMessages oldestMsgTime = " + j + " newestMsgTime = " + j2);
        // false sends the reloaded rows to updateMessages.
        checkIfResultsInRange(j, j2, false);
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void addFirstWelcomeMessage() {
        MessagesAsListLoader.addInitialWelcomeMessage(listLoader);
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onExConversationHandled(boolean z) {
        Messaging controller = MessagingFactory.getInstance().getController();
        if (z) {
            LPLog.INSTANCE.d("MessagesAsListLoader_LOAD", "onExConversationHandled - emptyNotification. removing loading new messages indicator ");
            // With z true (logged as an empty notification), a new conversation whose list is
            // empty or holds only a welcome row either gets a welcome message or is handled as an
            // empty conversation.
            if (MessagesAsListLoader.isNewConversation(listLoader, controller) && (MessagesAsListLoader.getMessages(listLoader).isEmpty() || MessagesAsListLoader.hasOnlyWelcomeMessage(listLoader))) {
                if (MessagesAsListLoader.shouldAddWelcomeMessage(listLoader, controller)) {
                    MessagesAsListLoader.stopLoading(listLoader);
                    listLoader.addWelcomeMessage();
                } else {
                    MessagesAsListLoader.handleEmptyConversation(listLoader);
                }
            } else if (controller.mConnectionController.isUpdated(MessagesAsListLoader.getBrandId(listLoader)) && !MessagesAsListLoader.isLoadingHistory(listLoader) && !MessagesAsListLoader.isLoadingNewMessages(listLoader) && MessagesAsListLoader.canShowWelcomeMessage(listLoader, controller) && (MessagesAsListLoader.getMessages(listLoader).isEmpty() || MessagesAsListLoader.hasOnlyWelcomeMessage(listLoader))) {
                MessagesAsListLoader.stopLoading(listLoader);
                MessagesAsListLoader.addInitialWelcomeMessage(listLoader);
                LPLog.INSTANCE.d("MessagesAsListLoader_LOAD", "onExConversationHandled. no data! add welcome msg");
            } else if (MessagesAsListLoader.hasPendingWelcomeMessage(listLoader, controller)) {
                MessagesAsListLoader.showPendingWelcomeMessage(listLoader);
            }
        } else {
            LPLog.INSTANCE.d("MessagesAsListLoader_LOAD", "onExConversationHandled - not emptyNotification. removing loading new messages indicator ");
        }
        // The new-messages indicator is hidden in every case, including when z is false.
        MessagesAsListLoader.LoadingMessagesHandler.hideLoadingNewMessages(MessagesAsListLoader.getLoadingMessagesHandler(listLoader));
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onHistoryFetched() {
        MessagesAsListLoader.runOnUiThread(listLoader, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The indicators are cleared and the failed flag is reset before checkLoadMore.
                // That lets the first visible position trigger the next page from the database.
                MessagesAsListLoader.LoadingMessagesHandler.hideLoadingNewMessages(MessagesAsListLoader.getLoadingMessagesHandler(listLoader));
                MessagesAsListLoader.stopLoading(listLoader);
                LPLog.INSTANCE.d("MessagesAsListLoader_LOAD", "onHistoryFetched - checking load more from db.");
                MessagesAsListLoader.setLoadMoreFailed(listLoader, false);
                MessagesAsListLoader.checkLoadMore(listLoader, MessagesAsListLoader.getRecyclerView(listLoader).getFirstVisibleItemPosition());
            }
        });
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void onHistoryFetchedFailed() {
        MessagesAsListLoader.runOnUiThread(listLoader, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LPLog.INSTANCE.d("MessagesAsListLoader_LOAD", "onHistoryFetchedFailed - resetting loading/ marking as failed");
                // The failed flag stays set until onHistoryFetched or checkLoadMoreAfterQuery
                // clears it.
                MessagesAsListLoader.setLoadMoreFailed(listLoader, true);
                MessagesAsListLoader.stopLoading(listLoader);
            }
        });
    }

    /**
     * Queries storage for the brand, sorted by TargetId. loadMessages receives -1, then j2, then
     * j, so the bounds are passed in the reverse order of this method's parameters. The callback
     * given to setPostQueryOnBackground sends the rows to addNewMessages when z is true and to
     * updateMessages otherwise.
     */
    private void loadCurrentOrNewMessages(long j, long j2, final boolean z) {
        LPLog.INSTANCE.d("MessagesAsListLoader", "loadCurrentOrNewMessages - containsNewMessages = " + z + " from: " + j + ", to : " + j2);
        MessagesAsListLoader.getMessaging(listLoader).loadMessages(AmsMessages.MessagesSortedBy.TargetId, MessagesAsListLoader.getBrandId(listLoader), -1, j2, j).setPostQueryOnBackground(arrayList -> {
            if (z) {
                MessagesAsListLoader.addNewMessages(listLoader, arrayList);
            } else {
                MessagesAsListLoader.updateMessages(listLoader, arrayList);
            }
        }).execute();
    }

    /**
     * Clears the failed flag and replays onScroll at the first visible position, so the loader
     * runs its scroll-based load check again after a query ends.
     */
    private void checkLoadMoreAfterQuery() {
        LPLog.INSTANCE.d("MessagesAsListLoader", "checkLoadMoreAfterQuery");
        MessagesAsListLoader.setLoadMoreFailed(listLoader, false);
        listLoader.onScroll(MessagesAsListLoader.getRecyclerView(listLoader).getFirstVisibleItemPosition());
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public void updateTempWelcomeMessage(final FullMessageRow fullMessageRow) {
        MessagesAsListLoader.replaceTempWelcomeMessage(listLoader, fullMessageRow);
    }

    @Override // com.evdedex.messaging.model.AmsMessages.MessagesListener
    public int getLoadLimit() {
        // The page size for message queries comes from the recycler view.
        return MessagesAsListLoader.getRecyclerView(listLoader).getLoadLimit();
    }
}
