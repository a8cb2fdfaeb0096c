@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.room.ExperimentalRoomApi::class)
package com.bellavia

import android.os.RemoteCallbackList

import androidx.room.MultiInstanceInvalidationService
import androidx.room.IMultiInstanceInvalidationCallback as InvalidationCallback

class ClientCallbackList(val invalidationService: MultiInstanceInvalidationService) : RemoteCallbackList<InvalidationCallback>() {
    /**
     * When a client process dies, its name is dropped. The cookie must be its Int key, or the cast
     * throws.
     */
    override fun onCallbackDied(callback: InvalidationCallback, cookie: Any) {
        invalidationService.clientNames.remove(cookie as Int)
    }
}
