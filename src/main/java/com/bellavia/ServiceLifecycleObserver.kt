package com.bellavia

import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleCallbacks

/**
 * Tracks whether the app is in the foreground so the messaging service can check isVisible.
 */
class ServiceLifecycleObserver(@JvmField val service: ChipotleFirebaseMessagingService) : LifecycleCallbacks {

    override fun onStart(owner: LifecycleHost) {
        this.service.isVisible = true
    }

    override fun onStop(owner: LifecycleHost) {
        this.service.isVisible = false
    }
}
