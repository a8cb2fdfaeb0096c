/*
 * One-method contract mapping an input fraction to a transformed float value.
 */
package com.bellavia;

public interface FloatInterpolator {
    float transform(float fraction);
}
