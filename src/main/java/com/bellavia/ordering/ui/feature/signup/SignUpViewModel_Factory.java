/*
 * Builds SignUpViewModel instances from four dependencies: the account repository, the analytics
 * manager, the preference repository and the session manager. The factory holds one provider per
 * dependency. get pulls a value from each and passes them to newInstance, which calls the view
 * model constructor in that fixed order. The constructor and create only store the providers, so
 * nothing is resolved until get runs.
 */
package com.bellavia.ordering.ui.feature.signup;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public SignUpViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SignUpViewModel get() {
    // All four providers are resolved on each call, in argument order; if one of them throws,
    // construction stops before the view model exists.
    return newInstance(accountRepositoryProvider.get(), analyticsManagerProvider.get(), preferenceRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new SignUpViewModel_Factory(accountRepositoryProvider, analyticsManagerProvider, preferenceRepositoryProvider, sessionManagerProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can skip the providers; the argument
   * order must match the SignUpViewModel constructor.
   */
  public static SignUpViewModel newInstance(AccountRepository accountRepository,
      AnalyticsManager analyticsManager, PreferenceRepository preferenceRepository,
      SessionManager sessionManager) {
    return new SignUpViewModel(accountRepository, analyticsManager, preferenceRepository, sessionManager);
  }
}
