/*
 * Builds a cue from styled text and layout values and pairs it with a position number.
 */
package com.bellavia;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class SubtitleCue {
    public final TimeRangeBuilderSource cue;
    public final int position;
    public static final ObjectPool3 cuePool = new ObjectPool3(3);
    public SubtitleCue(SpannableStringBuilder bitmap, Layout.Alignment alignment, float f, int i, float f2, int i2, boolean z, int i3, int i4) {
        // When z is false, the i3 argument is replaced by a fixed value before the cue is built.
        if (!z) {
            i3 = -16777216;
        }
        // The remaining arguments are filled with nulls, zeros, Integer.MIN_VALUE and
        // -Float.MAX_VALUE.
        this.cue = new TimeRangeBuilderSource(bitmap, alignment, null, null, f, 0, i, f2, i2, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, z, i3, Integer.MIN_VALUE, 0.0f, 0);
        this.position = i4;
    }
}
