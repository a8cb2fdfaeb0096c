/*
 * A mutable record whose use is fixed by the constructor through mode. The int constructor sets
 * mode 2 and puts a 131-byte buffer in data, the LayoutTarget constructor sets mode 0 and keeps
 * that object, and the no-arg constructor sets mode 1 and resets position and coordinate. In the
 * buffer use, appendBytes treats coordinate as the write index. In the layout use, the positioning
 * methods cast data to OrientationMeasurer and set coordinate and position from a view's measured
 * edges.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import android.view.View;

import java.util.Arrays;

public final class AnchorInfo {
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    /**
     * Set once by each constructor and read by reset and toString; only mode 1 gets the full reset
     * and the field listing.
     */
    public final int mode;
    public int position;
    /**
     * Holds a byte[] in mode 2 and a LayoutTarget in mode 0; the positioning methods cast it to
     * OrientationMeasurer, so they need it to be one.
     */
    public Object data;

    public AnchorInfo(int position) {
        this.mode = 2;
        this.position = position;
        byte[] bytes = new byte[131];
        this.data = bytes;
        bytes[2] = 1;
    }

    public AnchorInfo(LayoutTarget obj) {
        this.mode = 0;
        this.data = obj;
    }

    public AnchorInfo() {
        this.mode = 1;
        reset();
    }

    public void appendBytes(int offset, int limit, byte[] bytes) {
        // Nothing is written unless layoutFromEnd is set, and the int constructor leaves it false,
        // so it must be set before appending.
        if (!this.layoutFromEnd) {
            return;
        }
        int length = limit - offset;
        byte[] buffer = (byte[]) this.data;
        int capacity = buffer.length;
        int coordinate = this.coordinate;
        // Grows to twice the needed size when the copy would run past the end: capacity 131,
        // coordinate 130 and length 5 need 135, so the buffer becomes 270 bytes.
        if (capacity < coordinate + length) {
            this.data = Arrays.copyOf(buffer, (coordinate + length) * 2);
        }
        // Reads this.data again because the branch above may have replaced the array.
        System.arraycopy(bytes, offset, (byte[]) this.data, this.coordinate, length);
        this.coordinate += length;
    }

    public void resetCoordinate() {
        this.coordinate = this.layoutFromEnd ? ((OrientationMeasurer) this.data).getEndAfterPadding() : ((OrientationMeasurer) this.data).getStartAfterPadding();
    }

    public void assignFromView(View view, int position) {
        if (this.layoutFromEnd) {
            int decoratedEnd = ((OrientationMeasurer) this.data).getDecoratedEnd(view);
            // From the end, the view's decorated end is shifted by the total space change; from
            // the start, the decorated start is used as it is.
            this.coordinate = ((OrientationMeasurer) this.data).getTotalSpaceChange() + decoratedEnd;
        } else {
            this.coordinate = ((OrientationMeasurer) this.data).getDecoratedStart(view);
        }
        this.position = position;
    }

    public void assignFromViewKeepBounds(View view, int position) {
        int spaceChange = ((OrientationMeasurer) this.data).getTotalSpaceChange();
        // A zero or positive space change uses the plain assignment; the clamping below runs only
        // when the space shrank.
        if (spaceChange >= 0) {
            assignFromView(view, position);
            return;
        }
        this.position = position;
        if (this.layoutFromEnd) {
            // endOffset is how far the view's end, corrected for the space change, sits before the
            // padded end, and coordinate becomes that corrected end. Example: end after padding
            // 1000, space change -50 and decorated end 900 give endOffset 150 and coordinate 850;
            // with measurement 900 and both starts at 0, the estimated start is -50, startOffset
            // is -50, and coordinate moves forward by min(150, 50) to 900.
            int endOffset = ((OrientationMeasurer) this.data).getEndAfterPadding() - spaceChange - ((OrientationMeasurer) this.data).getDecoratedEnd(view);
            this.coordinate = ((OrientationMeasurer) this.data).getEndAfterPadding() - endOffset;
            if (endOffset > 0) {
                int measurement = ((OrientationMeasurer) this.data).getDecoratedMeasurement(view);
                int estimatedStart = this.coordinate - measurement;
                int start = ((OrientationMeasurer) this.data).getStartAfterPadding();
                // The padded start is lowered by however far the view's current start already lies
                // before it, so a view already cut off at the start does not count as extra
                // overflow.
                int startOffset = estimatedStart - (Math.min(((OrientationMeasurer) this.data).getDecoratedStart(view) - start, 0) + start);
                if (startOffset < 0) {
                    int current = this.coordinate;
                    this.coordinate = Math.min(endOffset, -startOffset) + current;
                    return;
                }
            }
        } else {
            int decoratedStart = ((OrientationMeasurer) this.data).getDecoratedStart(view);
            int startOffset = decoratedStart - ((OrientationMeasurer) this.data).getStartAfterPadding();
            this.coordinate = decoratedStart;
            // Coordinate is pulled back only when the view starts after the padded start and its
            // estimated end runs past the padded end, and by at most startOffset, so it never goes
            // below the padded start.
            if (startOffset > 0) {
                int estimatedEnd = ((OrientationMeasurer) this.data).getDecoratedMeasurement(view) + decoratedStart;
                int endOffset = ((OrientationMeasurer) this.data).getEndAfterPadding() - spaceChange - ((OrientationMeasurer) this.data).getDecoratedEnd(view);
                int remaining = ((OrientationMeasurer) this.data).getEndAfterPadding() - Math.min(0, endOffset) - estimatedEnd;
                if (remaining < 0) {
                    this.coordinate -= Math.min(startOffset, -remaining);
                }
            }
        }
    }

    public boolean consumeScroll(int amount) {
        // Acts only when layoutFromEnd is set: it subtracts the amount, clears that flag, marks
        // the anchor valid and returns true.
        if (!this.layoutFromEnd) {
            return false;
        }
        this.coordinate -= amount;
        this.layoutFromEnd = false;
        this.valid = true;
        return true;
    }

    public void offsetPosition(int amount) {
        // The flag is only set here, never cleared: a positive amount sets it, and zero or a
        // negative amount leaves it as it was.
        this.layoutFromEnd |= amount > 0;
        this.position += amount;
    }

    public void reset() {
        // Mode 1 also sets position to -1 and coordinate to Integer.MIN_VALUE; other modes clear
        // only the two flags.
        switch (mode) {
            case 1:
                this.position = -1;
                this.coordinate = Integer.MIN_VALUE;
                this.layoutFromEnd = false;
                this.valid = false;
                return;
            default:
                this.layoutFromEnd = false;
                this.valid = false;
                return;
        }
    }

    public void validatePosition(int position) {
        boolean layoutFromEnd = this.layoutFromEnd;
        boolean matches = true;
        // Guava's checkArgument throws IllegalArgumentException if layoutFromEnd is already set,
        // before any field changes.
        Preconditions.checkArgument(!layoutFromEnd);
        if (position != this.position) {
            matches = false;
        }
        // layoutFromEnd ends true only when the given position equals the stored one; on a match
        // coordinate becomes 3 and valid is cleared, otherwise both keep their values.
        this.layoutFromEnd = matches;
        if (matches) {
            this.coordinate = 3;
            this.valid = false;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return StringBuilderUtils.appendLast(new StringBuilder("AnchorInfo{mPosition=").append(position).append(", mCoordinate=").append(coordinate)
                        .append(", mLayoutFromEnd=").append(layoutFromEnd).append(", mValid="), valid, '}');
            default:
                return super.toString();
        }
    }
}
