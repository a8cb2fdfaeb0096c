/*
 * Dagger members injector for EditProfileBirthdayFragment. injectMembers resolves the analytics
 * manager and presenter providers and assigns them into the fragment's package-visible @Inject
 * fields through two static helpers. Other injection code can also call those helpers to set a
 * single field.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileBirthdayFragment_MembersInjector implements MembersInjector<EditProfileBirthdayFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<EditProfileBirthdayContract.Presenter> presenterProvider;

  public EditProfileBirthdayFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EditProfileBirthdayContract.Presenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileBirthdayFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EditProfileBirthdayContract.Presenter> presenterProvider) {
    // Static entry point Dagger's component code uses instead of the constructor.
    return new EditProfileBirthdayFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileBirthdayFragment instance) {
    // Fields are set in this order, analytics manager then presenter. Each provider is asked on
    // every injection, so instance sharing depends on its scoping.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsManager(EditProfileBirthdayFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Assigns only the field. It differs from the fragment's own injectPresenter(ManagerComponent),
   * which runs the whole component injection.
   */
  public static void injectPresenter(EditProfileBirthdayFragment instance,
      EditProfileBirthdayContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
