/*
 * Produces LoyaltyUnEnrollmentContract.Presenter instances, although the factory and the module
 * method use the name provideLeaveRewardsPresenter. get() draws a PreferenceRepository from its
 * provider on every call and passes it to the module. The static method wraps the module's return
 * value in a null check.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.account.loyaltyunenrollment.LoyaltyUnEnrollmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLeaveRewardsPresenterFactory implements Factory<LoyaltyUnEnrollmentContract.Presenter> {
    private final PresenterModule module;

    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    public PresenterModule_ProvideLeaveRewardsPresenterFactory(PresenterModule module,
            Provider<PreferenceRepository> preferenceRepositoryProvider) {
        this.module = module;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public LoyaltyUnEnrollmentContract.Presenter get() {
        // Nothing is memoized, so two get() calls mean two provider lookups and two module calls.
        return provideLeaveRewardsPresenter(module, preferenceRepositoryProvider.get());
    }

    public static PresenterModule_ProvideLeaveRewardsPresenterFactory create(PresenterModule module,
            Provider<PreferenceRepository> preferenceRepositoryProvider) {
        return new PresenterModule_ProvideLeaveRewardsPresenterFactory(module, preferenceRepositoryProvider);
    }

    public static LoyaltyUnEnrollmentContract.Presenter provideLeaveRewardsPresenter(
            PresenterModule module, PreferenceRepository preferenceRepository) {
        // Throws a NullPointerException with the fixed message when the module returns null.
        return Preconditions.checkNotNull(module.provideLeaveRewardsPresenter(preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
