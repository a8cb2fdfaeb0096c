/*
 * Turns picture-in-picture control broadcasts into calls on an OnCobrowseActionListener, choosing
 * the call by the intent action; unknown or null actions are ignored.
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ActionReceiver(private val onCobrowseActionListener: OnCobrowseActionListener) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "action.end_call" -> {
                // Only the end-call action reads the dialog id extra that pendingActionOf puts on
                // every button intent; it is null if the sender left it out.
                val dialogID = intent?.getStringExtra("dialog.id")
                onCobrowseActionListener.onCallEnded(dialogID)
            }
            "action.flip_camera" -> onCobrowseActionListener.onCameraChanged()
            "action.mute_mic" -> onCobrowseActionListener.onMicrophoneStateChanged()
            "action.mute_video" -> onCobrowseActionListener.onVideoStateChanged()
        }
    }
}
