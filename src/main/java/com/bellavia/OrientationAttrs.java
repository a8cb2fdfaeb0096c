package com.bellavia;

/**
 * Holds a one-element attribute id array containing only android.R.attr.orientation.
 */
public abstract class OrientationAttrs {
    public static final int[] orientationAttrIds = {android.R.attr.orientation};
}
