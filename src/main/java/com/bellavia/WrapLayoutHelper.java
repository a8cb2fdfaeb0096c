/*
 * A flow layout that sizes itself from its padding plus its first widget and, when solving,
 * centers that first widget inside itself. layoutSize picks the size from the measure modes and
 * marks sorting as needed when there is a widget; apply adds the four side connections.
 */
package com.bellavia;

public final class WrapLayoutHelper extends FlowConstraintLayout {
    @Override
    public final void layoutSize(int widthMode, int widthSize, int heightMode, int heightSize) {
        int width;
        int contentWidth = this.leftPadding + this.rightPadding;
        int contentHeight = this.topPadding + this.bottomPadding;
        if (this.widgetCount > 0) {
            contentWidth += this.widgets[0].getWidth();
            contentHeight += this.widgets[0].getHeight();
        }
        // Example: padding of 8 and 8 and a first widget 100 wide give 116; with minWidth 50 the
        // minimum stays 116, and an AT_MOST limit of 90 then gives a width of 90.
        int minimumWidth = Math.max(this.minWidth, contentWidth);
        int minimumHeight = Math.max(this.minHeight, contentHeight);
        int height = 0;
        // 1073741824, Integer.MIN_VALUE and 0 match Android's MeasureSpec EXACTLY, AT_MOST and
        // UNSPECIFIED; any other width mode gives 0, and the height stays 0 for the same case.
        if (widthMode == 1073741824) {
            width = widthSize;
        } else if (widthMode == Integer.MIN_VALUE) {
            width = Math.min(minimumWidth, widthSize);
        } else if (widthMode == 0) {
            width = minimumWidth;
        } else {
            width = 0;
        }
        if (heightMode == 1073741824) {
            height = heightSize;
        } else if (heightMode == Integer.MIN_VALUE) {
            height = Math.min(minimumHeight, heightSize);
        } else if (heightMode == 0) {
            height = minimumHeight;
        }
        this.lastRowSize = width;
        this.lastColumnSize = height;
        setWidth(width);
        setHeight(height);
        this.needsSorting = this.widgetCount > 0;
    }

    @Override
    public final void apply(ConstraintSystem constraintSystem, boolean optimize) {
        super.apply(constraintSystem, optimize);
        if (this.widgetCount > 0) {
            ConstraintSolverNode constraintSolverNode = this.widgets[0];
            constraintSolverNode.reset();
            // With biases of 0.5 and each side tied with no margin to the same side of this
            // helper, the widget is centered; widgets after the first get no connections here.
            constraintSolverNode.horizontalBias = 0.5f;
            constraintSolverNode.verticalBias = 0.5f;
            AnchorSide left = AnchorSide.LEFT;
            constraintSolverNode.connect(left, this, left, 0);
            AnchorSide right = AnchorSide.RIGHT;
            constraintSolverNode.connect(right, this, right, 0);
            AnchorSide top = AnchorSide.TOP;
            constraintSolverNode.connect(top, this, top, 0);
            AnchorSide bottom = AnchorSide.BOTTOM;
            constraintSolverNode.connect(bottom, this, bottom, 0);
        }
    }
}
