/*
 * Assigns AccountFragment's presenter and analyticsManager fields from two Dagger providers.
 * injectMembers takes a value from each provider on every call, presenter first. The static inject
 * methods write the fields directly, which works because the fields are package-visible and both
 * classes share a package.
 */
package com.bellavia.ordering.ui.feature.account;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountContract.Presenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AccountFragment_MembersInjector(
      Provider<AccountContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AccountFragment_MembersInjector(presenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Provider.get() may return a new instance on each call depending on the binding's scope, so
    // two injections of one fragment need not share a presenter.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectPresenter(
      AccountFragment instance, AccountContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsManager(
      AccountFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
