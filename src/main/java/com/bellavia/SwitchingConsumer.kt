/*
 * A Consumer whose behaviour depends on selector. Selector 0 completes a future with the worker
 * result matching a status. Selector 1 enables notifications when the display-notifications
 * permission is reported. Any other value hands window layout info to a continuation.
 */
package com.bellavia

import androidx.core.util.Consumer as LayoutConsumer
import androidx.work.ListenableWorker.Result.Retry as RetryResult

class SwitchingConsumer(
    val target: Any,
    val selector: Int
) : LayoutConsumer<Any> {
    override fun accept(item: Any) {
        when (selector) {
            0 -> {
                val requestManager = target as FutureCompleterState<Any>
                // RETRY maps to ListenableWorker's Retry result, and FAILURE and SUCCESS map to
                // FailureResult and SuccessResult.
                when (item as ResultStatus) {
                    ResultStatus.RETRY -> {
                        requestManager.trySetValue(RetryResult())
                    }
                    ResultStatus.FAILURE -> {
                        requestManager.trySetValue(FailureResult())
                    }
                    ResultStatus.SUCCESS -> {
                        requestManager.trySetValue(SuccessResult())
                    }
                }
            }
            1 -> {
                val pushManager = target as com.urbanairship.push.b
                val permission = item as PermissionRequest2
                // Only DISPLAY_NOTIFICATIONS leads to any action; every other permission is
                // ignored.
                when (permission) {
                    PermissionRequest2.DISPLAY_NOTIFICATIONS -> {
                        val privacyManager = pushManager.f
                        // The notifications feature is joined to the features already enabled by a
                        // union, so no enabled feature is switched off.
                        privacyManager.setEnabledFeatures(
                            privacyManager.enabledFeatures().union(
                                Feature.combine(arrayOf(Feature.NOTIFICATIONS).toList())
                            )
                        )
                        pushManager.d.put("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true)
                        pushManager.h.refresh()
                        pushManager.m()
                    }
                    else -> Unit
                }
            }
            else -> {
                // Any selector other than 0 or 1 treats target as a continuation and item as
                // layout info. A mismatched pair fails with a ClassCastException.
                val phg1 = item as WindowLayoutInfo2
                val cancellableContinuation = target as DeferredCoroutine<WindowLayoutInfo2>
                cancellableContinuation.tryResume(phg1)
            }
        }
    }
}
