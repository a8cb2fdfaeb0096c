package com.bellavia

import kotlin.enums.EnumEntries

/**
 * The logging flags the developer screen lists, with the store that holds their values.
 */
class LanguageProvider(
    val repository: LanguageRepository,
    val entries: EnumEntries<LoggingFeature>,
)
