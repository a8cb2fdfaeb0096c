/*
 * Dagger members injector that sets HapticUtil's preferenceRepository field from a provider.
 * injectMembers asks the provider for a value on every call, and the static
 * injectPreferenceRepository writes the field directly, which is why that field cannot be private.
 */
package com.bellavia.ordering.util;

import com.bellavia.ordering.repository.PreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HapticUtil_MembersInjector implements MembersInjector<HapticUtil> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public HapticUtil_MembersInjector(Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static MembersInjector<HapticUtil> create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new HapticUtil_MembersInjector(preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(HapticUtil instance) {
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  public static void injectPreferenceRepository(HapticUtil instance,
      PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }
}
