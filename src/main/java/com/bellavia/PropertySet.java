/*
 * Holds per-widget transform and display values for a ConstraintWidget, with Float.NaN marking a
 * float property as unset. The copy constructor copies the frame and the integer fields directly,
 * then copyFrom copies every float property, pivotMode and a fresh copy of each custom attribute.
 * The two static helpers append "name: value," lines to a StringBuilder, and the float helper
 * omits unset values.
 */
package com.bellavia;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.Collection;
import java.util.HashMap;

public final class PropertySet {
    /**
     * Keyed by each attribute's prefix. copyFrom refills it with new ColorSpanInfo objects, so a
     * copy does not share attribute objects with its source.
     */
    public final HashMap customAttributes;
    public float pivotAlpha;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public ConstraintWidget frame = null;
    public int visibility = 0;
    public int mode = 0;
    public int alpha = 0;
    public int elevation = 0;
    /**
     * Translations start as NaN (unset), and both constructors also set the other float fields to
     * NaN.
     */
    public float translationX = Float.NaN;
    public float translationY = Float.NaN;
    public float translationZ = Float.NaN;
    public int pivotMode = 0;

    /**
     * Starts with every float unset, no custom attributes and the integer fields at 0.
     */
    public PropertySet(ConstraintWidget constraintSolverNode) {
        this.rotation = Float.NaN;
        this.rotationX = Float.NaN;
        this.rotationY = Float.NaN;
        this.scaleX = Float.NaN;
        this.scaleY = Float.NaN;
        this.pivotX = Float.NaN;
        this.pivotY = Float.NaN;
        this.pivotAlpha = Float.NaN;
        this.customAttributes = new HashMap();
        this.frame = constraintSolverNode;
    }

    /**
     * The frame, visibility, mode, alpha and elevation are copied here because copyFrom does not
     * touch them. copyFrom then copies the remaining fields.
     */
    public PropertySet(PropertySet propertySet) {
        this.rotation = Float.NaN;
        this.rotationX = Float.NaN;
        this.rotationY = Float.NaN;
        this.scaleX = Float.NaN;
        this.scaleY = Float.NaN;
        this.pivotX = Float.NaN;
        this.pivotY = Float.NaN;
        this.pivotAlpha = Float.NaN;
        this.customAttributes = new HashMap();
        this.frame = propertySet.frame;
        this.visibility = propertySet.visibility;
        this.mode = propertySet.mode;
        this.alpha = propertySet.alpha;
        this.elevation = propertySet.elevation;
        copyFrom(propertySet);
    }

    /**
     * Appends one entry, such as "alpha: 3," and a newline. Integers are always written, even when
     * the value is 0.
     */
    public static void appendIntField(int value, String name, StringBuilder sb) {
        sb.append(name);
        sb.append(": ");
        sb.append(value);
        sb.append(",\n");
    }

    /**
     * A NaN value appends nothing, so unset properties drop out. For example, scaleX 1.5 gives
     * "scaleX: 1.5," and a newline.
     */
    public static void appendFloatField(StringBuilder sb, String name, float value) {
        if (Float.isNaN(value)) {
            return;
        }
        sb.append(name);
        sb.append(": ");
        sb.append(value);
        sb.append(",\n");
    }

    public final void copyFrom(PropertySet propertySet) {
        // A null source leaves this object unchanged.
        if (propertySet != null) {
            this.translationX = propertySet.translationX;
            this.translationY = propertySet.translationY;
            this.translationZ = propertySet.translationZ;
            this.rotation = propertySet.rotation;
            this.rotationX = propertySet.rotationX;
            this.rotationY = propertySet.rotationY;
            this.scaleX = propertySet.scaleX;
            this.scaleY = propertySet.scaleY;
            this.pivotX = propertySet.pivotX;
            this.pivotY = propertySet.pivotY;
            this.pivotAlpha = propertySet.pivotAlpha;
            this.pivotMode = propertySet.pivotMode;
            HashMap hashMap = this.customAttributes;
            // Existing attributes are dropped first, so only the source's entries remain
            // afterwards.
            hashMap.clear();
            for (ColorSpanInfo colorSpanInfo : (Collection<ColorSpanInfo>) propertySet.customAttributes.values()) {
                String prefix = colorSpanInfo.prefix;
                ColorSpanInfo copy = new ColorSpanInfo();
                copy.intValue = Integer.MIN_VALUE;
                copy.floatValue = Float.NaN;
                copy.prefix = prefix;
                copy.type = colorSpanInfo.type;
                copy.intValue = colorSpanInfo.intValue;
                copy.floatValue = colorSpanInfo.floatValue;
                // Each copy is stored under its own prefix, whatever key the source used. Two
                // source entries with the same prefix collapse into one, and the later one wins.
                hashMap.put(prefix, copy);
            }
        }
    }
}
