/*
 * Injects a ViewModelProvider.Factory into a FeedbackHelper's viewModelFactory field for Dagger.
 * The Provider is kept at construction. injectMembers fetches one Factory per call and routes it
 * through the static injectViewModelFactory, which does a direct field write.
 */
package com.bellavia.ordering.ui.feature.feedback;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackHelper_MembersInjector implements MembersInjector<FeedbackHelper> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FeedbackHelper_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FeedbackHelper> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FeedbackHelper_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeedbackHelper instance) {
    // The Provider is queried on every injection, so scoping decides whether instances share a
    // Factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FeedbackHelper instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
