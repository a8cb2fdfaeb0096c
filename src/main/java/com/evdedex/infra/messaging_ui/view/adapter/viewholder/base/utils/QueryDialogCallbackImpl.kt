/*
 * Resolves which conversation a clicked file message belongs to, then passes the click to the
 * conversation view. Both callback paths end in handleOnClick: a resolved dialog supplies its id,
 * and an error falls back to the id stored on the message row.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.base.utils

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.fragment.ConversationViewCallback
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.FullMessageRow

internal class QueryDialogCallbackImpl(
    private val conversationViewCallback: ConversationViewCallback,
    private val fullMessageRow: FullMessageRow
) : ICallback<Dialog, Exception> {

    override fun onError(exception: Exception?) {
        // on failure fall back to the dialog id stored with the message
        handleOnClick(fullMessageRow.messagingChatMessage.dialogId)
    }

    /**
     * value may be null, and then a null conversation id is passed on.
     */
    override fun onSuccess(value: Dialog?) {
        // callback with resolved value
        handleOnClick(value?.dialogId)
    }

    private fun handleOnClick(conversationId: String?) {

        val fileMessage = fullMessageRow.fileMessage
        // A fileType string that matches no enum constant is logged and mapped to UNKNOWN, so the
        // click is still passed on.
        val fileSharingType = try {
            FileSharingType.valueOf(fileMessage.fileType)
        } catch (e: IllegalArgumentException) {
            val error = "Unknown file sharing type: ${fileMessage.fileType}"
            LPLog.e(TAG, ErrorCode.ERR_000000F3, error, e)
            FileSharingType.UNKNOWN
        }

        // Errors from the click handler are logged here and not thrown back to whoever invoked the
        // callback.
        try {
            conversationViewCallback.onFileClicked(
                fileSharingType,
                fileMessage.localUrl,
                fileMessage.swiftPath,
                fullMessageRow.messagingChatMessage.localId,
                fileMessage.fileRowId,
                conversationId
            )
        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_000000F4, "Failed to perform file action.", e)
        }
    }

    companion object {
        private const val TAG = "QueryDialogCallbackImpl"
    }
}
