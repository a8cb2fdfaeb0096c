/*
 * Tracks a media position in microseconds that advances with the device's elapsed realtime while
 * started, scaled by the current playback speed. The position is a base value plus the realtime at
 * which counting began, so reading it needs no periodic updates. Changing speed first folds
 * elapsed time into the base, so time before the change keeps the old rate.
 */
package com.bellavia;

import android.os.SystemClock;

public final class StandaloneMediaClock implements ClockedValue {
    public final HandlerFactory clock;
    public PlaybackSpeed playbackParameters;
    public long positionUs;
    public boolean started;
    public long startTimeMs;

    public StandaloneMediaClock(HandlerFactory handlerFactory) {
        this.clock = handlerFactory;
        this.playbackParameters = PlaybackSpeed.DEFAULT;
    }

    /**
     * When running, the start time is also reset, so time before this call is not added again.
     */
    public final void resetPosition(long j) {
        this.positionUs = j;
        if (this.started) {
            this.startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override // com.bellavia.ClockedValue
    public final PlaybackSpeed getState() {
        return this.playbackParameters;
    }

    @Override // com.bellavia.ClockedValue
    public final void setState(PlaybackSpeed playbackSpeed) {
        if (this.started) {
            // Freezes the position reached at the old speed before the new speed applies.
            resetPosition(getTimestamp());
        }
        this.playbackParameters = playbackSpeed;
    }

    @Override // com.bellavia.ClockedValue
    public final long getTimestamp() {
        long j = this.positionUs;
        if (this.started) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTimeMs;
            PlaybackSpeed parameters = this.playbackParameters;
            float f = parameters.speed;
            if (f == 1.0f) {
                elapsedRealtime = ArrayBinarySearch.msToUs(elapsedRealtime);
            } else {
                // Other speeds multiply elapsed milliseconds by the precomputed factor and
                // truncate; 500 ms with a factor of 2000 adds 1,000,000 µs.
                elapsedRealtime *= parameters.scaledUsPerMs;
            }
            return j + elapsedRealtime;
        }
        return j;
    }

    public final void start() {
        // A repeated start is ignored, so it does not lose elapsed time.
        if (!this.started) {
            this.startTimeMs = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }
}
