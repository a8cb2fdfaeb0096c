package com.bellavia;

import androidx.lifecycle.Transformations;

import kotlin.collections.EmptyList;

public final class OffersViewModel2 extends BaseViewModel {
    public final LiveState scope;

    public OffersViewModel2() {
        ObservableState observableState = new ObservableState(new HomeState(EmptyList.INSTANCE));
        // State starts with an empty list and is updated once the derived scope exists.
        this.scope = Transformations.distinctUntilChanged(Transformations.map(observableState, new DispatchFunction3(0)));
        observableState.update(new MultiLambda3(this, 10));
    }
}
