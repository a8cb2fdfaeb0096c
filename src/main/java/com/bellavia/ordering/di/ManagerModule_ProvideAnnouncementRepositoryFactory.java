/*
 * Creates an AnnouncementRepository by resolving an Application and an AnnouncementManager and
 * passing them to ManagerModule.provideAnnouncementRepository. The constructor and create() only
 * store references. get() performs the lookups, and the static helper makes sure the module does
 * not return null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AnnouncementManager;
import com.bellavia.ordering.repository.AnnouncementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAnnouncementRepositoryFactory implements Factory<AnnouncementRepository> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Provider for the manager the repository is built from; it is read only inside get().
   */
  private final Provider<AnnouncementManager> announcementManagerProvider;

  public ManagerModule_ProvideAnnouncementRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<AnnouncementManager> announcementManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.announcementManagerProvider = announcementManagerProvider;
  }

  @Override
  public AnnouncementRepository get() {
    // Asking for a repository therefore also resolves an AnnouncementManager through its provider,
    // every time get() runs.
    return provideAnnouncementRepository(module, applicationProvider.get(), announcementManagerProvider.get());
  }

  public static ManagerModule_ProvideAnnouncementRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<AnnouncementManager> announcementManagerProvider) {
    return new ManagerModule_ProvideAnnouncementRepositoryFactory(module, applicationProvider, announcementManagerProvider);
  }

  public static AnnouncementRepository provideAnnouncementRepository(ManagerModule instance,
      Application application, AnnouncementManager announcementManager) {
    // Throws NullPointerException with this message rather than returning a null repository.
    return Preconditions.checkNotNull(instance.provideAnnouncementRepository(application, announcementManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
