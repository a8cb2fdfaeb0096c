/*
 * Builds LoginViewModel instances on demand from three providers held for the factory's lifetime.
 * get resolves an AccountRepository, a PreferenceRepository and an AnalyticsManager from those
 * providers and passes them to newInstance, the single place the view model constructor is called.
 * create is a static shortcut to the constructor.
 */
package com.bellavia.ordering.ui.feature.login;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LoginViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Dependencies are resolved in constructor-argument order on each call and nothing is cached
    // here, so any sharing of instances depends on the providers themselves.
    return newInstance(accountRepositoryProvider.get(), preferenceRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LoginViewModel_Factory(accountRepositoryProvider, preferenceRepositoryProvider, analyticsManagerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without going
   * through providers.
   */
  public static LoginViewModel newInstance(AccountRepository accountRepository,
      PreferenceRepository preferenceRepository, AnalyticsManager analyticsManager) {
    return new LoginViewModel(accountRepository, preferenceRepository, analyticsManager);
  }
}
