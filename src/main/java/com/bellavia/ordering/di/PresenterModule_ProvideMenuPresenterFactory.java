/*
 * Supplies MenuContract.Presenter instances by passing an AnnouncementRepository from its provider
 * into the PresenterModule. get() and the static provideMenuPresenter share one path, so the null
 * check applies however the presenter is requested.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AnnouncementRepository;
import com.bellavia.ordering.ui.feature.menu.MenuContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMenuPresenterFactory implements Factory<MenuContract.Presenter> {
    private final PresenterModule module;

    private final Provider<AnnouncementRepository> announcementRepositoryProvider;

    public PresenterModule_ProvideMenuPresenterFactory(PresenterModule module, Provider<AnnouncementRepository> announcementRepositoryProvider) {
        this.module = module;
        this.announcementRepositoryProvider = announcementRepositoryProvider;
    }

    @Override
    public MenuContract.Presenter get() {
        // The provider is queried on every call; this factory keeps no presenter or repository.
        return provideMenuPresenter(module, announcementRepositoryProvider.get());
    }

    public static PresenterModule_ProvideMenuPresenterFactory create(PresenterModule module, Provider<AnnouncementRepository> announcementRepositoryProvider) {
        return new PresenterModule_ProvideMenuPresenterFactory(module, announcementRepositoryProvider);
    }

    public static MenuContract.Presenter provideMenuPresenter(PresenterModule module, AnnouncementRepository announcementRepository) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideMenuPresenter(announcementRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
