package com.evdedex.infra.controller

/**
 * A presenter that plays audio, which PlayingAudioManager can tell to stop.
 */
interface AudioPlayable {
    fun stopPlaying()
}
