/*
 * Runs one of five coroutine bodies against a shared RewardsViewModel, chosen by variant: 0
 * collects the session state flow, 1 loads achievements, 2 collects mapped settings changes, 3
 * loads rewards extras and picks the summer extra, and any other value runs the reload use case.
 * Each body is a two-state machine on label: 0 starts the suspending call, 1 resumes after it, and
 * any other label throws. Results become actions dispatched to the view model's state store.
 */
package com.bellavia;

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra;
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoadSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The resume point: 0 before the first step and 1 once the suspending call has started. Any
     * other value makes invokeSuspend throw.
     */
    public int label;
    // Selects which load step this lambda runs.
    public final int variant;
    public final RewardsViewModel viewModel;

    public LoadSuspendLambda(RewardsViewModel viewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies viewModel and variant into a new instance with a fresh label. The value argument
        // is ignored, and any variant above 3 becomes 4, which still takes the default branch.
        switch (variant) {
            case 0:
                return new LoadSuspendLambda(viewModel, continuation, 0);
            case 1:
                return new LoadSuspendLambda(viewModel, continuation, 1);
            case 2:
                return new LoadSuspendLambda(viewModel, continuation, 2);
            case 3:
                return new LoadSuspendLambda(viewModel, continuation, 3);
            default:
                return new LoadSuspendLambda(viewModel, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call starts from a new instance made by create, so label begins at 0 and no running
        // instance's label is reused.
        return ((LoadSuspendLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RewardsViewModel viewModel = this.viewModel;
        switch (variant) {
            case 0: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    // collectLatest returns only when the source flow completes or the coroutine
                    // is cancelled, so this branch stays suspended while the session is observed.
                    StateSource source = viewModel.session.stateFlow;
                    StateCollectLambda collector = new StateCollectLambda(viewModel, null, 0);
                    // Set before collecting so that a resumption lands in the label-1 branch and
                    // finishes with Unit instead of starting a second collection.
                    this.label = 1;
                    // collectLatest cancels the collector's work for a value when a newer value
                    // arrives.
                    if (FlowKt.collectLatest(source, collector, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                StateStore state = viewModel.state;
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    UseCase useCase = viewModel.achievementsUseCase;
                    this.label = 1;
                    result = useCase.execute(Unit.INSTANCE, this);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // Only ApiSuccess and non-cancellation ApiError results dispatch anything. An
                // error caused by CancellationError is dropped, so a cancelled load leaves the
                // state unchanged.
                ApiResult apiResult = (ApiResult) result;
                if (apiResult instanceof ApiSuccess) {
                    AchievementsHolder holder = (AchievementsHolder) ((ApiSuccess) apiResult).value;
                    state.dispatch(new AchievementsMapper(holder, 1));
                    ArrayList items = holder.items;
                    // The follow-up action goes through ActionDispatcher only when the achievement
                    // list has at least one item.
                    if (!items.isEmpty()) {
                        ActionDispatcher.dispatch(viewModel, new ActionLambda2(3, items));
                    }
                }
                if (apiResult instanceof ApiError && !(((ApiError) apiResult).error instanceof CancellationError)) {
                    state.dispatch(new RewardsAction(3));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    ChangeFlow changes = viewModel.settings.source.changes();
                    // The changes flow is wrapped in MappedFlow before collection, and
                    // SharedCollectLambda receives each mapped value.
                    MappedFlow mappedFlow = new MappedFlow(changes, 10);
                    SharedCollectLambda collector = new SharedCollectLambda(viewModel, null, 5);
                    this.label = 1;
                    if (FlowKt.collectLatest(mappedFlow, collector, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                StateStore state = viewModel.state;
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    UseCase useCase = viewModel.rewardsExtrasUseCase;
                    this.label = 1;
                    result = useCase.execute(Unit.INSTANCE, this);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                ApiResult apiResult = (ApiResult) result;
                if (apiResult instanceof ApiSuccess) {
                    RewardsExtras rewardsExtras = (RewardsExtras) ((ApiSuccess) apiResult).value;
                    Object found = null;
                    // Linear search for the first extra whose type equals the summer extra type;
                    // break keeps the earliest match. With extras [X, summer, summer], found is
                    // the one at index 1.
                    Iterator iterator = rewardsExtras.extras.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (Intrinsics.areEqual(((RewardsExtra) next).type, ExtraType.SUMMER_EXTRA.getType())) {
                            found = next;
                            break;
                        }
                    }
                    RewardsExtra rewardsExtra = (RewardsExtra) found;
                    // The index is -1 when there is no summer extra. indexOf returns the first
                    // equal element, which is the found one, since any earlier equal element would
                    // have matched the search.
                    int index = rewardsExtra != null ? rewardsExtras.extras.indexOf(rewardsExtra) : -1;
                    // isOptedIn is compared to Boolean.TRUE, so null counts as not opted in.
                    boolean optedIn = rewardsExtra != null && Intrinsics.areEqual(rewardsExtra.isOptedIn, Boolean.TRUE);
                    // Dispatch order: the whole extras first, then the selected extra with its
                    // index and opt-in flag.
                    state.dispatch(new ExtrasReducer(rewardsExtras, 17));
                    state.dispatch(new ExtraSelection(rewardsExtra, index, optedIn));
                }
                // Same error rule as the achievements branch, but with RewardsAction(4) instead of
                // 3.
                if (apiResult instanceof ApiError && !(((ApiError) apiResult).error instanceof CancellationError)) {
                    state.dispatch(new RewardsAction(4));
                }
                return Unit.INSTANCE;
            }
            default: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    UseCase useCase = viewModel.reloadUseCase;
                    this.label = 1;
                    // The reload result is not read; only suspension is checked here.
                    if (useCase.execute(Unit.INSTANCE, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
