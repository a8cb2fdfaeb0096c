/*
 * Error callback that chains a manager clear into a sites fetch for the region. A non-null error
 * goes to the callback with a null result and stops the chain in either mode.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.bellavia.SitesFetchListener
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

/**
 * Mode 0 fetches the sites after the manager has been cleared; any other mode
 * clears the manager first and then continues in mode 0.
 */
internal class SitesFetchCallback(
    private val region: CircularRegion,
    private val info: NotificationInfo,
    private val manager: NotifyManager,
    private val callback: (Any?, SdkError?) -> Unit,
    private val mode: Int
) : (SdkError?) -> Unit {
    override fun invoke(error: SdkError?) {
        if (error != null) {
            callback.invoke(null, error)
        } else if (mode == 0) {
            // Fetches only page 1, at most manager.maxSites sites, with a listener carrying the
            // same callback, manager and info.
            FlyBuyCore.getInstance().sites.fetch(
                region = region,
                page = 1,
                per = manager.maxSites,
                listener = SitesFetchListener(
                    callback = callback,
                    manager = manager,
                    info = info
                )
            )
        } else {
            // Passes a mode 0 copy to clear, so the fetch starts only after the clear reports
            // back.
            manager.clear(SitesFetchCallback(region, info, manager, callback, 0))
        }
    }
}
