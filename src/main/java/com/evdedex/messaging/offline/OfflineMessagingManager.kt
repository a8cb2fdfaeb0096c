/*
 * Moves messages written while offline into a live dialog, and manages the placeholder offline
 * dialog and conversation that hold them. createNewConversationIfNeeded runs on DataBaseExecutor:
 * when stored offline messages exist and no usable active dialog is found, it creates the offline
 * conversation and dialog and asks the controller for a new conversation. Once a dialog is active,
 * processOfflineMessages either sends the stored messages or, for a post-survey dialog, applies
 * the configured PCS behavior, and in most paths then clears the offline dialog and conversation.
 * Event ids of sent messages are kept as a pending set per brand, so later runs skip them until
 * removePendingOfflineMessage or clearPendingOfflineMessages drops them. The controller's members
 * are exposed through Kotlin class delegation to the injected controller.
 */
package com.evdedex.messaging.offline

import com.evdedex.api.response.types.DialogType
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.database.DataBaseExecutor
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.offline.api.OfflineConversationRepository
import com.evdedex.messaging.offline.api.OfflineDialogRepository
import com.evdedex.messaging.offline.api.OfflineMessagesController
import com.evdedex.messaging.offline.api.OfflineMessagesRepository
import com.evdedex.messaging.wm.WelcomeMessageManager

/**
 * Offline messaging manager:
 * - controls offline dialog / conversation creation and persisting.
 * - processes offline messages (sends them for the active dialog).
 * - proxies controller methods required for the offline modes logic.
 */
class OfflineMessagingManager(
    private val offlineMessagesController: OfflineMessagesController,
    private val offlineConversationRepository: OfflineConversationRepository,
    private val offlineDialogRepository: OfflineDialogRepository,
    private val offlineMessagesRepository: OfflineMessagesRepository,
    private val welcomeMessageManager: WelcomeMessageManager
) : OfflineMessagesController by offlineMessagesController {

    companion object {
        private const val TAG = "OfflineManager"
    }

    /**
     * Runs asynchronously on DataBaseExecutor, so callers get no result or completion signal.
     */
    fun processOfflineMessages(activeDialog: Dialog) {
        DataBaseExecutor.execute {
            // With nothing stored for the brand, the offline placeholders are still cleared, so a
            // leftover offline dialog or conversation does not outlive the messages it held.
            if (!offlineMessagesRepository.areOfflineMessagesExists(activeDialog.brandId)) {
                LPLog.d(TAG, "No offline messages found. Skipping offline messages processing.")
                clearOfflineConversation(activeDialog.targetId)
                return@execute
            }

            // Post-survey dialogs go through the configurable PCS handling; every other dialog
            // type sends the stored messages directly.
            when (activeDialog.dialogType) {
                DialogType.POST_SURVEY -> {
                    proceedPCSFlow(activeDialog)
                }

                else -> {
                    // A sequence of zero or below, for example 0 or -1, is taken as no server
                    // messages yet. In that case the welcome message is handled before sending, so
                    // it is stored ahead of the offline messages.
                    if (activeDialog.lastServerSequence <= 0) {
                        showWelcomeMessage(activeDialog.brandId, activeDialog.dialogId)
                    }

                    sendOfflineMessages(
                        activeDialog = activeDialog,
                        messages = loadOfflineMessages(activeDialog.brandId, activeDialog.dialogId)
                    )
                }
            }
        }
    }

    @JvmOverloads
    fun getOrCreateOfflineDialog(requestId: Long = 0): DataBaseCommand<Dialog> {
        return DataBaseCommand {
            val targetId = offlineMessagesController.getCurrentBrandId()
            val brandId = offlineMessagesController.getCurrentBrandId()
            // The conversation is obtained first because the dialog needs its conversationId.
            val conversation = offlineConversationRepository.getOrCreateOfflineConversation(
                brandId,
                targetId,
                requestId
            )
            offlineDialogRepository.getOrCreateOfflineDialog(
                brandId,
                targetId,
                conversation.conversationId,
                requestId
            )
        }
    }

    /**
     * The checks run in order of cost: the mode flag, then the brand id, then a database lookup
     * for stored messages. The first check that fails ends the call.
     */
    fun createNewConversationIfNeeded() {
        DataBaseExecutor.execute {
            if (!offlineMessagesController.isOfflineModeEnabled()) {
                LPLog.d(TAG, "Offline mode is disabled. Skipping sending offline messages.")
                return@execute
            }

            val brandId = offlineMessagesController.getCurrentBrandId()
            if (brandId.isEmpty()) {
                LPLog.d(TAG, "Brand id is empty. Skipping sending offline messages.")
                return@execute
            }

            if (!offlineMessagesRepository.areOfflineMessagesExists(brandId)) {
                LPLog.d(TAG, "No offline messages found. Skipping creation of new conversation.")
                return@execute
            }

            // A cached dialog counts only if its id is neither placeholder id and it is still
            // open; otherwise the repository is queried for a real active dialog of the brand.
            val cachedActiveDialog = offlineDialogRepository.getCachedActiveDialog()
                ?.takeIf { it.dialogId != "OFFLINE_DIALOG" }
                ?.takeIf { it.dialogId != "TEMP_DIALOG" }
                ?.takeIf { it.isClosed.not() }
                ?: offlineDialogRepository.queryRealActiveDialog(brandId)


            if (cachedActiveDialog == null) {
                // The call already runs on the executor thread, so the command is executed
                // synchronously to ensure the offline dialog exists before the request is sent.
                val newDialog = getOrCreateOfflineDialog().executeSynchronously()
                LPLog.d(TAG, "Sending new conversation request for offline dialog: $newDialog")
                offlineMessagesController.sendNewConversationRequest(0)
            }
        }
    }

    private fun clearOfflineConversation(targetId: String) {
        LPLog.d(TAG, "Clear offline dialog and conversation")
        // The dialog is cleared before the conversation it belongs to.
        offlineDialogRepository.clearOfflineDialog(targetId)
        offlineConversationRepository.clearOfflineConversation(targetId)
    }

    /**
     * First updates the dialog id on the stored offline messages, passing the active dialog id as
     * oldDialogId. It then loads every offline message of the brand except those whose event ids
     * are already pending.
     */
    private fun loadOfflineMessages(brandId: String, dialogId: String): List<FullMessageRow> {
        offlineMessagesRepository.updateOfflineMessagesDialogId(
            oldDialogId = dialogId
        )
        return offlineMessagesRepository.loadOfflineMessagesExcept(
            brandId = brandId,
            pendingMessages = offlineMessagesRepository.getPendingOfflineMessages(brandId = brandId)
        )
    }

    fun removePendingOfflineMessage(brandId: String, eventId: String) {
        offlineMessagesRepository.removePendingOfflineMessage(
            brandId = brandId,
            eventId = eventId
        )
    }

    /**
     * Any failure is logged and swallowed, so the command always yields null and callers cannot
     * tell whether the deletion succeeded.
     */
    fun clearPendingOfflineMessages(): DataBaseCommand<Void> {
        return DataBaseCommand {
            LPLog.d(TAG, "Started removing pending offline messages")
            try {
                offlineMessagesRepository.removePendingOfflineMessages(getCurrentBrandId())
                LPLog.d(TAG, "Pending offline messages successfully deleted")
            } catch (ex: Throwable) {
                LPLog.d(TAG, "Error occurred while clearing pending offline messages.")
            }
            null
        }
    }

    private fun proceedPCSFlow(activeDialog: Dialog) {
        LPLog.d(TAG, "Handling active PCS dialog.")

        // The offline welcome message is removed for every PCS behavior, including the ones that
        // still send the stored messages.
        offlineMessagesRepository.removeOfflineWelcomeMessage()

        when (val behavior = offlineMessagesController.offlineModePCSBehavior) {
            /** Send messages to a closed conversation. */
            0 -> {
                sendOfflineMessages(
                    activeDialog = activeDialog,
                    messages = loadOfflineMessages(activeDialog.brandId, activeDialog.dialogId)
                )
            }

            /** Clear offline messages, show offline options. */
            1 -> {
                // Behavior 1 deletes each stored message by event id and then triggers a refresh
                // for the dialog, so the UI drops the deleted rows.
                loadOfflineMessages(activeDialog.brandId, activeDialog.dialogId).forEach {
                    offlineMessagesRepository.removeMessage(it.messagingChatMessage.eventId)
                }
                offlineMessagesRepository.triggerUpdateMessagesForDialogId(activeDialog.dialogId)
                clearOfflineConversation(targetId = activeDialog.targetId)
            }

            /** Resolve PCS dialog and create new conversation. */
            2 -> {
                // Behavior 2 only resolves the dialog here. The stored messages are neither sent
                // nor deleted, and the offline placeholders are not cleared.
                offlineMessagesController.resolveActiveDialog(activeDialog.dialogId, null)
            }

            /** Default, invalid mode. Send offline messages. */
            else -> {
                LPLog.d(TAG, "Unsupported PCS dialog behavior value: $behavior. Sending messages as is")
                sendOfflineMessages(
                    activeDialog = activeDialog,
                    messages = loadOfflineMessages(activeDialog.brandId, activeDialog.dialogId)
                )
            }
        }
    }

    /**
     * The pending set is copied into a mutable set that grows while sending, so an event id that
     * appears twice in the list is sent only once. Example: with pending {e1} and messages e1, e2,
     * e2, only the first e2 is sent, and {e1, e2} is saved.
     */
    private fun sendOfflineMessages(activeDialog: Dialog, messages: List<FullMessageRow>) {
        val pendingOfflineMessages = offlineMessagesRepository
            .getPendingOfflineMessages(getCurrentBrandId())
            .toMutableSet()

        messages
            .asSequence()
            .filter { !pendingOfflineMessages.contains(it.messagingChatMessage.eventId) }
            .forEach {
                val message = it.messagingChatMessage
                LPLog.d(TAG, "Sending offline message: ${LPLog.mask(message)}")
                pendingOfflineMessages.add(message.eventId)
                offlineMessagesController.sendOfflineMessage(it)
            }

        // The whole set is written back, including ids that were already pending, so earlier
        // entries are kept.
        offlineMessagesRepository.setPendingOfflineMessages(
            brandId = activeDialog.brandId,
            pendingIds = pendingOfflineMessages
        )
        clearOfflineConversation(targetId = activeDialog.targetId)
    }

    /**
     * Matches behavior 1 in proceedPCSFlow. offlineModePCSBehavior is read through the delegated
     * controller.
     */
    fun shouldShowPCSOptions(): Boolean {
        return offlineModePCSBehavior == 1
    }

    /**
     * Matches behavior 2 in proceedPCSFlow, where the PCS dialog is resolved.
     */
    fun shouldCreateConversationAfterPCS(): Boolean {
        return offlineModePCSBehavior == 2
    }

    private fun showWelcomeMessage(brandId: String, dialogId: String) {
        if (!offlineMessagesController.isOfflineWelcomeMessageEnabled()) {
            LPLog.d(TAG, "Offline welcome message is disabled.")
            return
        }

        // This check keeps repeated processing of the same dialog from adding the welcome message
        // twice.
        if (offlineMessagesRepository.isOfflineWelcomeMessageExists(dialogId)) {
            LPLog.d(TAG, "Offline welcome message was already added to database.")
            return
        }

        val welcomeMessage = welcomeMessageManager.getWelcomeMessage(brandId)

        when {
            welcomeMessage.messageFrequency == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION -> {
                LPLog.d(TAG, "Welcome message is set for every conversation. Processing...")
                offlineMessagesController.showOfflineWelcomeMessage(brandId, dialogId, welcomeMessage)
            }

            // Any frequency other than every conversation shows the message only while fewer than
            // two real conversations exist. A count of 1 shows it; a count of 2 skips it.
            offlineConversationRepository.queryRealConversationsCount() < 2 -> {
                LPLog.d(TAG, "Welcome message frequency is set to first conversation. Processing...")
                offlineMessagesController.showOfflineWelcomeMessage(brandId, dialogId, welcomeMessage)
            }

            else -> {
                LPLog.d(TAG, "Welcome message should not be shown for this flow.")
            }
        }
    }
}
