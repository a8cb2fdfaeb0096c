/*
 * A Flow that sits on top of a source flow. When collected, it wraps the downstream collector in a
 * MappingFlowCollector, which carries the ValueHolder and SubscriptionViewModel, then collects the
 * source through that wrapper. The variant field only picks the mode number passed to the wrapper.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DispatchingFlow implements Flow {
    public final int variant;

    public final Flow source;

    public final ValueHolder valueHolder;

    public final SubscriptionViewModel viewModel;

    public DispatchingFlow(Dispatcher2 dispatcher2, ValueHolder valueHolder, SubscriptionViewModel subscriptionViewModel, int i) {
        this.variant = i;
        this.source = dispatcher2;
        this.valueHolder = valueHolder;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector2, Continuation continuation) {
        // Variant 0 passes mode 0, and any other variant passes mode 1.
        switch (this.variant) {
            case 0:
                SubscriptionViewModel subscriptionViewModel = this.viewModel;
                Object result = this.source.collect(new MappingFlowCollector(flowCollector2, this.valueHolder, subscriptionViewModel, 0), continuation);
                // Passes COROUTINE_SUSPENDED back so the caller's coroutine suspends, and
                // otherwise reports completion with Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                SubscriptionViewModel subscriptionViewModel2 = this.viewModel;
                Object result2 = this.source.collect(new MappingFlowCollector(flowCollector2, this.valueHolder, subscriptionViewModel2, 1), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
