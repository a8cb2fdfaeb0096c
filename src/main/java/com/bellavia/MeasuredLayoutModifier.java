/*
 * Layout measurer that publishes each incoming constraints value to a MutableStateFlow before
 * measuring its child, so awaitFrame can suspend until the flow wrapped in TimedFlow emits. The
 * flow starts at ConstraintsDefaults.DEFAULT before the first measure.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MeasuredLayoutModifier implements LayoutMeasurer, SizeProvider {
    public final MutableStateFlow state;

    public MeasuredLayoutModifier() {
        long j = ConstraintsDefaults.DEFAULT;
        this.state = CompoundButtonBindings.createState(new Constraints2(j));
    }

    @Override
    public final LayoutResult measure(MeasureContext measureScope, MeasurableChild measurable, long j) {
        Constraints2 constraints2 = new Constraints2(j);
        MutableStateFlow stateFlowHolder = this.state;
        // The constraints are stored before the child is measured, so the flow already holds this
        // pass's value.
        stateFlowHolder.setValue(constraints2);
        ScrollOffsetState measured = measurable.measure(j);
        return measureScope.layout(measured.clampedY, measured.clampedX, NoAlignmentLines.INSTANCE, new PlaceableAction(measured, 1));
    }

    @Override
    public final Object awaitFrame(BitmapSuspendContinuation bitmapSuspendContinuation) {
        return FlowKt.first(new TimedFlow(this.state, 15), bitmapSuspendContinuation);
    }
}
