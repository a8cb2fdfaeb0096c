/*
 * Builds the picture-in-picture buttons for a cobrowse call and routes their clicks back into the
 * app through broadcasts limited to this package. Each button is a RemoteAction whose
 * PendingIntent broadcasts one of four actions along with the dialog id.
 * registerForCobrowseActions registers an ActionReceiver with the shared intent filter for those
 * same four actions, so the buttons only have an effect while that receiver is registered. A
 * separate close-silently broadcast is sent within the same package but is not in that filter.
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import com.evdedex.infra.messaging_ui.R
import kotlin.math.abs

/**
 * One filter is shared by every registration; it must list each action string used with
 * pendingActionOf, or the receiver never gets that button's broadcast.
 */
private val intentFilter = IntentFilter("action.flip_camera").apply {
    addAction("action.end_call")
    addAction("action.mute_mic")
    addAction("action.mute_video")
}

@RequiresApi(Build.VERSION_CODES.O)
internal fun PictureInPictureParams.Builder.addCobrowseActions(
    context: Context, dialogID: String, isVideoCall: Boolean, isVoiceEnabled: Boolean
): PictureInPictureParams.Builder {
    // Gives two actions for voice calls (end call, microphone) and four for video calls, always in
    // that order.
    val actions = buildList {
        add(
            context.pendingActionOf(
                R.drawable.lp_cobrowse_end_call,
                R.string.lp_cobrowse_end_call,
                R.string.lp_cobrowse_end_call,
                "action.end_call",
                dialogID
            )
        )

        // The mic button's label and icon are fixed when it is built, so they match isVoiceEnabled
        // only until the params are built again.
        add(
            context.createConsumerVoicePendingAction(
                dialogID,
                isVoiceEnabled
            )
        )

        if (isVideoCall) {
            add(
                context.pendingActionOf(
                    R.drawable.lp_cobrowse_camera_switch_icon,
                    R.string.lp_cobrowse_change_camera,
                    R.string.lp_cobrowse_change_camera,
                    "action.flip_camera",
                    dialogID
                )
            )

            add(
                context.pendingActionOf(
                    R.drawable.lp_cobrowse_camera_off_icon,
                    R.string.lp_cobrowse_camera_off,
                    R.string.lp_cobrowse_camera_off,
                    "action.mute_video",
                    dialogID
                )
            )
        }
    }
    return setActions(actions)
}

@RequiresApi(Build.VERSION_CODES.O)
internal fun Context.closeCobrowseActivitySilently() {
    // Its action is not in intentFilter, so ActionReceiver never receives it.
    val intent = Intent("action.close_silently").setPackage(packageName)
    sendBroadcast(intent)
}

@RequiresApi(Build.VERSION_CODES.O)
private fun Context.createConsumerVoicePendingAction(
    dialogID: String, isEnabled: Boolean
): RemoteAction {
    val labelResource: Int
    val descriptionResource: Int
    val iconResource: Int
    if (isEnabled) {
        labelResource = R.string.lp_cobrowse_mic_on
        descriptionResource = R.string.lp_cobrowse_mic_on
        iconResource = R.drawable.lp_cobrowse_mic_on_icon
    } else {
        labelResource = R.string.lp_cobrowse_mic_off
        descriptionResource = R.string.lp_cobrowse_mic_off
        iconResource = R.drawable.lp_cobrowse_mic_off_icon
    }
    return pendingActionOf(
        iconResource, labelResource, descriptionResource, "action.mute_mic", dialogID
    )
}

internal fun Context.isPictureInPictureSupported(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}

@RequiresApi(Build.VERSION_CODES.O)
private fun Context.pendingActionOf(
    iconRes: Int,
    titleRes: Int,
    descRes: Int,
    action: String,
    dialogID: String
): RemoteAction {
    val intentToCall =
        Intent(action).setPackage(packageName).putExtra("dialog.id", dialogID)
    // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with the new
    // ones.
    val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    // Request code derived from dialog and action so each action gets its own PendingIntent
    val code = (dialogID.hashCode().toLong() + action.hashCode().toLong()).toInt()

    val pendingIntentCameraOff = PendingIntent.getBroadcast(this, abs(code), intentToCall, flags)
    val icon = Icon.createWithResource(this, iconRes)
    val title = getString(titleRes)
    val description = getString(descRes)
    return RemoteAction(icon, title, description, pendingIntentCameraOff)
}

@SuppressLint("UnspecifiedRegisterReceiverFlag")
private fun Context.registerCobrowseActionReceiver(broadcastReceiver: BroadcastReceiver) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 the receiver is registered as not exported, so it only gets broadcasts from
        // this app.
        registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(broadcastReceiver, intentFilter)
    }
}

internal fun Context.registerForCobrowseActions(
    onCobrowseActionListener: OnCobrowseActionListener
): BroadcastReceiver? {
    val receiver = ActionReceiver(onCobrowseActionListener)
    // Any failure during registration is swallowed and returned as null; a non-null result is the
    // receiver to pass to unregisterReceiver.
    return try {
        registerCobrowseActionReceiver(receiver)
        receiver
    } catch (e: Throwable) {
        null
    }
}
