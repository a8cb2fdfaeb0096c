/*
 * Holds a kind code with leading and trailing flags. Only kind 1 gets a custom toString of the
 * form "implicit=[leading, trailing]"; every other kind falls back to Object.toString.
 */
package com.bellavia;

public final class ImplicitInfo {
    public final int kind;
    public final boolean leading;
    public final boolean trailing;

    public ImplicitInfo(int kind, boolean leading, boolean trailing) {
        this.kind = kind;
        this.leading = leading;
        this.trailing = trailing;
    }

    @Override
    public String toString() {
        if (this.kind != 1) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("implicit=[");
        // For kind 1 with leading true, the text so far reads "implicit=[true, ", and the trailing
        // flag and the closing bracket follow.
        sb.append(this.leading);
        sb.append(", ");
        return ViewUtils2.appendBooleanAndGet(sb, this.trailing, "]");
    }
}
