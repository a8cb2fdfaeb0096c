/*
 * Bundles an AudioTrack with one AudioTimestamp, created once in the constructor, and public
 * mutable position fields that callers read and update; the class itself holds no logic.
 */
package com.bellavia;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamps {
    public final AudioTimestamp audioTimestamp;
    public final AudioTrack audioTrack;
    public long lastFramePosition;
    public long lastNanoTime;
    public long lastPositionOffset;
    public long framePosition;
    public boolean timestampValid;

    public AudioTrackTimestamps(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        audioTimestamp = new AudioTimestamp();
    }
}
