/*
 * Collects one caption row of text, plus style marks and already finished lines, and turns it into
 * a positioned CaptionCue. Characters go into buffer, capped at 32. cues holds CueStyleMark
 * entries whose start offsets index into buffer, and lines holds earlier rows. build joins the
 * lines and the styled buffer with newlines. It then picks a horizontal anchor and position from
 * the indents, and a line number from column, mode and rows.
 */
package com.bellavia;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionLineBuilder {
    /**
     * Style marks read in list order; each start is a character offset into buffer, and a mark's
     * style applies from that offset on.
     */
    public final ArrayList cues = new ArrayList<>();
    public final ArrayList lines = new ArrayList<>();
    public final StringBuilder buffer;
    /**
     * Row used for the cue's line; build turns values above 7 into negative lines (15 becomes -2).
     */
    public int column;
    public int indent;
    public int tailIndent;
    public int mode;
    public int rows;

    public CaptionLineBuilder(int mode, int rows) {
        this.buffer = new StringBuilder();
        this.mode = mode;
        this.cues.clear();
        this.lines.clear();
        this.buffer.setLength(0);
        // Starts at 15, which build turns into line -2.
        this.column = 15;
        this.indent = 0;
        this.tailIndent = 0;
        this.rows = rows;
    }

    /**
     * Characters past the 32nd are dropped silently, to match the 32-column grid used in build.
     */
    public final void appendChar(char c) {
        StringBuilder sb = this.buffer;
        if (sb.length() < 32) {
            sb.append(c);
        }
    }

    /**
     * Removes the last character and moves back marks that started exactly at the old end, newest
     * first, stopping at the first mark that doesn't. Example: buffer AB with a mark at 2 becomes
     * A with the mark at 1. On an empty buffer it does nothing.
     */
    public final void deleteLastChar() {
        StringBuilder sb = this.buffer;
        int length = sb.length();
        if (length > 0) {
            sb.delete(length - 1, length);
            ArrayList arrayList = this.cues;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                CueStyleMark mark = (CueStyleMark) arrayList.get(size);
                int start = mark.start;
                if (start != length) {
                    return;
                }
                mark.start = start - 1;
            }
        }
    }

    public final CaptionCue build(int anchor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int index = 0; index < this.lines.size(); index++) {
            spannableStringBuilder.append((CharSequence) this.lines.get(index));
            spannableStringBuilder.append('\n');
        }
        spannableStringBuilder.append(buildStyledText());
        // Only happens when there are no finished lines and the buffer is empty, because every
        // line adds at least a newline.
        if (spannableStringBuilder.length() == 0) {
            return null;
        }
        // Captions are laid out on a 32-column grid.
        int startPadding = this.indent + this.tailIndent;
        int endPadding = 32 - startPadding - spannableStringBuilder.length();
        int paddingDelta = startPadding - endPadding;
        // Integer.MIN_VALUE means the caller left the anchor unset. In mode 2 the anchor is
        // centered (1) when the padding is nearly balanced or the text overflows, end (2) when the
        // start padding is larger, and start (0) otherwise. Example: indent 10, no tail indent, 10
        // characters gives end padding 12 and delta -2, so the text is centered.
        if (anchor == Integer.MIN_VALUE) {
            if (this.mode == 2 && (Math.abs(paddingDelta) < 3 || endPadding < 0)) {
                anchor = 1;
            } else if (this.mode == 2 && paddingDelta > 0) {
                anchor = 2;
            } else {
                anchor = 0;
            }
        }
        float f;
        if (anchor != 1) {
            // Maps a grid column into the 0.1 to 0.9 range: the start anchor uses startPadding,
            // and the end anchor uses the right edge 32 - endPadding. Example: startPadding 8
            // gives 8/32*0.8+0.1 = 0.3.
            f = ((anchor == 2 ? 32 - endPadding : startPadding) / 32.0f) * 0.8f + 0.1f;
        } else {
            f = 0.5f;
        }
        int line = this.column;
        if (line > 7) {
            line -= 17;
        } else if (this.mode == 1) {
            line -= this.rows - 1;
        }
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        return new CaptionCue(spannableStringBuilder, alignment, null, null, line, 1, Integer.MIN_VALUE, f, anchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f, 0);
    }

    /**
     * Turns the marks into underline, italic and color spans over a copy of buffer. Style 8 keeps
     * the current italic and color. Style 7 turns italic on but keeps the color. Any other style
     * turns italic off and picks its color from CaptionDecoder.COLORS. The underline flag is taken
     * from each mark directly.
     */
    public final SpannableString buildStyledText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.buffer);
        int length = spannableStringBuilder.length();
        int underlineStart = -1;
        int italicStart = -1;
        int color = -1;
        int nextColor = -1;
        int index = 0;
        int colorStart = 0;
        int italic = 0;
        while (true) {
            ArrayList arrayList = this.cues;
            if (index >= arrayList.size()) {
                break;
            }
            CueStyleMark mark = (CueStyleMark) arrayList.get(index);
            boolean underline = mark.underline;
            int style = mark.style;
            if (style != 8) {
                italic = style == 7 ? 1 : 0;
                if (style != 7) {
                    nextColor = CaptionDecoder.COLORS[style];
                }
            }
            int start = mark.start;
            int nextIndex = index + 1;
            // A mark with no text before the next mark (or the end) opens or closes no span, but
            // its style values still carry forward to later marks.
            if (start != (nextIndex < arrayList.size() ? ((CueStyleMark) arrayList.get(nextIndex)).start : length)) {
                if (underlineStart != -1 && !underline) {
                    spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, start, 33);
                    underlineStart = -1;
                } else if (underlineStart == -1 && underline) {
                    underlineStart = start;
                }
                if (italicStart != -1 && italic == 0) {
                    spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, start, 33);
                    italicStart = -1;
                } else if (italicStart == -1 && italic != 0) {
                    italicStart = start;
                }
                // A color span closes only when the color changes, so neighbouring marks with the
                // same color share one span.
                if (nextColor != color) {
                    if (color != -1) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), colorStart, start, 33);
                    }
                    color = nextColor;
                    colorStart = start;
                }
            }
            index = nextIndex;
        }
        // Runs still open are closed at the end of the text, and a run that would be empty is
        // dropped.
        if (underlineStart != -1 && underlineStart != length) {
            spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, length, 33);
        }
        if (italicStart != -1 && italicStart != length) {
            spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, length, 33);
        }
        if (colorStart != length && color != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), colorStart, length, 33);
        }
        return new SpannableString(spannableStringBuilder);
    }

    public final boolean isEmpty() {
        // A builder that holds only style marks still counts as non-empty.
        if (!this.cues.isEmpty() || !this.lines.isEmpty() || this.buffer.length() != 0) {
            return false;
        }
        return true;
    }
}
