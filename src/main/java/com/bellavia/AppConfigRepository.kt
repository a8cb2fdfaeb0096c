package com.bellavia

/**
 * The app configuration repository that ModuleDefinition's case 16 builds from the settings
 * service (RepositoryModuleBody registers it as a single). ProfileCheckViewModel and
 * AccountViewModel hold it.
 */
class AppConfigRepository(
    val settingsApi: SettingsApi,
)
