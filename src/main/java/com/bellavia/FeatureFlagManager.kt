package com.bellavia

import kotlin.enums.EnumEntries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.bellavia.FeatureFlag

/**
 * Holds one observable enabled state per feature; every state starts false and is recomputed from
 * the evaluator and the remote flags.
 */
class FeatureFlagManager(
    val languageProvider: LanguageProvider,
    val featureFlagSettings: FeatureFlagSettings,
    val scope: CoroutineScope,
    val store: LanguageRepository,
    val evaluator: EnablementEvaluator,
    val flagRepository: LanguageProvider,
    features: EnumEntries<FeatureFlag>,
) {
    val features: List<FeatureFlag> = features

    /**
     * Insertion order follows the given feature entries, so iteration matches their declaration
     * order.
     */
    val featureStates: LinkedHashMap<FeatureFlag, MutableStateFlow<Boolean>> =
        features.associateWithTo(LinkedHashMap()) {
            MutableStateFlow(false)
        }

    fun initialize() {
        // First, update the state of all of the feature flags
        scope.launch {
            features.forEach { feature ->
                refreshEnablement(feature)
            }
        }

        // Re-evaluate the features whenever the remote flags change
        scope.launch {
            (flagRepository.repository as RemoteFeatureFlagSource).flags.collect {
                // Any change to the remote flag map re-evaluates every feature, not only the ones
                // named in the change.
                features.forEach { feature ->
                    refreshEnablement(feature)
                }
            }
        }
    }

    /**
     * Throws if the feature was not among the entries this manager was built with.
     */
    fun isEnabled(feature: FeatureFlag): Boolean = requireNotNull(featureStates[feature]).value

    /** The feature's enabled state as a flow that always has a value (same throw as [isEnabled]). */
    fun isFeatureOn(feature: FeatureFlag): StateFlow<Boolean> = requireNotNull(featureStates[feature])

    // A feature is enabled only when every one of its enablement rules holds
    suspend fun refreshEnablement(feature: FeatureFlag) {
        // Every rule is evaluated, even after one has already returned false.
        val results = feature.enablement
            .map { enablement ->
                when (enablement) {
                    is Enablement.KeyEnablement -> {
                        // Uses the evaluator's answer for the key; a remote flag plays no part in
                        // this kind of rule.
                        evaluator.evaluate(enablement.key)
                    }

                    is Enablement.NamedEnablement -> {
                        (flagRepository.repository as RemoteFeatureFlagSource).flags.value[enablement.featureFlag.name] ?: false
                    }
                }
            }

        // A feature with no rules comes out enabled, since an empty result list holds no false.
        requireNotNull(featureStates[feature]).value = !results.contains(false)
    }
}
