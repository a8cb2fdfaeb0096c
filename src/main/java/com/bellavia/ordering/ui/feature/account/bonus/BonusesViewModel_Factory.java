/*
 * Dagger factory that builds a BonusesViewModel from account, loyalty and preference repositories.
 * The providers are stored at construction. Each get call resolves all three and passes them, in
 * constructor order, to newInstance.
 */
package com.bellavia.ordering.ui.feature.account.bonus;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.repository.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BonusesViewModel_Factory implements Factory<BonusesViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public BonusesViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public BonusesViewModel get() {
    // Each get resolves the providers again and constructs a new view model. The factory itself
    // caches nothing.
    return newInstance(accountRepositoryProvider.get(), loyaltyRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Static entry point Dagger's component code uses instead of the constructor.
   */
  public static BonusesViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new BonusesViewModel_Factory(accountRepositoryProvider, loyaltyRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready instances, bypassing the providers.
   */
  public static BonusesViewModel newInstance(AccountRepository accountRepository,
      LoyaltyRepository loyaltyRepository, PreferenceRepository preferenceRepository) {
    return new BonusesViewModel(accountRepository, loyaltyRepository, preferenceRepository);
  }
}
