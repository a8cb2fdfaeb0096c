/*
 * Routes broadcasts to one of several listeners chosen by type at construction, casting target to
 * the matching class. The types cover a plain callback, audio capability changes, battery,
 * battery-level and storage constraint trackers, power-save mode, a hand-off to an executor, and
 * location provider changes for PickupManager.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import com.radiusnetworks.flybuy.sdk.pickup.PickupManager
import java.util.concurrent.Executor
import androidx.work.Logger as LogTags

class SystemEventReceiver(val target: Any, val type: Int) : BroadcastReceiver() {

    public override fun onReceive(context: Context, intent: Intent) {
        when (type) {
            0 -> (target as BroadcastCallback).onBroadcastReceived()
            1 -> {
                // Skips the sticky intent delivered at registration, so only later changes rebuild
                // the capabilities snapshot from the intent, the tracker's audio attributes and
                // its routed device.
                if (!isInitialStickyBroadcast) {
                    val tracker = target as AudioCapabilitiesTracker
                    tracker.onCapabilitiesChanged(AudioCapabilitiesSnapshot.fromIntent(context, intent, tracker.audioAttributes as AudioAttributesHolder, tracker.routedDevice as AudioDeviceInfo?))
                }
            }
            2 -> {
                val tracker = target as BroadcastConstraintTracker
                var action: String?
                when (tracker.kind) {
                    0 -> {
                        // A broadcast without an action returns without logging or changing state;
                        // actions not listed below are logged but leave the state unchanged.
                        action = intent.action ?: return
                        LogTags.get().debug(BatteryTracker.TAG, "Received $action")
                        // Power disconnected and discharging set the state to false; power
                        // connected and charging set it to true.
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.setState(false)
                            "android.os.action.DISCHARGING" -> tracker.setState(false)
                            "android.os.action.CHARGING" -> tracker.setState(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.setState(true)
                        }
                    }
                    1 -> {
                        action = intent.action ?: return
                        LogTags.get().debug(BatteryLevelTracker.TAG, "Received $action")
                        // Battery low maps to false and battery okay to true.
                        when (intent.action) {
                            "android.intent.action.BATTERY_LOW" -> tracker.setState(false)
                            "android.intent.action.BATTERY_OKAY" -> tracker.setState(true)
                        }
                    }
                    else -> {
                        action = intent.action ?: return
                        LogTags.get().debug(StorageTracker.TAG, "Received $action")
                        // Storage low maps to false and storage OK to true.
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.setState(false)
                            "android.intent.action.DEVICE_STORAGE_OK" -> tracker.setState(true)
                        }
                    }
                }
            }
            3 -> {
                val monitor = target as PowerSaveModeMonitor
                // A null powerManager returns early and leaves powerSaveMode as it was.
                monitor.powerSaveMode = monitor.powerManager?.isPowerSaveMode ?: return
            }
            4 -> {
                // Hands the work to the owner's executor, so nothing further runs inside onReceive
                // itself.
                val owner = target as ExecutorOwner
                (owner.executor as Executor).execute(TaskDispatcher2(11, this, context))
            }
            else -> {
                val action = intent.action ?: return
                // Every other action is ignored.
                if ("android.location.PROVIDERS_CHANGED" == action) {
                    (target as PickupManager).checkIfLocationShouldStartStop()
                }
            }
        }
    }
}
