/*
 * Base layout container that marks its child widgets for re-measurement and measures one widget at
 * a time through a measurer it borrows from its parent. It fills one reused MeasureRequest, passes
 * it to that measurer and copies the measured size and baseline onto the widget.
 */
package com.bellavia;

public abstract class FlowConstraintLayout extends ConstraintContainer {
    public Measurer dependencyCache = null;
    public int horizontalStyle = 0;
    public int verticalStyle = 0;
    public int wrapMode = 0;
    public int firstHorizontalBias = 0;
    public int firstVerticalBias = 0;
    public int maxElementsWrap = 0;
    public boolean needsSorting = false;
    public int lastRowSize = 0;
    public int lastColumnSize = 0;
    public final MeasureRequest measurer = new MeasureRequest();

    @Override
    public final void markChildrenDirty() {
        // Only the first widgetsCount slots of widgets are live; null slots in that range are
        // skipped.
        for (int i = 0; i < this.widgetsCount; i++) {
            ConstraintSolverNode widget = this.widgets[i];
            if (widget != null) {
                widget.dirty = true;
            }
        }
    }

    public abstract void layoutSize(int i, int i2, int i3, int i4);

    public final void measureWidget(ConstraintSolverNode widget, LayoutConstraint layoutConstraint, int i, LayoutConstraint layoutConstraint2, int i2) {
        Measurer measurer;
        // walk up the parents until a measurer is found
        while (true) {
            measurer = this.dependencyCache;
            if (measurer != null || this.parent == null) {
                break;
            } else {
                this.dependencyCache = ((ConstrainedWidget) this.parent).measurer;
            }
        }
        // The same MeasureRequest is overwritten on every call, so its results must be copied onto
        // the widget before the next measureWidget call.
        MeasureRequest measureRequest = this.measurer;
        measureRequest.horizontalBehavior = layoutConstraint;
        measureRequest.verticalBehavior = layoutConstraint2;
        measureRequest.horizontalDimension = i;
        measureRequest.verticalDimension = i2;
        measurer.measure(widget, measureRequest);
        // Width, height, the baseline flag and the baseline distance are all taken from the
        // request after measure returns.
        widget.setWidth(measureRequest.measuredWidth);
        widget.setHeight(measureRequest.measuredHeight);
        widget.hasBaseline = measureRequest.measuredHasBaseline;
        widget.setBaselineDistance(measureRequest.measuredBaseline);
    }
}
