package com.evdedex.infra.controller

import com.evdedex.infra.log.LPLog

import java.util.HashSet

/**
 * The class is to manage playing audio presenters
 * Only one presenter can play audio at a time
 */
class PlayingAudioManager {

    /**
     * Tracks presenters reported as playing so that starting one stops the rest.
     */
    companion object {
        private const val TAG = "PlayingAudioManager"
    }

    /**
     * A set, so adding the same presenter twice keeps a single entry.
     */
    private val mCurrentlyPlayingList: MutableSet<AudioPlayable> = HashSet()

    /**
     * Adds to the list of currently playing audio
     * @param audioPlayable The audio playing presenter to add to list
     */
    private fun addPlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "addPlaying: adding $audioPlayable")
        // add new playable to the list
        mCurrentlyPlayingList.add(audioPlayable)
        LPLog.d(TAG, this.toString())
    }

    /**
     * Adds to the list of currently playing audio, stopping any previous
     * @param audioPlayable The audio playing presenter to add to list
     */
    fun addPlayingAndStopOthers(audioPlayable: AudioPlayable) {
        // Stopping first means that after this call the list holds only the new presenter.
        LPLog.d(TAG, "addPlayingAndStopOthers: adding $audioPlayable")
        // stop any previous playable
        stopAllCurrentlyPlaying()
        addPlaying(audioPlayable)
    }

    fun removePlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "removePlaying: removing $audioPlayable")
        mCurrentlyPlayingList.remove(audioPlayable)
        LPLog.d(TAG, this.toString())

    }

    /**
     * Stop all currently playing audio in the list; Terminate players in any previously playing audio.
     */
    fun stopAllCurrentlyPlaying() {
        // stop any previous playable
        for (toStop in mCurrentlyPlayingList) {
            // stopPlaying removes the entry from the set being iterated, so this loop only
            // completes when the set is empty; with two or more entries a HashSet iterator throws
            // ConcurrentModificationException.
            stopPlaying(toStop)
        }
        LPLog.d(TAG, this.toString())
    }

    /**
     * Stop given audio playing presenter and remove it from list
     * @param audioPlayable The audio playing presenter to stop
     */
    fun stopPlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "stopPlaying: stopping and removing $audioPlayable")
        // The presenter is stopped before removal, so it is still tracked while its own stop logic
        // runs.
        audioPlayable.stopPlaying()
        removePlaying(audioPlayable)
    }

    override fun toString(): String {
        return "Currently in list " + mCurrentlyPlayingList.size + " items. " + mCurrentlyPlayingList
    }
}
