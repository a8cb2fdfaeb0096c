/*
 * Attribute array holding the Android label and icon attributes, in that order.
 */
package com.bellavia;

public abstract class LabelIconAttrs {
    public static final int[] ATTRS = {android.R.attr.label, android.R.attr.icon};
}
