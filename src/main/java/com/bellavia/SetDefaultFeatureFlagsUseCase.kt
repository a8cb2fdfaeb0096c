package com.bellavia

/**
 * Gives each named feature flag its default value (LoggingFeature.DEFAULTS) in the feature-flag
 * store, where the store holds no value for it yet; values already there (stored or remote) stay.
 */
class SetDefaultFeatureFlagsUseCase(
    val featureFlagStore: LanguageRepository,
) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) {
        val flags = (featureFlagStore as FeatureFlagStore).flags
        val current = flags.value
        val missing = LoggingFeature.DEFAULTS
            .filterKeys { it.name !in current }
            .mapKeys { it.key.name }
        if (missing.isNotEmpty()) {
            flags.value = current + missing
        }
    }
}
