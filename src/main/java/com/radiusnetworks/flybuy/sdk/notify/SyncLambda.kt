/*
 * Runs one Notify sync pass as a suspend lambda on a coroutine scope, using the given
 * NotifyManager's config, context and operations. It checks, in order, that Notify is configured,
 * that a sync is due unless forced, and that location permissions are held, reporting through
 * onComplete and returning early when a check fails. Past the due check it clears notifications,
 * and on force deletes stored last-trigger times, before locating, syncing and starting beacon
 * monitoring.
 */
package com.radiusnetworks.flybuy.sdk.notify

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyError
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyErrorType
import com.radiusnetworks.flybuy.sdk.notify.util.needNotifySync
import com.radiusnetworks.flybuy.sdk.util.hasFineAndBackgroundLocationPermissions

internal class SyncLambda(
    private val force: Boolean,
    private val onComplete: ((SdkError?) -> Unit)?,
    private val manager: NotifyManager
): suspend CoroutineScope2.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope2) {
        with(manager){
            try {
                scope.logd(true, "NotifyManager.sync called: force = $force")
                val notifyConfig = config
                // check if Notify enabled
                if (notifyConfig == null) {
                    scope.logd(true, "No Notify config. Aborting...")
                    onComplete?.invoke(NotifyError(NotifyErrorType.NOT_ENABLED))
                    return
                }

                // skip if no sync is needed
                if (!force && !needNotifySync(applicationContext, notifyOperation.clock)) {
                    // don't sync but still report success
                    onComplete?.invoke(null)
                    return
                }

                scope.logd(true, "Notify syncing in progress...")
                // reset any existing Notify notifications
                clearAllNotifications()

                // if force set, delete all event triggers
                if (force){
                    scope.logd(true, "Deleting all last triggered at (force sync)")
                    notifyOperation.launchDeleteEventLastTriggers()
                }

                // abort without location permission
                if (!hasFineAndBackgroundLocationPermissions(applicationContext)) {
                    scope.logd(true, "No location permissions. Aborting...")
                    onComplete?.invoke(NotifyError(NotifyErrorType.NO_LOCATION_PERMISSION))
                    return
                }

                // sync for notifications
                val err: SdkError? = getLocationAndSync(force, notifyConfig)

                // start monitoring
                notifyEventOperation.startMonitoringBeaconsForCampaigns()

                onComplete?.invoke(err)
            } catch (e: Exception) {
                scope.logd(true, e, "catchAndThrow caught exception")
                FlyBuyCore.crashManager.log("catchAndThrow caught exception")
                FlyBuyCore.crashManager.reportCrash(e)
                throw e
            }
        }
    }
}
