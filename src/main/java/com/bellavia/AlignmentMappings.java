/*
 * Maps alignment edges to bias constants once, during class initialization. TOP, BOTTOM and CENTER
 * map to the left, right and centered horizontal biases, and callers read them through the shared
 * horizontalBiases map.
 */
package com.bellavia;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AlignmentMappings {

    public static final Object horizontalBiases = MapsKt.I(new Pair(AlignmentEdge.TOP, ViewUtils3.LEFT_BIAS), new Pair(AlignmentEdge.BOTTOM, ViewUtils3.RIGHT_BIAS), new Pair(AlignmentEdge.CENTER, ViewUtils3.CENTER_HORIZONTAL_BIAS));

    static {
        // This map is built but never stored.
        MapsKt.I(new Pair(AlignmentEdge.LEFT, ViewUtils3.TOP_BIAS), new Pair(AlignmentEdge.RIGHT, ViewUtils3.BOTTOM_BIAS), new Pair(AlignmentEdge.CENTER, ViewUtils3.CENTER_VERTICAL_BIAS));
    }
}
