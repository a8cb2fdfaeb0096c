/*
 * Builds PointsHistoryViewModel objects on request. get asks the provider for a LoyaltyRepository
 * on every call and passes it to newInstance, which runs the constructor, so each get() gives a
 * new view model.
 */
package com.bellavia.ordering.ui.feature.account.pointshistory;

import com.bellavia.ordering.repository.LoyaltyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsHistoryViewModel_Factory implements Factory<PointsHistoryViewModel> {

  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  public PointsHistoryViewModel_Factory(Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
  }

  @Override
  public PointsHistoryViewModel get() {
    return newInstance(loyaltyRepositoryProvider.get());
  }

  public static PointsHistoryViewModel_Factory create(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    return new PointsHistoryViewModel_Factory(loyaltyRepositoryProvider);
  }

  /**
   * Builds the view model straight from a repository that is already in hand, with no provider.
   */
  public static PointsHistoryViewModel newInstance(LoyaltyRepository loyaltyRepository) {
    return new PointsHistoryViewModel(loyaltyRepository);
  }
}
