/*
 * Holds the six BucketRanges ranges, range0to5 through range25to30 in that order, as a fixed-size
 * list backed by an array.
 */
package com.bellavia;

import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.collections.ArraysKt;

public abstract class EtaTemplates {
    public static final List<IntRange> ranges = ArraysKt.asList(new IntRange[]{BucketRanges.range0to5, BucketRanges.range5to10, BucketRanges.range10to15, BucketRanges.range15to20, BucketRanges.range20to25, BucketRanges.range25to30});
}
