/*
 * Builds PreferencesViewModel objects from four providers: an announcement manager, an account
 * repository, a preference repository and an analytics manager. get resolves all four on every
 * call and passes them to newInstance, so each call yields a new view model built from whatever
 * each provider returns at that moment.
 */
package com.bellavia.ordering.ui.feature.account.preferences;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.AnnouncementManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesViewModel_Factory implements Factory<PreferencesViewModel> {

  private final Provider<AnnouncementManager> announcementManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers and resolves none of them here, so a provider that is costly or not
   * ready is not touched until get() runs.
   */
  public PreferencesViewModel_Factory(Provider<AnnouncementManager> announcementManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.announcementManagerProvider = announcementManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PreferencesViewModel get() {
    // The arguments are evaluated left to right in the constructor's parameter order, so
    // announcement manager, account repository, preference repository, then analytics manager.
    // Swapping two providers of the same type here would go unnoticed by the compiler only if
    // their types matched, and here none do.
    return newInstance(announcementManagerProvider.get(), accountRepositoryProvider.get(), preferenceRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static PreferencesViewModel_Factory create(
      Provider<AnnouncementManager> announcementManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PreferencesViewModel_Factory(announcementManagerProvider, accountRepositoryProvider, preferenceRepositoryProvider, analyticsManagerProvider);
  }

  /**
   * Parameter order must match the PreferencesViewModel constructor exactly, because get and
   * callers with ready objects both rely on it.
   */
  public static PreferencesViewModel newInstance(AnnouncementManager announcementManager,
      AccountRepository accountRepository, PreferenceRepository preferenceRepository,
      AnalyticsManager analyticsManager) {
    return new PreferencesViewModel(announcementManager, accountRepository, preferenceRepository, analyticsManager);
  }
}
