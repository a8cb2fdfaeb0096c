/*
 * Tracks how far an AudioTrack has played, in frames and in microseconds, and reports when a
 * scheduled presentation time has been reached. getPlaybackPosition samples the hardware head at
 * most once every 5 ms and extends its 32-bit value into a running 64-bit frame count.
 * getPresentationTimeUs turns that count, or an extrapolated one while pausedAtUs is set, into a
 * time offset by baselineUs. maybeReportStall compares a presentation time with
 * scheduledDeliveryUs and sends one AudioEvent through the handler held by eventDispatcher. The
 * value -9223372036854775807L marks time fields that are unset, and the methods test for it before
 * using them.
 */
package com.bellavia;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.math.RoundingMode;

public final class AudioTimestampTracker {

    public final AudioTrack audioTrack;
    public int lastState;
    public long lastSampleCheckMs;
    public long lastPlaybackHead;
    public long wrapCount;
    public boolean pendingWrap;
    public long wrapOffset;
    public final long[] recentSamples;
    public final int sampleRate;
    public final boolean isSupported;
    public final long bufferDurationUs;
    public long frameFloorUs;
    public long lastSampleTimeUs;
    public long pendingSeekUs;
    public long baselineUs;
    public long streamOffsetUs;
    public long pausedFramePosition;
    public int positionMode;
    public final HandlerFactory clock;
    public long pausedAtUs;
    public final TimestampPoller positionTracker;
    public long noTimestampSinceUs;
    public long lastFramesOffset;
    public float playbackSpeed;
    public long lastTimestampUs;
    public long scheduledDeliveryUs;
    public final OutputSink eventDispatcher;
    public Method getLatencyMethod;

    public AudioTimestampTracker(
            OutputSink eventDispatcher,
            HandlerFactory clock,
            AudioTrack audioTrack,
            int outputEncoding,
            int pcmFrameSize,
            int bufferSize) {
        this.eventDispatcher = eventDispatcher;
        this.clock = clock;
        this.audioTrack = audioTrack;
        // getLatency is looked up once by reflection; when the platform lacks it, the field stays
        // null.
        Method method = null;
        try {
            method = AudioTrack.class.getMethod("getLatency", (Class[]) null);
        } catch (NoSuchMethodException e) {
        }
        getLatencyMethod = method;
        recentSamples = new long[10];
        pendingSeekUs = -9223372036854775807L;
        lastTimestampUs = -9223372036854775807L;
        positionTracker = new TimestampPoller(audioTrack, eventDispatcher);
        sampleRate = audioTrack.getSampleRate();
        isSupported = MediaUtil.isEncodingLinearPcm(outputEncoding);
        // The buffer duration is computed only for linear PCM. Bytes divided by frame size give
        // frames, e.g. 19200 / 4 = 4800 frames, and MediaUtil converts those at sampleRate.
        bufferDurationUs =
                isSupported
                        ? MediaUtil.sampleCountToDurationUs(sampleRate, bufferSize / pcmFrameSize)
                        : -9223372036854775807L;
        lastPlaybackHead = 0L;
        wrapCount = 0L;
        pendingWrap = false;
        wrapOffset = 0L;
        pausedAtUs = -9223372036854775807L;
        noTimestampSinceUs = -9223372036854775807L;
        lastFramesOffset = 0L;
        baselineUs = 0L;
        playbackSpeed = 1.0f;
        scheduledDeliveryUs = -9223372036854775807L;
    }

    public final long getPlaybackPosition() {
        // While pausedAtUs is set, the position comes from getCurrentTimeUs but is never reported
        // beyond frameFloorUs.
        if (pausedAtUs != -9223372036854775807L) {
            long currentTimeUs = getCurrentTimeUs();
            return Math.min(frameFloorUs, currentTimeUs);
        }
        // getClass here only throws if clock is null; the time itself comes from SystemClock.
        clock.getClass();
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        // The track is sampled at most once every 5 ms; between samples the stored counters are
        // returned unchanged.
        if (jElapsedRealtime - lastSampleCheckMs >= 5) {
            int playState = audioTrack.getPlayState();
            if (playState == 1) {
                // The track is stopped.
            } else {
                // The head is an int, and masking with 0xFFFFFFFF reads it as unsigned, from 0 to
                // 4294967295.
                long playbackHeadPosition = 4294967295L & audioTrack.getPlaybackHeadPosition();
                // While the head reads zero after having advanced, the stored head is left untouched.
                boolean waitingForHead = false;
                // On API 29 and below, a zero head while playing (state 3) after earlier progress
                // only records in noTimestampSinceUs the elapsedRealtime reading at which this
                // first happened; any other reading clears that field.
                if (Build.VERSION.SDK_INT <= 29) {
                    if (playbackHeadPosition != 0 || lastPlaybackHead <= 0 || playState != 3) {
                        noTimestampSinceUs = -9223372036854775807L;
                    } else {
                        waitingForHead = true;
                        if (noTimestampSinceUs == -9223372036854775807L) {
                            noTimestampSinceUs = jElapsedRealtime;
                        }
                    }
                }
                if (!waitingForHead) {
                    // A head smaller than the last one means the 32-bit counter wrapped. Normally
                    // wrapCount grows, but if pendingWrap is set the previous head is added to
                    // wrapOffset instead and the flag is cleared.
                    if (lastPlaybackHead > playbackHeadPosition) {
                        if (pendingWrap) {
                            wrapOffset += lastPlaybackHead;
                            pendingWrap = false;
                        } else {
                            wrapCount += 1L;
                        }
                    }
                    lastPlaybackHead = playbackHeadPosition;
                }
            }
            lastSampleCheckMs = jElapsedRealtime;
        }
        // For example, with wrapOffset 0, a last head of 4294967000 and a new head of 100,
        // wrapCount becomes 1 and the result is 4294967296 + 100 = 4294967396 frames.
        return ((wrapCount << 32) + wrapOffset + lastPlaybackHead);
    }

    public final long getPresentationTimeUs(long positionUs) {
        int i = positionMode;
        int i2 = sampleRate;
        long jK = 0;
        // Mode 0 derives time from frame counts, using the extrapolated count while pausedAtUs is
        // set and the sampled head otherwise. Any other mode passes the caller's positionUs plus
        // streamOffsetUs through MediaUtil with playbackSpeed.
        long jPlaybackPositionUs =
                i == 0
                        ? pausedAtUs != -9223372036854775807L
                                ? MediaUtil.sampleCountToDurationUs(i2, getCurrentTimeUs())
                                : MediaUtil.sampleCountToDurationUs(i2, getPlaybackPosition())
                        : MediaUtil.getMediaDurationForPlayoutDuration(playbackSpeed, (positionUs + streamOffsetUs));
        // Subtracting baselineUs is floored at 0, so the result is never negative.
        long jMax = Math.max(jK, (jPlaybackPositionUs - baselineUs));
        // While pausedAtUs is set, the result is also capped at the duration of frameFloorUs
        // frames.
        return pausedAtUs != -9223372036854775807L
                ? Math.min(MediaUtil.sampleCountToDurationUs(i2, frameFloorUs), jMax)
                : jMax;
    }

    public final long getCurrentTimeUs() {
        // In the paused play state (2) no frames advance, so the stored pausedFramePosition is
        // returned as is.
        if (audioTrack.getPlayState() == 2) {
            return pausedFramePosition;
        }
        clock.getClass();
        // Otherwise the microseconds elapsed since pausedAtUs go through MediaUtil with
        // playbackSpeed and are scaled with sampleRate and 1,000,000, rounding up, to give the
        // frames added to pausedFramePosition.
        long jM = MediaUtil.scaleLargeValue(MediaUtil.getMediaDurationForPlayoutDuration(playbackSpeed, (MediaUtil.msToUs(SystemClock.elapsedRealtime()) - pausedAtUs)), sampleRate, 1000000L, RoundingMode.UP);
        return pausedFramePosition + jM;
    }

    public final void maybeReportStall(long presentationTimeUs) {
        long j = scheduledDeliveryUs;
        // This fires only when scheduledDeliveryUs is set and presentationTimeUs has reached it;
        // clearing the field afterwards means each scheduled time is reported once.
        if (j != -9223372036854775807L && presentationTimeUs >= j) {
            long jX =
                    MediaUtil.getPlayoutDurationForMediaDuration(
                            playbackSpeed,
                            (presentationTimeUs - (j)));
            clock.getClass();
            // The overshoot past scheduledDeliveryUs goes through MediaUtil with playbackSpeed, is
            // turned into ms and is subtracted from System.currentTimeMillis to date the moment
            // the scheduled time was reached.
            long jCurrentTimeMillis =
                    System.currentTimeMillis() - (MediaUtil.usToMs(jX));
            scheduledDeliveryUs = -9223372036854775807L;
            // eventDispatcher.payload must hold an AudioEventHandler, or this cast throws
            // ClassCastException.
            AudioEventHandler handler = (AudioEventHandler) eventDispatcher.payload;
            handler.eventHandler.sendEvent(
                    -1,
                    new AudioEvent(jCurrentTimeMillis));
        }
    }
}
