/*
 * Routes feature-flag queries to the harness config or the Adobe config, chosen by each key's
 * source, and also exposes one combined flag map. enabledState joins the harness state, the Adobe
 * enabled state and the local overrideState through MapMergeLambda and shares the result in the
 * given scope. The per-key lookups skip that map and go straight to the selected source.
 */
package com.bellavia

import com.bellavia.FeatureFlag as FeatureKey
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow as StateFlowHolder2
import android.content.SharedPreferences
import kotlin.enums.EnumEntries
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class FeatureFlagRouter(
    scope: CoroutineScope2,
    val harnessSource: HarnessConfig,
    val adobeSource: AdobeFeatureConfig,
    wiringMap: Map<*, *>,
    val featureKeys: EnumEntries<FeatureKey>,
    prefs: SharedPreferences
) : Crashlytics, Marker13 {

    /**
     * Starts as an empty map. Because it is a StateFlow it emits that map at once, so combine is
     * never held back waiting on it.
     */
    val overrideState: MutableStateFlow<Map<FeatureKey, Boolean>> =
        MutableStateFlow(emptyMap())

    // Merges the harness, Adobe and override states into one shared state.
    val enabledState: StateFlowHolder2<Map<FeatureKey, Boolean>> = run {
        val combined = combine(
            harnessSource.harnessState,
            adobeSource.enabledState,
            overrideState,
            MapMergeLambda(this, null) as suspend (Any?, Any?, Any?) -> Map<FeatureKey, Boolean>
        )
        // combine emits only after all three flows have emitted, so until then readers see the
        // empty initial map.
        combined.stateIn(scope, SharingStart.INSTANCE, emptyMap())
    }

    /**
     * The when has no else branch, so it covers every FeatureSource value, and a new value will
     * not compile until it gets a branch here.
     */
    fun selectSource(source: FeatureSource): Crashlytics {
        return when (source) {
            FeatureSource.HARNESS -> harnessSource
            FeatureSource.ADOBE -> adobeSource
        }
    }

    override fun isFeatureEnabled(featureKey: FeatureKey): Boolean =
        selectSource(featureKey.source).isFeatureEnabled(featureKey)

    override fun getFeature(featureKey: FeatureKey): OptionSource2 =
        selectSource(featureKey.source).getFeature(featureKey)

    override fun getFeatureDetails(featureKey: FeatureKey): OptionSource2 =
        selectSource(featureKey.source).getFeatureDetails(featureKey)

    override fun getFeatureVariants(featureKey: FeatureKey): List<OptionSource2> =
        selectSource(featureKey.source).getFeatureVariants(featureKey)

    /**
     * Returns the whole merged state flow rather than a single boolean.
     */
    override fun isEnabled(): ValueHolder<*> = enabledState

    /**
     * Only the harness source gets the override; Adobe values are left unchanged.
     */
    override fun setHarnessOverride(enabled: Boolean) =
        harnessSource.setHarnessOverride(enabled)
}
