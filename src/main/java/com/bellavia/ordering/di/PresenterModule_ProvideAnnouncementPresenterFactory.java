/*
 * Supplies AnnouncementContract.Presenter to the Dagger graph by delegating to
 * PresenterModule.provideAnnouncementPresenter with an AnnouncementRepository taken from the
 * stored provider. Construction only stores the module and provider. The repository lookup and the
 * module call both happen inside get(), once per call, with a null result turned into an
 * exception.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AnnouncementRepository;
import com.bellavia.ordering.ui.feature.announcement.AnnouncementContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAnnouncementPresenterFactory implements Factory<AnnouncementContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  public PresenterModule_ProvideAnnouncementPresenterFactory(PresenterModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    this.module = module;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  @Override
  public AnnouncementContract.Presenter get() {
    // This class holds no presenter field, so each get() call runs the module method again. Any
    // reuse of instances depends on the module or the repository provider.
    return provideAnnouncementPresenter(module, announcementRepositoryProvider.get());
  }

  public static PresenterModule_ProvideAnnouncementPresenterFactory create(PresenterModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    return new PresenterModule_ProvideAnnouncementPresenterFactory(module, announcementRepositoryProvider);
  }

  public static AnnouncementContract.Presenter provideAnnouncementPresenter(PresenterModule instance,
      AnnouncementRepository announcementRepository) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so callers of get() never receive a null presenter.
    return Preconditions.checkNotNull(instance.provideAnnouncementPresenter(announcementRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
