/*
 * Fills RetroCreditActivity's presenter field from a Provider. Each injectMembers call asks the
 * provider for an instance and writes it directly into the activity field through injectPresenter.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetroCreditActivity_MembersInjector implements MembersInjector<RetroCreditActivity> {
  private final Provider<RetroCreditActivityContract.Presenter> presenterProvider;

  public RetroCreditActivity_MembersInjector(
      Provider<RetroCreditActivityContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RetroCreditActivity> create(
      Provider<RetroCreditActivityContract.Presenter> presenterProvider) {
    return new RetroCreditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RetroCreditActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RetroCreditActivity instance,
      RetroCreditActivityContract.Presenter presenter) {
    // A direct field write, so the activity's presenter field must be visible within this package.
    instance.presenter = presenter;
  }
}
