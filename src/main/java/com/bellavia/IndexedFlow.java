/*
 * Flow that forwards collection to an upstream flow, wrapping the downstream collector in a
 * FlowSource2 tagged with this flow's variant number and the shared transform. The variant only
 * picks which integer the wrapper receives; every branch of collect is otherwise identical.
 * Collection ends with Unit unless upstream suspends, in which case the suspension marker is
 * handed back so the caller suspends too.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexedFlow implements CollectableFlow {

    /**
     * Selects the tag given to each FlowSource2: values 0 to 28 pass through unchanged and any
     * other value becomes 29.
     */
    public final int variant;
    /**
     * Declared as CollectableFlow while the constructor takes a Dispatcher2, so any Dispatcher2
     * passed in is used here purely as a CollectableFlow.
     */
    public final CollectableFlow upstream;
    /**
     * Passed unchanged to every wrapper collector this flow creates; this class never calls it
     * directly.
     */
    public final FlowTransform transform;

    /**
     * Argument order differs from field order: upstream first, transform second, variant last.
     */
    public IndexedFlow(Dispatcher2 upstream, FlowTransform transform, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.transform = transform;
    }

    /**
     * Each call builds a fresh FlowSource2 around the given collector, so separate collections
     * share the upstream and the transform but no wrapper state.
     */
    @Override
    public final Object collect(FlowCollector flowCollector4, Continuation continuation) {
        switch (this.variant) {
            // Variant 0 wraps the collector with tag 0; cases 1 to 28 below differ only in the tag
            // they pass.
            case 0: {
                // Upstream emits into this wrapper, which alone holds the downstream collector, so
                // whatever reaches flowCollector4 goes through FlowSource2.
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 0);
                Object result = this.upstream.collect(collector, continuation);
                // Any result other than the suspension marker is replaced by Unit, since this flow
                // reports only completion; the marker must pass through unchanged, or the
                // coroutine machinery would treat collection as already finished.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 1);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 2);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 3);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 4);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 5);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 6);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 7: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 7);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 8: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 8);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 9: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 9);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 10: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 10);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 11: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 11);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 12: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 12);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 13: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 13);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 14: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 14);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 15: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 15);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 16: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 16);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 17: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 17);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 18: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 18);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 19: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 19);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 20: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 20);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 21: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 21);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 22: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 22);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 23: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 23);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 24: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 24);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 25: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 25);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 26: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 26);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 27: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 27);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 28: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 28);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Reached for negative variants and for any value of 29 or more; for example, variant
            // 35 and variant -1 both tag the wrapper with 29 and behave exactly like variant 29.
            default: {
                FlowSource2 collector = new FlowSource2(flowCollector4, this.transform, 29);
                Object result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
