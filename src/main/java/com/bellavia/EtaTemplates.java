package com.bellavia;

import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.collections.ArraysKt;

public abstract class EtaTemplates {
    /**
     * Holds six ranges in bucket order, so a list index equals the bucket index.
     */
    public static final List ranges = ArraysKt.asList(new IntRange[]{BucketRanges.first, BucketRanges.second, BucketRanges.third, BucketRanges.fourth, BucketRanges.fifth, BucketRanges.sixth});
}
