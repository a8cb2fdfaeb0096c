package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.bellavia.CoroutineScopeFactory
import com.bellavia.DispatcherHolder
import com.bellavia.NotificationBlock
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import kotlinx.coroutines.launch

/**
 * Mode 0 runs after the manager has been cleared; any other mode clears
 * the manager first and then continues in mode 0.
 */
internal class NotifyAfterClearCallback(
    val info: NotificationInfo,
    val manager: NotifyManager,
    val geofences: List<*>,
    val callback: (SdkError?) -> Unit,
    val mode: Int
) : (SdkError?) -> Unit {
    override fun invoke(error: SdkError?) {
        when (mode) {
            // In mode 0 an error goes to the callback and the notification block is not launched.
            0 -> if (error != null) {
                callback.invoke(error)
            } else {
                (CoroutineScopeFactory.create(DispatcherHolder.dispatcher)).launch(block = NotificationBlock(geofences, callback, manager, info, null))
            }
            else -> if (error != null) {
                // Outside mode 0 an error goes to the callback, and the clear step is
                // skipped.
                callback.invoke(error)
            } else {
                // The follow-up runs in mode 0, so any error from the clear is passed on instead
                // of being swallowed.
                manager.clear(NotifyAfterClearCallback(info, manager, geofences, callback, 0))
            }
        }
    }
}
