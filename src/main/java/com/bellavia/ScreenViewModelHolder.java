package com.bellavia;

import kotlin.collections.EmptyList;

/**
 * View model that starts with an empty list of actions.
 */
public final class ScreenViewModelHolder extends BaseViewModel {
    public final StateHolder3 viewModel;

    public ScreenViewModelHolder() {
        this(0);
    }

    public ScreenViewModelHolder(int i) {
        super();
        this.viewModel = new StateHolder3(new ActionsUiState(EmptyList.INSTANCE));
        // The dev destinations are set once the state exists (LambdaDispatcher kind 20).
        this.viewModel.update(new UiDevDestinations(this));
    }
}
