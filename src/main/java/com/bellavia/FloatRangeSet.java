/*
 * Contract for a float interval: membership tests, bounds, emptiness and its two ends.
 */
package com.bellavia;

public interface FloatRangeSet {
    boolean contains(float f);

    FloatBounds getBounds();

    boolean containsExclusive(float f);

    boolean isEmpty();

    float getStart();

    float getEnd();
}
