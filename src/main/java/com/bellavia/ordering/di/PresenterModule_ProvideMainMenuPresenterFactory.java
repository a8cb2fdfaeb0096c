/*
 * Hands out MainMenuContract.Presenter objects by feeding a PreferenceRepository from its provider
 * into the PresenterModule. The static provideMainMenuPresenter does the module call and the null
 * check, and both get() and outside callers can use it.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.home.MainMenuContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMainMenuPresenterFactory implements Factory<MainMenuContract.Presenter> {
    private final PresenterModule module;

    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    public PresenterModule_ProvideMainMenuPresenterFactory(PresenterModule module, Provider<PreferenceRepository> preferenceRepositoryProvider) {
        this.module = module;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public MainMenuContract.Presenter get() {
        // The repository is looked up at call time rather than at construction, so building the
        // factory never touches the repository; only get() does.
        return provideMainMenuPresenter(module, preferenceRepositoryProvider.get());
    }

    public static PresenterModule_ProvideMainMenuPresenterFactory create(
            PresenterModule module, Provider<PreferenceRepository> preferenceRepositoryProvider) {
        return new PresenterModule_ProvideMainMenuPresenterFactory(module, preferenceRepositoryProvider);
    }

    public static MainMenuContract.Presenter provideMainMenuPresenter(PresenterModule module, PreferenceRepository preferenceRepository) {
        // A null from the module turns into a NullPointerException here.
        return Preconditions.checkNotNull(module.provideMainMenuPresenter(preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
