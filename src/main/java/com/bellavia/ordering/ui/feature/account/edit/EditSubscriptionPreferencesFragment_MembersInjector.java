/*
 * Gives EditSubscriptionPreferencesFragment both of its injected fields through Dagger's
 * MembersInjector. create wraps two Providers, and each injectMembers call takes one value from
 * each provider and writes it into the fragment through the matching static setter. The fragment's
 * injectPresenter reaches this object through component.inject, and that call has to happen before
 * the fragment returns its presenter field.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSubscriptionPreferencesFragment_MembersInjector implements MembersInjector<EditSubscriptionPreferencesFragment> {
  /**
   * Both providers are fixed at construction and asked for a value on every injection.
   */
  private final Provider<EditSubscriptionPreferencesContract.Presenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public EditSubscriptionPreferencesFragment_MembersInjector(
      Provider<EditSubscriptionPreferencesContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<EditSubscriptionPreferencesFragment> create(
      Provider<EditSubscriptionPreferencesContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new EditSubscriptionPreferencesFragment_MembersInjector(presenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(EditSubscriptionPreferencesFragment instance) {
    // The presenter is set before the analytics manager. Neither value is used until injectMembers
    // returns, so this order has no effect on the result.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectPresenter(EditSubscriptionPreferencesFragment instance,
      EditSubscriptionPreferencesContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsManager(EditSubscriptionPreferencesFragment instance,
      AnalyticsManager analyticsManager) {
    // Writes the package-visible field directly, which is why the injector sits in the fragment's
    // package.
    instance.analyticsManager = analyticsManager;
  }
}
