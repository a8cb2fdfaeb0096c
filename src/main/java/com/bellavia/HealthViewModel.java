package com.bellavia;

import kotlin.collections.EmptyList;
import androidx.lifecycle.ViewModelKt;

public final class HealthViewModel extends BaseViewModel {
    public final HealthDataSource healthDataSource;
    public final DataFlow healthFlow;
    public final EventChannel2 stateHolder;
    public final DataFlow statusFlow;

    public HealthViewModel(final HealthDataSource healthDataSource) {

        super();
        this.stateHolder = new EventChannel2(new HealthState(false, EmptyList.INSTANCE));
        this.healthDataSource = healthDataSource;
        final StateFlowHolder2 flowHolder = (StateFlowHolder2) this.stateHolder.state;
        this.healthFlow = FlowUtils.toDataFlow(new ObservableSource(flowHolder, flowHolder, 24));
        this.statusFlow = FlowUtils.toDataFlow(new ObservableSource(flowHolder, flowHolder, 25));
        CoroutineLauncher2.launch(ViewModelKt.getViewModelScope(this), null, null, new SwitchedSuspendLambda(this, null, 3), 3);
    }

}
