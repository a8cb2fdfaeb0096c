/*
 * Sets the messaging service's isVisible to true when the observed lifecycle starts and to false
 * when it stops, so the flag follows that lifecycle.
 */
package com.bellavia

import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class ServiceLifecycleObserver(@JvmField val service: ChipotleFirebaseMessagingService) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        this.service.isVisible = true
    }

    override fun onStop(owner: LifecycleOwner) {
        this.service.isVisible = false
    }
}
