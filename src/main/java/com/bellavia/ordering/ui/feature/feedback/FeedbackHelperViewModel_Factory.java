/*
 * Creates FeedbackHelperViewModel objects for Dagger, each built around an OrderRepository drawn
 * from the stored Provider. get() fetches the repository and passes it to the static newInstance.
 */
package com.bellavia.ordering.ui.feature.feedback;

import com.bellavia.ordering.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackHelperViewModel_Factory implements Factory<FeedbackHelperViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public FeedbackHelperViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public FeedbackHelperViewModel get() {
    // Never returns a cached object; a new view model is built each time get() is called.
    return newInstance(orderRepositoryProvider.get());
  }

  public static FeedbackHelperViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new FeedbackHelperViewModel_Factory(orderRepositoryProvider);
  }

  public static FeedbackHelperViewModel newInstance(OrderRepository orderRepository) {
    return new FeedbackHelperViewModel(orderRepository);
  }
}
