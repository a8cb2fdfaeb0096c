/*
 * Links the widgets named by the referenced ids into a vertical chain in the shared constraint
 * state, in iteration order. Each call first clears the old vertical links. It then gives the
 * first widget a top link, joins each neighbouring pair both ways, sets optional per-id weights
 * and gives the final widget a bottom link. Bias and chain style go on the first widget. For ids
 * A, B, C the result is start to A, A with B, B with C, C to end.
 */
package com.bellavia;

import java.util.Iterator;

public final class ConstraintChainApplier extends BaseChartView {
    @Override
    public void apply() {
        // previous trails the loop by one widget. last is set only on the first pass, so after the
        // loop it holds the head of the chain, not its tail.
        ConstraintWidget previous = null;
        ConstraintWidget last = null;
        ConstraintWidget currentWidget;
        String currentWidgetId;
        float result;
        Object obj;
        Iterator iterator;
        // Vertical constraints are cleared first, so links from an earlier apply never mix with new
        // ones; horizontal constraints are kept.
        for (iterator = this.referencedIds.iterator(); iterator.hasNext(); ) {
            this.state.constraints(iterator.next()).clearVertical();
        }
        iterator = this.referencedIds.iterator();
        while (iterator.hasNext()) {
            Object id = iterator.next();
            currentWidget = this.state.constraints(id);
            // Head of the chain: firstStart wins over firstEndValue. With neither set, the head is
            // tied top-to-top to target 0, using the padding and margin looked up for its own id.
            if (last == null) {
                obj = this.firstStart;
                if (obj != null) {
                    currentWidget.topToTop(obj);
                    currentWidget.margin(this.startMargin).goneMargin(this.startTarget);
                } else {
                    Object firstEnd = this.firstEndValue;
                    if (firstEnd != null) {
                        currentWidget.lastConstraint = ConstraintType.TOP_TO_BOTTOM;
                        currentWidget.topToBottomTarget = firstEnd;
                        currentWidget.margin(this.startMargin).goneMargin(this.startTarget);
                    } else {
                        currentWidgetId = currentWidget.key.toString();
                        currentWidget.topToTop(0);
                        currentWidget.marginOf(this.getPadding(currentWidgetId)).goneMarginOf(this.getMargin(currentWidgetId));
                    }
                }
                last = currentWidget;
            }
            // Skipped on the first pass. After that, each pair gets a link on both sides, so the
            // chain can be walked from either end, with margins looked up by each widget's own id.
            if (previous != null) {
                String previousWidgetId = previous.key.toString();
                currentWidgetId = currentWidget.key.toString();
                obj = currentWidget.key;
                previous.lastConstraint = ConstraintType.BOTTOM_TO_TOP;
                previous.bottomToTopTarget = obj;
                previous.marginOf(this.getScale(previousWidgetId)).goneMarginOf(this.getOffset(previousWidgetId));
                obj = previous.key;
                currentWidget.lastConstraint = ConstraintType.TOP_TO_BOTTOM;
                currentWidget.topToBottomTarget = obj;
                currentWidget.marginOf(this.getPadding(currentWidgetId)).goneMarginOf(this.getMargin(currentWidgetId));
            }
            // -1 marks no weight. A missing key, or a stored -1, leaves verticalWeight as it was.
            String key = id.toString();
            if (this.labelColors.containsKey(key)) {
                result = (Float) this.labelColors.get(key);
            } else {
                result = -1.0f;
            }
            if (result != -1.0f) {
                currentWidget.verticalWeight = result;
            }
            previous = currentWidget;
        }
        // previous now holds the tail; null means referencedIds was empty and none of this runs.
        // lastEndValue wins over lastStartValue, and with neither set the tail gets a
        // bottom-to-bottom link to target 0.
        if (previous != null) {
            obj = this.lastEndValue;
            if (obj != null) {
                previous.lastConstraint = ConstraintType.BOTTOM_TO_TOP;
                previous.bottomToTopTarget = obj;
                previous.margin(this.endMargin).goneMargin(this.endTarget);
            } else {
                obj = this.lastStartValue;
                if (obj != null) {
                    previous.bottomToBottom(obj);
                    previous.margin(this.endMargin).goneMargin(this.endTarget);
                } else {
                    currentWidgetId = previous.key.toString();
                    previous.bottomToBottom(0);
                    previous.marginOf(this.getScale(currentWidgetId)).goneMarginOf(this.getOffset(currentWidgetId));
                }
            }
        }
        // A bias of exactly 0.5 is not written, so the widget keeps the bias it had. Any mode
        // other than the three listed leaves the chain style unchanged.
        if (last != null) {
            result = this.alignment;
            if (result != 0.5f) {
                last.verticalBias = result;
            }
            switch (this.layoutMode) {
                case SPREAD:
                    last.verticalChainStyle = 0;
                    return;
                case SPREAD_INSIDE:
                    last.verticalChainStyle = 1;
                    return;
                case PACKED:
                    last.verticalChainStyle = 2;
                    return;
                default:
                    break;
            }
        }
    }

    public ConstraintChainApplier(ConstraintLayoutState2 state, HelperType helperType) {
        super(state, helperType);
    }

}
