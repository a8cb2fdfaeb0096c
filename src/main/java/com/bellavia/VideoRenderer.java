package com.bellavia;

import android.view.Surface;

import java.util.List;

/**
 * Contract for a video sink that renders frames onto an output surface. Implementers take format
 * setup and stream changes. They are enabled, started, stopped, flushed and released, and they
 * report readiness and end of stream. They also accept effects, playback speed, a timestamp offset
 * and a frame-rate setting. render may throw RenderException.
 */
public interface VideoRenderer {
    void setOutputSurface(Surface surface, SurfaceSize size);

    Surface getInputSurface();

    boolean initialize(androidx.media3.common.b format);

    boolean isReady();

    void disable();

    void attach(VideoFrameListener frame, FrameExecutor metadata);

    void enable();

    void onStarted();

    boolean isEnded();

    boolean handleFrame(long positionUs, FrameHandler renderTimeNs);

    void setRenderingEnabled(boolean enabled);

    void onStopped();

    void setPlaybackSpeed(float speed);

    void release();

    void clearOutputSurface();

    void setListener(VideoSinkListener listener);

    void render(long positionUs, long elapsedRealtimeUs) throws RenderException;

    void onStreamChanged(androidx.media3.common.b format, long frameTimeNs, int releaseTimeNs, List changedPlaneCount);

    void setEffects(List effects);

    void join(boolean skip);

    void setTimestampOffset(long positionUs);

    void flush();

    boolean checkReady(boolean redrawCurrentFrame);

    void setFrameRateMode(int width);
}
