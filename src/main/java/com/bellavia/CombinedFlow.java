package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Flow whose collect behaviour is chosen by kind, wrapping a source flow together with two extra
 * objects whose types depend on that kind. Kind 0 combines source with first, treated as a second
 * flow, through collectAllFlows and the Function3 in second. Kinds 1 to 8 collect source through a
 * MultiModeFlowCollector given first, second and a mode number, and any other kind uses a
 * CollectorBranch. Each branch passes on the suspension marker if collection suspended and
 * otherwise returns Unit.
 */
public final class CombinedFlow implements Flow {
    /**
     * Values 0 to 8 have dedicated cases; anything else, including negatives, falls to the default
     * branch.
     */
    public final int kind;
    public final Flow source;
    /**
     * Cast to a kind-dependent type, e.g. a Flow for kind 0 or a CoroutineScope for kind 1; a
     * mismatched pairing throws ClassCastException only when collect runs.
     */
    public final Object first;
    /**
     * Also kind-dependent: a Function3 for kind 0, a Function1 for kind 1, a List for kind 5.
     */
    public final Object second;

    /**
     * The meaning of obj and obj2 depends on i, which later selects the branch in collect.
     */
    public CombinedFlow(Flow dataFlow, Object obj, Object obj2, int i) {
        this.kind = i;
        this.source = dataFlow;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector2, Continuation continuation) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        Flow dataFlow = this.source;
        switch (i) {
            case 0:
                Object objCollect = FlowUtils2.collectAllFlows(flowCollector2, continuation, WidgetDataInitializer.nullProvider, new AppSuspendLambda((Function3) obj, null), new Flow[]{dataFlow, (Flow) obj2});
                // COROUTINE_SUSPENDED is returned unchanged so the caller can resume later; any
                // finished result is replaced by Unit.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            case 1:
                // Kinds map to collector modes as follows: 1 gives 2, 2 gives 3, 3 gives 5, 4
                // gives 7, 5 gives 8, 6 gives 9, 7 gives 10 and 8 gives 11.
                Object objCollect2 = dataFlow.collect(new MultiModeFlowCollector(flowCollector2, (CoroutineScope) obj2, (Function1) obj, 2), continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
            case 2:
                // Kinds 2 and 3 require source to be an OrderHistoryFlow and kind 5 a MappedFlow2,
                // or the cast throws.
                Object objCollect3 = ((OrderHistoryFlow) dataFlow).collect(new MultiModeFlowCollector(flowCollector2, (AnalyticsTracker4) obj2, (AdobeAnalyticsTracker) obj, 3), continuation);
                return objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect3 : Unit.INSTANCE;
            case 3:
                Object objCollect4 = ((OrderHistoryFlow) dataFlow).collect(new MultiModeFlowCollector(flowCollector2, (RewardsCardFactory) obj2, (CacheEntry2) obj, 5), continuation);
                return objCollect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect4 : Unit.INSTANCE;
            case 4:
                Object objCollect5 = dataFlow.collect(new MultiModeFlowCollector(flowCollector2, (ValueHolder) obj2, (CheckoutViewModel2) obj, 7), continuation);
                return objCollect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect5 : Unit.INSTANCE;
            case 5:
                Object objCollect6 = ((MappedFlow2) dataFlow).collect(new MultiModeFlowCollector(flowCollector2, (ProfileViewModel2) obj2, (List) obj, 8), continuation);
                return objCollect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect6 : Unit.INSTANCE;
            case 6:
                Object objCollect7 = dataFlow.collect(new MultiModeFlowCollector(flowCollector2, (ValueHolder) obj2, (ExplainerViewModel) obj, 9), continuation);
                return objCollect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect7 : Unit.INSTANCE;
            case 7:
                Object objCollect8 = dataFlow.collect(new MultiModeFlowCollector(flowCollector2, (ValueHolder) obj2, (RewardsExplainerViewModel) obj, 10), continuation);
                return objCollect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect8 : Unit.INSTANCE;
            case 8:
                Object objCollect9 = dataFlow.collect(new MultiModeFlowCollector(flowCollector2, (ValueHolder) obj2, (ScanViewModel) obj, 11), continuation);
                return objCollect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect9 : Unit.INSTANCE;
            default:
                // The only branch that builds a CollectorBranch instead of a
                // MultiModeFlowCollector.
                Object objCollect10 = dataFlow.collect(new CollectorBranch(flowCollector2, (TokenProvider) obj2, (SessionDebugViewModel) obj), continuation);
                return objCollect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect10 : Unit.INSTANCE;
        }
    }
}
