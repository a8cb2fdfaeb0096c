/*
 * Yields GetMealNameContract.Presenter objects straight from the PresenterModule, with no injected
 * dependencies; get() only forwards to the module and checks that the result is not null.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.ui.feature.menu.GetMealNameContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideGetMealNamePresenterFactory implements Factory<GetMealNameContract.Presenter> {
    private final PresenterModule module;

    public PresenterModule_ProvideGetMealNamePresenterFactory(PresenterModule module) {
        this.module = module;
    }

    @Override
    public GetMealNameContract.Presenter get() {
        return provideGetMealNamePresenter(module);
    }

    public static PresenterModule_ProvideGetMealNamePresenterFactory create(PresenterModule module) {
        return new PresenterModule_ProvideGetMealNamePresenterFactory(module);
    }

    public static GetMealNameContract.Presenter provideGetMealNamePresenter(PresenterModule module) {
        // If the module method returns null, this throws a NullPointerException carrying the
        // message, so callers of get() never receive null.
        return Preconditions.checkNotNull(module.provideGetMealNamePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
