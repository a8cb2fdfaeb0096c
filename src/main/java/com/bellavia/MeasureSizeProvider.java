/*
 * Single-method callback that computes an int size from a MeasureInput and an int argument.
 */
package com.bellavia;

public interface MeasureSizeProvider {
    int computeSize(MeasureInput measureInput, int i);
}
