/*
 * Tracks polling state for an AudioTrack, holding its sample rate, a timestamp poller built from
 * the track and a supplied clock callback. A numbered state decides how long to wait before the
 * next poll. The constructor always ends by entering state 0, which resets the timestamp fields
 * and records the start time.
 */
package com.bellavia;

import android.media.AudioTrack;

public final class AudioTrackPositionTracker {
    public long waitTimeUs;
    public int state;
    public long lastPosition;
    public final int sampleRate;
    public final AudioTrackTimestamps timestampPoller;
    public final ListUpdateCallback clock;
    public long lastTimestampUs;
    public long initializeTimeUs;
    public long minTimestamp;

    public AudioTrackPositionTracker(AudioTrack track, ListUpdateCallback listUpdateCallback) {
        timestampPoller = new AudioTrackTimestamps(track);
        sampleRate = track.getSampleRate();
        clock = listUpdateCallback;
        setState(0);
    }

    // Moves to the given state and sets how long to wait before the next poll.
    public final void setState(int state) {
        this.state = state;

        if (state == 0) {
            lastTimestampUs = 0L;
            lastPosition = -1L;
            // Marks the time as unset.
            minTimestamp = -9223372036854775807L;
            // nanoTime divided by 1000 gives microseconds, matching the Us suffix of the field.
            initializeTimeUs = System.nanoTime() / 1000L;
            waitTimeUs = 10_000L;
            return;
        }

        if (state == 1) {
            waitTimeUs = 10_000L;
            return;
        }

        // States 2 and 3 share a ten-second wait; state 4 gets half a second, and any value
        // outside 0 to 4 throws.
        if (state == 2 || state == 3) {
            waitTimeUs = 10_000_000L;
            return;
        }

        if (state != 4) {
            throw new IllegalStateException();
        }

        waitTimeUs = 500_000L;
    }
}
