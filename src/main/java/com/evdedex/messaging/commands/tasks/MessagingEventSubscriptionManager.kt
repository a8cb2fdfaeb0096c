package com.evdedex.messaging.commands.tasks

import com.evdedex.infra.log.LPLog

/**
 * Told when the socket refuses a dialog's subscription to its messaging events; the failure goes
 * to the SDK's log.
 */
object MessagingEventSubscriptionManager {
    private const val TAG = "MessagingEventSubscriptionManager"

    /** The subscription of dialogId's messaging events failed. */
    fun onError(dialogId: String) {
        LPLog.w(TAG, "Subscription to messaging events failed for dialog $dialogId")
    }
}
