/*
 * Serves feature flags from two layers: per-key overrides in cachedOverrides, and defaults built
 * lazily from featureMap. Each resolver supplies either a factory, whose result is converted with
 * the shared featureKeys list, or a ready source. Enabled checks read only the overrides, while
 * treatment lookups fall back to the defaults.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.FeatureFlag as FeatureKey
import kotlinx.coroutines.flow.MutableStateFlow

internal class AdobeFeatureConfiguration(
    scope: CoroutineScope2,
    private val featureMap: Map<FeatureKey, EntryResolver>,
    private val featureKeys: ArrayList<UncracklableCompoundButton>,
) : FeatureConfiguration {
    val cachedOverrides: LinkedHashMap<FeatureKey, Enableable>  = LinkedHashMap()

    private val enabledState: StateFlowHolder = MutableStateFlow(FeatureConfigInitialState)

    /**
     * The map is built on the first read of value and then reused, so each factory runs at most
     * once; Kotlin's default lazy mode synchronizes that first build.
     */
    private val lazyConfigs: Lazy<Map<FeatureKey, OptionSource>> = lazy(
        {
            featureMap.mapValues {
                val contentProvider = it.value.getLaunchedEffect
                if (contentProvider != null) {
                    val assignment = contentProvider.invoke()
                    return@mapValues EchoScreenViewModel.asFeatureSource(
                        assignment,
                        it.key,
                        featureKeys,
                    )
                }
                return@mapValues it.value.getSource
            }
        },
    )

    override fun isEnabled(): ValueHolder {
        return enabledState
    }

    /**
     * Reads only the overrides, so a key with no override reports false whatever its default
     * source holds.
     */
    override fun isFeatureEnabled(featureKey: FeatureKey): Boolean {
        return cachedOverrides[featureKey]?.isEnabled() ?: false
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : OptionSource2> getTreatment(featureKey: FeatureKey): T {
        // An override's status wins; otherwise the default is used, and a key absent from
        // featureMap throws IllegalArgumentException from requireNotNull.
        return cachedOverrides[featureKey]?.getStatus as T?
            ?: requireNotNull(lazyConfigs.value[featureKey]).getSource as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : OptionSource2> getDefaultTreatment(featureKey: FeatureKey): T {
        return requireNotNull(lazyConfigs.value[featureKey]).getSource as T
    }

    override fun getFeatureVariants(featureKey: FeatureKey): List<UncracklableCompoundButton> {
        return lazyConfigs.value[featureKey]?.getEntries ?: emptyList()
    }

    override fun setDebugMode(debugModeEnabled: Boolean) {
    }
}
