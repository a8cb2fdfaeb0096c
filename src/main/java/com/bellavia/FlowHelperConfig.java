package com.bellavia;

import java.util.HashMap;

/**
 * Holds flow-layout settings for a constraint helper and pushes them onto a lazily created
 * FlowWidget. Each field starts at a sentinel default: -1, 0, 2 or 0.5f depending on the field.
 * apply copies a field onto the widget only when it differs from that default, so untouched
 * settings keep the widget's own values. orientation and wrapMode are the exceptions and are
 * always copied. apply first makes sure the widget exists, then applies the base settings, the
 * flow fields, and finally the references.
 */
public final class FlowHelperConfig extends HelperReference {
    public HashMap chainElements;
    public FlowWidget flowWidget;
    public HashMap horizontalChains;
    public HashMap verticalChains;
    /**
     * Sentinels: the -1 fields and maxElements mean unset; the 0 gap, margin and style fields mean
     * unset; align uses 2 and the float biases use 0.5f as their default.
     */
    public int wrapMode = 0;
    public int firstHorizontalStyle = -1;
    public int firstVerticalStyle = -1;
    public int lastHorizontalStyle = -1;
    public int horizontalBias = -1;
    public int verticalBias = -1;
    public int verticalGap = -1;
    public int horizontalAlign = 2;
    public int verticalAlign = 2;
    public int verticalStyle = 0;
    public int horizontalStyle = 0;
    public int horizontalGap = 0;
    public int verticalGapMargin = 0;
    public int horizontalMargin = 0;
    public int verticalMargin = 0;
    public int maxElements = -1;
    public int orientation = 0;
    public float firstHorizontalBias = 0.5f;
    public float lastHorizontalBias = 0.5f;
    public float firstVerticalBias = 0.5f;
    public float lastVerticalBias = 0.5f;

    public FlowHelperConfig(ConstraintLayoutState2 constraintLayoutState2, HelperKind helperKind) {
        super(constraintLayoutState2, helperKind);
        // orientation stays 0 unless the kind is VERTICAL_FLOW, which sets it to 1.
        if (helperKind == HelperKind.VERTICAL_FLOW) {
            this.orientation = 1;
        }
    }

    @Override // com.bellavia.HelperReference
    public final void apply() {
        // Creates flowWidget on first use; without this, the writes below would hit a null widget
        // on the first apply.
        getHelperWidget();
        applyBase(this.flowWidget);
        FlowWidget widget = this.flowWidget;
        // orientation and wrapMode are copied even at their default 0, so they always overwrite
        // the widget.
        widget.orientation = this.orientation;
        widget.wrapMode = this.wrapMode;
        int i = this.maxElements;
        if (i != -1) {
            widget.maxElements = i;
        }
        int i2 = this.horizontalGap;
        // A gap, margin or style of 0 is treated as unset, so an explicit 0 cannot override a
        // nonzero widget value; for example, horizontalGap 0 leaves the widget's gap as it was.
        if (i2 != 0) {
            widget.horizontalGap = i2;
        }
        int i3 = this.horizontalMargin;
        if (i3 != 0) {
            widget.horizontalMargin = i3;
        }
        int i4 = this.verticalGapMargin;
        if (i4 != 0) {
            widget.verticalGapMargin = i4;
        }
        int i5 = this.verticalMargin;
        if (i5 != 0) {
            widget.verticalMargin = i5;
        }
        int i6 = this.horizontalStyle;
        if (i6 != 0) {
            widget.horizontalStyle = i6;
        }
        int i7 = this.verticalStyle;
        if (i7 != 0) {
            widget.verticalStyle = i7;
        }
        // primaryBias and secondaryBias come from the base class but follow the same rule: 0.5f
        // leaves the widget unchanged.
        float f = this.primaryBias;
        if (f != 0.5f) {
            widget.primaryBias = f;
        }
        float f2 = this.firstVerticalBias;
        if (f2 != 0.5f) {
            widget.firstVerticalBias = f2;
        }
        float f3 = this.lastVerticalBias;
        if (f3 != 0.5f) {
            widget.lastVerticalBias = f3;
        }
        float f4 = this.secondaryBias;
        if (f4 != 0.5f) {
            widget.secondaryBias = f4;
        }
        float f5 = this.firstHorizontalBias;
        if (f5 != 0.5f) {
            widget.firstHorizontalBias = f5;
        }
        float f6 = this.lastHorizontalBias;
        if (f6 != 0.5f) {
            widget.lastHorizontalBias = f6;
        }
        int i8 = this.verticalAlign;
        // 2 is the default for both align fields, so only other values reach the widget.
        if (i8 != 2) {
            widget.verticalAlign = i8;
        }
        int i9 = this.horizontalAlign;
        if (i9 != 2) {
            widget.horizontalAlign = i9;
        }
        int i10 = this.firstHorizontalStyle;
        // The style, int bias and verticalGap fields use -1 as unset, so 0 here is a real value
        // and is copied.
        if (i10 != -1) {
            widget.firstHorizontalStyle = i10;
        }
        int i11 = this.firstVerticalStyle;
        if (i11 != -1) {
            widget.firstVerticalStyle = i11;
        }
        int i12 = this.lastHorizontalStyle;
        if (i12 != -1) {
            widget.lastHorizontalStyle = i12;
        }
        int i13 = this.horizontalBias;
        if (i13 != -1) {
            widget.horizontalBias = i13;
        }
        int i14 = this.verticalBias;
        if (i14 != -1) {
            widget.verticalBias = i14;
        }
        int i15 = this.verticalGap;
        if (i15 != -1) {
            widget.verticalGap = i15;
        }
        // Runs after all widget fields are set, so it sees the finished configuration.
        applyReferences();
    }

    @Override // com.bellavia.HelperReference
    public final ConstraintContainer getHelperWidget() {
        // Creates the widget once; every later call returns the same instance.
        if (this.flowWidget == null) {
            this.flowWidget = new FlowWidget();
        }
        return this.flowWidget;
    }
}
