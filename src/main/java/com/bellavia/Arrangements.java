/*
 * Exposes Compose layout arrangements as static Java fields, several names per arrangement, read
 * through the Kotlin Arrangement object's INSTANCE.
 */
package com.bellavia;

import androidx.compose.foundation.layout.Arrangement;

/**
 * Compose's standard arrangements under the names the decompiled callers use.
 */
public final class Arrangements {
    /**
     * TOP, top and VERTICAL_TOP all hold the same Arrangement.Top value.
     */
    public static final Arrangement.Vertical TOP = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical VERTICAL_TOP = Arrangement.INSTANCE.getTop();
    /**
     * Start follows layout direction, so it places children at the left in left-to-right layouts
     * and at the right in right-to-left ones.
     */
    public static final Arrangement.Horizontal START = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal HORIZONTAL_START = Arrangement.INSTANCE.getStart();
    /**
     * Center is HorizontalOrVertical, so the one field fits both rows and columns.
     */
    public static final Arrangement.HorizontalOrVertical CENTER = Arrangement.INSTANCE.getCenter();
}
