/*
 * Turns a frame's FrameMetrics into a FrameSample. collectFrameData adds up the per-phase
 * durations, records when the frame ended, gathers lifecycle states into the shared extra list,
 * and fills one FrameSample that is reused across calls. getRefreshRate asks for the expected
 * frame duration of the tracked view.
 */
package com.bellavia;

import android.view.FrameMetrics;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FrameMetricsTracker extends PrimitiveManagerBase {
    public long frameDuration;
    public long frameStart;
    public long frameEnd;
    public final Window window;
    public final FrameSample frameData;
    public final FrameMetricsListener frameListener;

    public FrameMetricsTracker(ViewHost viewHost, View view, Window window2) {
        super(viewHost, view);
        this.window = window2;
        // The sample is built over the same extra list that collectFrameData later fills with
        // lifecycle states.
        this.frameData = new FrameSample((ArrayList) this.extra);
        this.frameListener = new FrameMetricsListener(this, viewHost);
    }

    public FrameSample collectFrameData(long startTimestamp, long durationNs, FrameMetrics metrics2) {
        long intendedDuration = metrics2.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) +
                metrics2.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) +
                metrics2.getMetric(FrameMetrics.ANIMATION_DURATION) +
                metrics2.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) +
                metrics2.getMetric(FrameMetrics.DRAW_DURATION) +
                metrics2.getMetric(FrameMetrics.SYNC_DURATION);
        this.frameEnd = startTimestamp + intendedDuration;
        LifecycleExtraData lifecycleExtraData = ((DataHolder) this.registry).data;
        if (lifecycleExtraData != null) {
            lifecycleExtraData.collectStates((ArrayList) this.extra);
        }
        // A frame is jank when its work exceeds the budget: 20 ms of phases against a 16 ms budget
        // is jank, while 12 ms is not.
        boolean isJank = intendedDuration > durationNs;
        long totalDuration = metrics2.getMetric(FrameMetrics.TOTAL_DURATION);
        // The same instance is overwritten on each call, so a caller that keeps a sample must copy
        // it first.
        FrameSample frame = this.frameData;
        frame.startNanos = startTimestamp;
        frame.durationNanos = intendedDuration;
        frame.isJank = isJank;
        frame.totalDurationNanos = totalDuration;
        return frame;
    }

    public long getRefreshRate(FrameMetrics frameMetrics) {
        // The view sits behind a weak reference and may already have been collected, in which case
        // this gives null.
        View view = (View) ((WeakReference) this.handle).get();
        int i = ChoreographerFrameHook.frameFlag;
        return CoroutineLauncher.expectedFrameDuration(view);
    }
}
