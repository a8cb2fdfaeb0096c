/*
 * Mutable record of one audio output's settings, either started fresh from a format or copied
 * field by field from another instance.
 */
package com.bellavia;

import android.media.AudioDeviceInfo;

import androidx.media3.common.b;

public final class AudioOutputState {
    public final b format;
    public boolean muted;
    public boolean passthrough;
    public int position;
    public int sessionId;
    public AudioDeviceInfo deviceInfo;
    public AudioAttributesHolder attributes;
    public int trackIndex;
    /**
     * Fresh state has position 0, trackIndex and sessionId -1 and the shared AudioAttributesHolder
     * instance; muted and passthrough start false and deviceInfo null.
     */
    public AudioOutputState(b format) {
        this.format = format;
        this.attributes = AudioAttributesHolder.instance;
        this.position = 0;
        this.trackIndex = -1;
        this.sessionId = -1;
    }

    /**
     * Fields are copied as references, so format, attributes and deviceInfo are the same objects
     * as in other.
     */
    public AudioOutputState(AudioOutputState other) {
        this.format = other.format;
        this.attributes = other.attributes;
        this.deviceInfo = other.deviceInfo;
        this.passthrough = other.passthrough;
        this.position = other.position;
        this.trackIndex = other.trackIndex;
        this.muted = other.muted;
        this.sessionId = other.sessionId;
    }
}
