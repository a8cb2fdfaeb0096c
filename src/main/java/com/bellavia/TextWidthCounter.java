/*
 * Sums the drawn width of each text passed to addText, measured with the paint of the host's text
 * state.
 */
package com.bellavia;

public final class TextWidthCounter extends ScalarSerializer {
    public final CallState host;
    public float totalWidth;

    public TextWidthCounter(CallState callState) {
        this.host = callState;
        this.totalWidth = 0.0f;
    }

    @Override
    public void addText(String text) {
        // Widths accumulate from 0, so two calls measuring 10 and 12 leave 22.
        this.totalWidth = ((TextMeasureState) this.host.textState).paint.measureText(text) + this.totalWidth;
    }
}
