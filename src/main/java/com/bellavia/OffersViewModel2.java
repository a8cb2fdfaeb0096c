/*
 * Starts a home state with an empty option list and exposes its options as LiveData that emits
 * only when the list changes. The constructor then applies an update through MultiLambda3 built
 * with this view model and 10.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.List;
import kotlin.jvm.functions.Function1;

import kotlin.collections.EmptyList;

public final class OffersViewModel2 extends BaseViewModel {
    public final LiveData scope;

    public OffersViewModel2() {
        ObservableState observableState = new ObservableState(new HomeState(EmptyList.INSTANCE));
        this.scope = Transformations.distinctUntilChanged(Transformations.map(observableState, (Function1<HomeState, List<HomeOption>>) HomeState::getOptions));
        observableState.update(new MultiLambda3(this, 10));
    }
}
