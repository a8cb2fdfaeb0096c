/*
 * Runnable that runs one of several unrelated tasks, chosen by taskType, with arg1 and arg2 cast
 * to the types that branch needs, so a mismatched pair fails with ClassCastException only when run
 * is called. Branches 0 to 2 pass bag data to a BagController host's core, through its event
 * dispatcher, its handlers or its events channel. Branch 3 stamps or clears view tags, and branch
 * 4 fetches a wallet URL and posts the outcome. Branches 5 and 6 apply a resolved config or load a
 * URL. Any other value marks a task unscheduled and runs its cancel action.
 */
package com.bellavia

import android.net.Uri
import android.view.View
import androidx.media3.common.util.Util
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.actions.WalletLoadingActivity
import java.net.URL

internal class MultiTaskRunnable3(
    val taskType: Int,
    val arg1: Any,
    val arg2: Any,
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val bagController = arg1 as BagController
                val orderBag = arg2 as OrderBag
                // Waits until no other holder keeps the bag's lock before dispatching.
                synchronized(orderBag) {}
                val host = bagController.host
                Util.DEVICE_DEBUG_INFO
                val dispatcher = host.core.eventDispatcher
                val eventTime = dispatcher.createEventTime(dispatcher.state.current as PeriodId)
                // The event time is created once and used both as the send argument and inside the
                // ListenerEvent, so both carry the same timestamp.
                dispatcher.sendEvent(eventTime, 1020, ListenerEvent(eventTime, orderBag, 29))
            }

            1 -> {
                val bagController = arg1 as BagController
                val childModGroup = arg2 as ChildModGroup
                val host = bagController.host
                Util.DEVICE_DEBUG_INFO
                ListenerNotifier.dispatch(host.core.handlers, childModGroup)
            }

            2 -> {
                val bagController = arg1 as BagController
                val orderMessageHolder = arg2 as OrderMessageHolder
                val host = bagController.host
                Util.DEVICE_DEBUG_INFO
                val core = host.core
                // The holder is stored on the core before event 25 is sent, so the core already
                // refers to it when the event goes out.
                core.messageHolder = orderMessageHolder
                core.events.send(25, MessageEvent(orderMessageHolder))
            }

            3 -> {
                val tagStamper = arg1 as ViewTagStamper
                val viewArray = arg2 as Array<View>
                // An id of -1 skips that pass. When both ids are set, every view is stamped first
                // and then has the second tag cleared. Because nanoTime is read once per view,
                // views in one pass can get slightly different stamps.
                if (tagStamper.timestampTagId != -1) {
                    for (view in viewArray) {
                        view.setTag(tagStamper.timestampTagId, System.nanoTime())
                    }
                }
                if (tagStamper.clearTagId != -1) {
                    for (view in viewArray) {
                        view.setTag(tagStamper.clearTagId, null)
                    }
                }
            }

            4 -> {
                val startUrl = arg1 as Uri
                val walletLoadingActivity = arg2 as WalletLoadingActivity
                val results = walletLoadingActivity.d
                WalletLoadingActivity.f
                // Only RequestException is caught, and that case posts the exception in place of a
                // URI. Any other exception thrown here escapes run without posting anything.
                try {
                    UALog.d("Runner starting")
                    val resp = (Airship.k().f().c as HttpRequestSession)
                        .execute(NetworkRequest(startUrl, "GET", null, null, EmptyHeaders.map, false), ResponseParser(25))
                        .value
                    // A non-null response is treated as a String and parsed to a Uri. A null
                    // response still posts an empty WalletResult, so the results receiver always
                    // gets an answer on this path.
                    if (resp != null) {
                        results.post(WalletResult(Uri.parse(resp as String), null))
                    }
                    else {
                        UALog.w("No result found for Wallet URL, finishing action.")
                        results.post(WalletResult(null, null))
                    }
                }
                catch (e: RequestException) {
                    results.post(WalletResult(null, e))
                }
            }

            5 -> {
                val configLoader = arg1 as ConfigLoader
                val domainData = arg2 as DomainData
                ConfigUtils.timeUnit
                // The domain is resolved against the loader's own local config, and the result is
                // handed back to the same loader to apply.
                configLoader.applyConfig(ConfigUtils.resolve(domainData.domain, configLoader.localConfig))
            }

            6 -> {
                val tenant = arg1 as UrlLoader
                val resolve = arg2 as URL
                tenant.load(resolve)
            }

            else -> {
                val tag = arg1 as CancelableTask
                val onCancel = arg2 as CancelAction
                // The task is marked unscheduled before the cancel action runs, so the action
                // already sees it as no longer scheduled.
                tag.isScheduled = false
                onCancel.invoke()
            }
        }
    }
}
