package com.bellavia;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Mutable bag of sizes, flags, constraint lists, extras and tags. The no-argument constructor
 * fills it with starting values, and copyFrom overwrites every field from a RenderConfig. Fields
 * are paired with RenderConfig members one to one, in the order copyFrom lists them, even where
 * the names do not match.
 */
public class ConstraintsBuilder {
    public AlignmentPreference alignment;
    public FrozenList baselineConstraint;
    public FrozenList bottomConstraint;
    public FrozenList centerConstraint;
    public boolean enabled;
    public HashMap extras;
    public boolean flag;
    public int height;
    public int horizontalDelay;
    public FrozenList leftConstraint;
    public int maxHeight;
    public int maxWidth;
    public int minHeight;
    public int minWidth;
    public FrozenList rightConstraint;
    public FrozenList shapeConstraint;
    public HashSet tags;
    public FrozenList topConstraint;
    public FrozenList transformConstraint;
    public int verticalDelay;
    public boolean visible;
    public int width;

    /**
     * Every int field starts at Integer.MAX_VALUE and every boolean starts true. All list fields
     * share the single ArrayFrozenList.EMPTY instance, and the map and set start new and empty.
     */
    public ConstraintsBuilder() {
        this.width = Integer.MAX_VALUE;
        this.height = Integer.MAX_VALUE;
        this.minWidth = Integer.MAX_VALUE;
        this.minHeight = Integer.MAX_VALUE;
        this.maxWidth = Integer.MAX_VALUE;
        this.maxHeight = Integer.MAX_VALUE;
        this.visible = true;
        this.enabled = true;
        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
        ArrayFrozenList emptyList = ArrayFrozenList.EMPTY;
        this.leftConstraint = emptyList;
        this.rightConstraint = emptyList;
        this.topConstraint = emptyList;
        this.bottomConstraint = emptyList;
        this.baselineConstraint = emptyList;
        this.horizontalDelay = Integer.MAX_VALUE;
        this.verticalDelay = Integer.MAX_VALUE;
        this.centerConstraint = emptyList;
        this.alignment = AlignmentPreference.DEFAULT;
        this.transformConstraint = emptyList;
        this.flag = true;
        this.shapeConstraint = emptyList;
        this.extras = new HashMap();
        this.tags = new HashSet();
    }

    public final void copyFrom(RenderConfig renderConfig) {
        this.width = renderConfig.widthPx;
        this.height = renderConfig.heightPx;
        this.minWidth = renderConfig.paddingStart;
        this.minHeight = renderConfig.paddingEnd;
        this.maxWidth = renderConfig.marginTop;
        this.maxHeight = renderConfig.marginBottom;
        this.visible = renderConfig.animated;
        this.enabled = renderConfig.visible;
        this.rightConstraint = renderConfig.subtitleColor;
        this.leftConstraint = renderConfig.titleColor;
        this.topConstraint = renderConfig.borderColor;
        this.bottomConstraint = renderConfig.backgroundColor;
        this.baselineConstraint = renderConfig.textStyle;
        this.horizontalDelay = renderConfig.gravity;
        this.verticalDelay = renderConfig.maxLines;
        this.centerConstraint = renderConfig.iconTint;
        this.alignment = renderConfig.layoutParams;
        this.transformConstraint = renderConfig.cornerRadius;
        this.flag = renderConfig.clipToBounds;
        this.shapeConstraint = renderConfig.elevation;
        // The set and map are copied, so later changes on either side do not reach the other. A
        // null listener or extras value makes these copies throw a NullPointerException.
        this.tags = new HashSet(renderConfig.listener);
        this.extras = new HashMap(renderConfig.extras);
    }

    /**
     * This constructor sets nothing, so ints stay 0, booleans false, and object fields, including
     * extras and tags, stay null.
     */
    public ConstraintsBuilder(int i) {
    }
}
