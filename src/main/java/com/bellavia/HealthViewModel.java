/*
 * View model that holds one HealthState, starting as false with an empty list, and exposes two
 * projections of it as flows. Construction also launches a HealthCheckCoroutine in the view-model
 * scope, so that coroutine is cancelled along with the view model.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.EmptyList;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

public final class HealthViewModel extends BaseViewModel {
    // The health data source is StartupInitializer: every service health probe, answered as its
    // ApiHealthInfo rows (HealthCheckScope).
    public final StartupInitializer healthDataSource;
    public final Flow healthFlow;
    public final EventChannel2 stateHolder;
    public final Flow statusFlow;

    public HealthViewModel(final StartupInitializer healthDataSource) {

        super();
        this.stateHolder = new EventChannel2(new HealthState(false, EmptyList.INSTANCE));
        this.healthDataSource = healthDataSource;
        final StateFlow flowHolder = (StateFlow) this.stateHolder.state;
        // distinctUntilChanged drops repeated equal projections, so collectors see a value only
        // when the selected part of the state actually changes.
        this.healthFlow = FlowKt.distinctUntilChanged(HealthSelectors.select(flowHolder, HealthSelectors.status));
        this.statusFlow = FlowKt.distinctUntilChanged(HealthSelectors.select(flowHolder, HealthSelectors.details));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HealthCheckCoroutine(this, null));
    }

}
