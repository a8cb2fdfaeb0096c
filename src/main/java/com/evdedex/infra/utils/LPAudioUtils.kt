package com.evdedex.infra.utils

/**
 * The SDK's audio helpers; here, the callback through which speech recognition (LpRecognitionListener)
 * tells the input screen to refresh its level indicator and that listening stopped.
 */
class LPAudioUtils {

    interface SpeechRecognitionResultCallback {
        fun onStopListening()

        fun refreshProgressBar()
    }
}
