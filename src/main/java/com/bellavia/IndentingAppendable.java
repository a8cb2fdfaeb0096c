/*
 * Appendable wrapper that writes two spaces to its delegate at the start of each line. atLineStart
 * carries over between calls, so indentation follows line breaks across separate appends. It
 * starts true, so the first output is indented.
 */
package com.bellavia;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    /**
     * Set from the last character written. A true value makes the next write emit "  " first.
     */
    public boolean atLineStart = true;
    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // After a '\n', the next character is indented. For example, 'a', '\n', 'b' produces "
        // a\n  b".
        this.atLineStart = c == '\n';
        this.delegate.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        // A null sequence is treated as empty, so nothing is written, although a pending indent is
        // still emitted.
        if (charSequence == null) {
            charSequence = "";
        }
        this.append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // Only the chunk's last character is checked, so "x\ny" comes out as "  x\ny" and the next
        // write is not indented. An empty range sets this to false after the indent has already
        // been written.
        this.atLineStart = end > start && charSequence.charAt(end - 1) == '\n';
        this.delegate.append(charSequence, start, end);
        return this;
    }
}
