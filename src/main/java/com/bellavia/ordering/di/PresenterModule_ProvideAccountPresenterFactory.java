/*
 * Supplies AccountContract.Presenter instances by calling PresenterModule.provideAccountPresenter
 * with values drawn from five providers. The constructor or the static create method stores the
 * module and the providers. Each get() then reads the account, reward, preference and loyalty
 * repositories and the session manager in that order, builds the presenter through the module, and
 * rejects a null result. Because that module method constructs a new AccountPresenter, every get()
 * returns a distinct presenter.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.account.AccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAccountPresenterFactory implements Factory<AccountContract.Presenter> {
  /**
   * This is the module whose provideAccountPresenter builds the presenter. It is received from
   * outside rather than created here.
   */
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Parameter order here (module, account, reward, preference, loyalty, session) is the order that
   * create and callers must follow.
   */
  public PresenterModule_ProvideAccountPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AccountContract.Presenter get() {
    // The providers are queried on every call, and none of their results is cached by this class.
    // A provider that throws stops the call before any later provider runs.
    return provideAccountPresenter(module, accountRepositoryProvider.get(), rewardRepositoryProvider.get(), preferenceRepositoryProvider.get(), loyaltyRepositoryProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static PresenterModule_ProvideAccountPresenterFactory create(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new PresenterModule_ProvideAccountPresenterFactory(module, accountRepositoryProvider, rewardRepositoryProvider, preferenceRepositoryProvider, loyaltyRepositoryProvider, sessionManagerProvider);
  }

  /**
   * This static method works without a factory instance when the dependencies are already at hand.
   * The null check turns a null presenter into an immediate NullPointerException carrying the
   * given message.
   */
  public static AccountContract.Presenter provideAccountPresenter(PresenterModule instance,
      AccountRepository accountRepository, RewardRepository rewardRepository,
      PreferenceRepository preferenceRepository, LoyaltyRepository loyaltyRepository,
      SessionManager sessionManager) {
    return Preconditions.checkNotNull(instance.provideAccountPresenter(accountRepository, rewardRepository, preferenceRepository, loyaltyRepository, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
