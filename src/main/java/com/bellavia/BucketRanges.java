/*
 * Holds six shared integer ranges that together span 0 to 30 in steps of five.
 */
package com.bellavia;

import kotlin.ranges.IntRange;

public abstract class BucketRanges {
    public static final IntRange range0to5;
    public static final IntRange range5to10;
    public static final IntRange range10to15;
    public static final IntRange range15to20;
    public static final IntRange range20to25;
    public static final IntRange range25to30;

    static {
        // IntRange bounds are inclusive at both ends, so neighbouring ranges share an endpoint: 5
        // lies in both range0to5 and range5to10.
        range0to5 = new IntRange(0, 5);
        range5to10 = new IntRange(5, 10);
        range10to15 = new IntRange(10, 15);
        range15to20 = new IntRange(15, 20);
        range20to25 = new IntRange(20, 25);
        range25to30 = new IntRange(25, 30);
    }
}
