/*
 * Supplies the AnalyticsManager field of any BaseOrderHistoryFragment subclass through Dagger's
 * MembersInjector. It is generic over the presenter type, so one form serves every subclass. The
 * provider is stored at construction and queried once per injectMembers call, and the static
 * injectAnalyticsManager helper assigns the value.
 */
package com.bellavia.ordering.ui.feature.orderhistory;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOrderHistoryFragment_MembersInjector<P extends BaseOrderHistoryContract.Presenter> implements MembersInjector<BaseOrderHistoryFragment<P>> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseOrderHistoryFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static <P extends BaseOrderHistoryContract.Presenter> MembersInjector<BaseOrderHistoryFragment<P>> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BaseOrderHistoryFragment_MembersInjector<P>(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseOrderHistoryFragment<P> instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static <P extends BaseOrderHistoryContract.Presenter> void injectAnalyticsManager(
      BaseOrderHistoryFragment<P> instance, AnalyticsManager analyticsManager) {
    // Writes the fragment's public field, so injectors for subclasses can call this same public
    // static helper for the inherited member.
    instance.analyticsManager = analyticsManager;
  }
}
