// Stand-in for the messaging SDK's co-browse call listener
// (com.evdedex.infra.messaging_ui.utils.cobrowse; no registry here serves the SDK, and the tree
// holds parts of it without this interface): told of the call notification's actions (end the
// call of a dialog, flip the camera, mute the microphone or the video).
package com.evdedex.infra.messaging_ui.utils.cobrowse

interface OnCobrowseActionListener {
    fun onCallEnded(dialogId: String?)

    fun onCameraChanged()

    fun onMicrophoneStateChanged()

    fun onVideoStateChanged()
}
