/*
 * Pairs each horizontal edge alignment with the content alignment of the same name (LEFT, RIGHT,
 * CENTER) and keeps the helper's result in alignmentMap once the class loads.
 */
package com.bellavia;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AlignmentMaps {
    public static final Object alignmentMap = MapsKt.I(new Pair(EdgeAlignment.LEFT, ContentAlignment.left), new Pair(EdgeAlignment.RIGHT, ContentAlignment.right), new Pair(EdgeAlignment.CENTER, ContentAlignment.center));

    static {
        // The vertical pairs (TOP, BOTTOM, CENTER) go through the same helper.
        MapsKt.I(new Pair(EdgeAlignment.TOP, ContentAlignment.top), new Pair(EdgeAlignment.BOTTOM, ContentAlignment.bottom), new Pair(EdgeAlignment.CENTER, ContentAlignment.center));
    }
}
