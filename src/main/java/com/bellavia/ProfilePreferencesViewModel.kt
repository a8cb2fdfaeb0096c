package com.bellavia

/**
 * The view model that ViewModelFactory4's case 10 builds from the preferences store (registered
 * as bm5 in DependencyModuleKt, which had given it ProfileViewModel's name too; that name is
 * ViewModelInitializer2's case 5's). No caller reads a member of its own.
 */
class ProfilePreferencesViewModel(
    val preferencesStore: PreferencesStore,
) : BaseViewModel()
