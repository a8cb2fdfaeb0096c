/*
 * Reacts to values from a flow on behalf of a profile view model, with the variant choosing the
 * reaction. Variants 0 and 1 reload the profile for each emitted value; they return the suspension
 * marker when loading suspends and Unit otherwise. Any other variant receives a key and marker
 * pair, turns the marker into SUCCESS or FAILED and sets that on the state holder stored under the
 * key.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StatusCollector implements FlowCollector {

    public final int variant;

    public final ProfileViewModel2 viewModel;

    public StatusCollector(final ProfileViewModel2 viewModel, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // com.bellavia.FlowCollector2
    public final Object emit(final Object o, final Continuation continuation) {
        final int variant = this.variant;
        final ProfileViewModel2 viewModel = this.viewModel;
        switch (variant) {
            case 0: {
                final Locale locale = (Locale)o;
                final Object loadProfile = ProfileViewModel2.loadProfile(viewModel, continuation);
                return loadProfile != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : loadProfile;
            }
            case 1: {
                final String value = (String)o;
                final Object loadProfile2 = ProfileViewModel2.loadProfile(viewModel, continuation);
                return loadProfile2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : loadProfile2;
            }
            default: {
                final Pair pair = (Pair)o;
                final Marker26 marker26 = (Marker26)pair.getSecond();
                OperationResult operationResult;
                // SuccessMarker and TimestampId both count as success and FailureMarker as
                // failure; any other marker type throws NoWhenBranchMatchedException.
                if (marker26 instanceof SuccessMarker) {
                    operationResult = OperationResult.SUCCESS;
                }
                else if (marker26 instanceof TimestampId) {
                    operationResult = OperationResult.SUCCESS;
                }
                else {
                    if (!(marker26 instanceof FailureMarker)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    operationResult = OperationResult.FAILED;
                }
                // A key with no state holder is ignored, and the emission still completes with
                // Unit.
                final StateFlowHolder stateFlowHolder = (StateFlowHolder)viewModel.stateHolders.get(pair.getFirst());
                Unit result;
                if (stateFlowHolder != null) {
                    ((MutableStateHolder)stateFlowHolder).setState(operationResult);
                    result = Unit.INSTANCE;
                    final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
