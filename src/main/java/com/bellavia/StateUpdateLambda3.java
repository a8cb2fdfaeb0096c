/*
 * Runs one of three ArrivalViewModel coroutines chosen by mode. Mode 0 collects the refresh
 * trigger with collectLatest. Mode 1 submits text and updates the loading flag and the value. Mode
 * 2 selects, refreshes and syncs the current entry, then posts doneEvent. create builds a fresh
 * copy with the same view model, text and mode, invoke runs that copy's invokeSuspend, and label
 * records which suspending call a resume returns to.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;

public final class StateUpdateLambda3 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds 0 before the first step and afterwards the number of the suspending call being
     * awaited, so a resume skips the steps already done.
     */
    public int label;
    public final int mode;
    public final String text;
    public final ArrivalViewModel viewModel;

    /**
     * Without a mode argument the lambda runs in mode 2.
     */
    public StateUpdateLambda3(ArrivalViewModel viewModel, String text, Continuation continuation) {
        super(2, continuation);
        mode = 2;
        this.text = text;
        this.viewModel = viewModel;
    }

    public StateUpdateLambda3(ArrivalViewModel viewModel, String text, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        // Each copy keeps the current mode and ignores the first argument. The default branch uses
        // the constructor that sets mode 2.
        switch (mode) {
            case 0:
                return new StateUpdateLambda3(viewModel, text, continuation, 0);
            case 1:
                return new StateUpdateLambda3(viewModel, text, continuation, 1);
            default:
                return new StateUpdateLambda3(viewModel, text, continuation);
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        Continuation continuation = (Continuation) o1;
        switch (mode) {
            case 0:
                // All three modes do the same thing: a fresh copy starts at label 0 with Unit as
                // the result.
                return ((StateUpdateLambda3) create(o, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateUpdateLambda3) create(o, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateUpdateLambda3) create(o, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                {
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int label = this.label;
                    // Label 1 means collectLatest has returned, which ends the block.
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        ArrivalViewModel viewModel = this.viewModel;
                        // collectLatest runs a new CoroutineTaskLambda for each value of this flow
                        // and cancels the one still running for the previous value.
                        Flow flow = viewModel.refreshTrigger.startWith(Unit.INSTANCE);
                        CoroutineTaskLambda task = new CoroutineTaskLambda(viewModel, this.text, null);
                        this.label = 1;
                        if (FlowKt.collectLatest(flow, task, this) == suspended) {
                            return suspended;
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int label = this.label;
                    String text = this.text;
                    ArrivalViewModel viewModel = this.viewModel;
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        ObservableState state = viewModel.state;
                        // Loading is switched on before the request is built, so the request reads
                        // id from the state as it stands at that point.
                        state.setValue(((ArrivalState) state.getValue()).withLoading(true));
                        SubmitUseCase useCase = viewModel.submitUseCase;
                        SubmitRequest request = new SubmitRequest(((ArrivalState) viewModel.state.getValue()).id, text);
                        this.label = 1;
                        result = useCase.execute(request, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    }
                    // Both paths arrive here with the ApiResult in result: directly when execute
                    // returns, or through a resume at label 1.
                    ApiResult outcome = (ApiResult) result;
                    if (outcome instanceof SuccessOutcome) {
                        ObservableState state = viewModel.state;
                        state.setValue(((ArrivalState) state.getValue()).withValue(text));
                    }
                    // A FailureOutcome whose error is a CancelledError shows no error; any other
                    // failure calls showError(false).
                    if (outcome instanceof FailureOutcome && !(((FailureOutcome) outcome).error instanceof CancelledError)) {
                        viewModel.showError(false);
                    }
                    // Loading is cleared for every outcome, including ones that are neither
                    // success nor failure.
                    ObservableState state = viewModel.state;
                    state.setValue(((ArrivalState) state.getValue()).withLoading(false));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ArrivalViewModel viewModel = this.viewModel;
                    ObservableState state = viewModel.state;
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int label = this.label;
                    // steps lets a resume jump into the middle of the sequence. Label 1 continues
                    // with refresh, label 2 breaks out to sync, and label 3 only posts doneEvent.
                    steps: {
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                                    }
                                    ResultKt.throwOnFailure(result);
                                    viewModel.doneEvent.post(Boolean.TRUE);
                                    return Unit.INSTANCE;
                                }
                                ResultKt.throwOnFailure(result);
                                break steps;
                            }
                            ResultKt.throwOnFailure(result);
                        } else {
                            ResultKt.throwOnFailure(result);
                            // text is compared with the id held in the state. For example, text
                            // "A12" while the state holds "B7" returns without changing anything.
                            String currentId = ((ArrivalState) state.getValue()).id;
                            String text = this.text;
                            // only act on the entry that is still current
                            if (!Intrinsics.areEqual(text, currentId)) {
                                return Unit.INSTANCE;
                            }
                            // Loading is set only after the check, so a stale call leaves the
                            // state untouched.
                            state.setValue(((ArrivalState) state.getValue()).withLoading(true));
                            this.label = 1;
                            if (ArrivalViewModel.select(viewModel, text, this) == suspended) {
                                return suspended;
                            }
                        }
                        // Reached either after select returns directly or on a resume at label 1.
                        this.label = 2;
                        if (ArrivalViewModel.refresh(viewModel, this) == suspended) {
                            return suspended;
                        }
                    }
                    // Reached after refresh, or through break steps on a resume at label 2.
                    this.label = 3;
                    if (ArrivalViewModel.sync(viewModel, this) == suspended) {
                        return suspended;
                    }
                    // doneEvent receives TRUE only after all three calls finish, either here or in
                    // the label 3 branch.
                    viewModel.doneEvent.post(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
        }
    }
}
