/*
 * Collects an upstream flow by giving it a StateSelectingFlow collector built from the downstream
 * collector, the shared transform and a variant number taken from mode. Each collect call creates
 * a new wrapping collector, so the source can be collected many times, each time with its own
 * collector. The result is the coroutine suspension marker when upstream suspends and Unit
 * otherwise, which is how a suspending Kotlin function that returns nothing reports its outcome.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ObservableSource implements Flow {
    /**
     * Variant number passed on to StateSelectingFlow. Values 0 through 28 pass through unchanged,
     * and any other value, negatives included, is sent as 29.
     */
    public final int mode;
    /**
     * Held under the plain Flow interface. The constructor accepts only a StateFlow, so the value
     * stored here is always a StateFlow.
     */
    public final Flow upstream;
    /**
     * Shared by every collector this source creates and passed unchanged to each
     * StateSelectingFlow.
     */
    public final ValueHolder transform;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Every case has the same body and differs only in the number given to StateSelectingFlow.
        // For example, mode 5 collects with variant 5, while mode 30 or -1 falls to default and
        // uses 29.
        switch (mode) {
            case 0: {
                // The new collector sits between upstream and the downstream collector. What it
                // passes downstream depends on StateSelectingFlow, the transform and the variant.
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 0), continuation);
                // COROUTINE_SUSPENDED must be passed back as is so the caller suspends too. Any
                // other result means upstream finished, which is reported as Unit.
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 1: {
                // Differs from case 0 only in the variant number, and the same holds for every
                // numbered case below.
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 1), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 2: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 2), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 3: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 3), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 4: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 4), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 5: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 5), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 6: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 6), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 7: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 7), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 8: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 8), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 9: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 9), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 10: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 10), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 11: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 11), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 12: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 12), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 13: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 13), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 14: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 14), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 15: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 15), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 16: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 16), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 17: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 17), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 18: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 18), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 19: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 19), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 20: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 20), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 21: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 21), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 22: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 22), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 23: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 23), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 24: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 24), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 25: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 25), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 26: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 26), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 27: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 27), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 28: {
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 28), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            // Handles 29 itself and every value outside 0..28.
            default: {
                // The default hard-codes 29 instead of passing mode, so StateSelectingFlow never
                // sees a value outside 0..29.
                Object object = upstream.collect(new StateSelectingFlow(collector, transform, 29), continuation);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
        }
    }

    /**
     * upstream is stored under its Flow type, and collect uses only that interface.
     */
    public ObservableSource(StateFlow upstream, ValueHolder transform, int mode) {
        // mode is stored without a range check; out-of-range values are handled by the default
        // branch in collect.
        this.mode = mode;
        this.upstream = upstream;
        this.transform = transform;
    }
}
