/*
 * Declares paired float conversions named toPx and toDp.
 */
package com.bellavia;

public interface FloatConverter {
    float toPx(float value);

    float toDp(float value);
}
