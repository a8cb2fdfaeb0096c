/*
 * Supplies a RetroCreditActivityContract.Presenter by taking a loyalty repository and an analytics
 * manager from their providers and passing them to
 * PresenterModule.provideRetroCreditActivityPresenter. Construction stores the providers without
 * resolving them. Each get call then resolves both providers again and calls the module again.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRetroCreditActivityPresenterFactory implements Factory<RetroCreditActivityContract.Presenter> {
  private final PresenterModule module;

  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PresenterModule_ProvideRetroCreditActivityPresenterFactory(PresenterModule module,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RetroCreditActivityContract.Presenter get() {
    // The loyalty provider is asked first and the analytics provider second. An exception from
    // either one stops the call before the module is reached.
    return provideRetroCreditActivityPresenter(module, loyaltyRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static PresenterModule_ProvideRetroCreditActivityPresenterFactory create(
      PresenterModule module, Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PresenterModule_ProvideRetroCreditActivityPresenterFactory(module, loyaltyRepositoryProvider, analyticsManagerProvider);
  }

  public static RetroCreditActivityContract.Presenter provideRetroCreditActivityPresenter(
      PresenterModule instance, LoyaltyRepository loyaltyRepository,
      AnalyticsManager analyticsManager) {
    // The argument order here must match the module method's signature. A null presenter from the
    // module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRetroCreditActivityPresenter(loyaltyRepository, analyticsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
