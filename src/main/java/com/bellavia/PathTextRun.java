/*
 * Draws successive text runs along a Path. After each run the x offset advances, so the next run
 * continues where this one ended.
 */
package com.bellavia;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class PathTextRun extends TextRunBase {
    public final MessagingOptions callState;
    public final Path path;

    public PathTextRun(MessagingOptions messagingOptions, Path path, float x) {
        // The vertical offset handed to the base class starts at 0.
        super(messagingOptions, x, 0.0f);
        this.callState = messagingOptions;
        this.path = path;
    }

    @Override
    public final void drawText(String text) {
        MessagingOptions messagingOptions = this.callState;
        // When hasPaints is false nothing is drawn, but x still advances below, so later runs keep
        // their positions.
        if (messagingOptions.hasPaints()) {
            TextMeasureState textMeasureState = (TextMeasureState) messagingOptions.textState;
            // Fill is drawn before stroke, so any stroke outline lands on top of the fill.
            if (textMeasureState.fillEnabled) {
                Paint fillPaint = textMeasureState.fillPaint;
                ((Canvas) messagingOptions.canvas).drawTextOnPath(text, this.path, this.x, this.y, fillPaint);
            }
            TextMeasureState textMeasureState2 = (TextMeasureState) messagingOptions.textState;
            if (textMeasureState2.strokeEnabled) {
                Paint strokePaint = textMeasureState2.strokePaint;
                ((Canvas) messagingOptions.canvas).drawTextOnPath(text, this.path, this.x, this.y, strokePaint);
            }
        }
        // The advance always uses the stroke paint's measurement, even when only fill is enabled.
        // For example, x at 10 and a measured width of 42 leave x at 52.
        this.x = ((TextMeasureState) messagingOptions.textState).strokePaint.measureText(text) + this.x;
    }
}
