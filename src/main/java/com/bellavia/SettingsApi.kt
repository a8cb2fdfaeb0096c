package com.bellavia

/**
 * The Retrofit interface of the app settings service that AppConfigRepository is built on
 * (ModuleDefinition's case 16); its calls are declared as their callers need them.
 */
interface SettingsApi
