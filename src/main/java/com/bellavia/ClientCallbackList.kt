/*
 * Holds Room multi-instance invalidation callbacks and, when a callback's process dies, removes
 * its client name from the service, using the registration cookie as the id.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.room.ExperimentalRoomApi::class)
package com.bellavia

import android.os.RemoteCallbackList

import androidx.room.MultiInstanceInvalidationService
import androidx.room.IMultiInstanceInvalidationCallback

class ClientCallbackList(val invalidationService: MultiInstanceInvalidationService) : RemoteCallbackList<IMultiInstanceInvalidationCallback>() {
    override fun onCallbackDied(callback: IMultiInstanceInvalidationCallback, cookie: Any) {
        // The cast requires every callback to be registered with an Int cookie; any other cookie
        // throws ClassCastException.
        invalidationService.clientNames.remove(cookie as Int)
    }
}
