/*
 * Mutable record of a linear layout pass: position, item and layout directions, available space,
 * start and end lines, and three flags.
 */
package com.bellavia;

public final class LinearLayoutState {
    public int available;
    public int currentPosition;
    public int endLine;
    public int itemDirection;
    public int layoutDirection;
    public boolean recycle;
    public int startLine;
    public boolean stopInFocusable;
    public boolean infinite;

    @Override
    public final String toString() {
        // The text lists the six int fields, ending with endLine and '}', and leaves out recycle,
        // stopInFocusable and infinite.
        return HelperKt.appendIntChar(new StringBuilder("LayoutState{mAvailable=").append(this.available).append(", mCurrentPosition=").append(this.currentPosition).append(", mItemDirection=").append(this.itemDirection).append(", mLayoutDirection=").append(this.layoutDirection).append(", mStartLine=").append(this.startLine).append(", mEndLine="), this.endLine, '}');
    }
}
