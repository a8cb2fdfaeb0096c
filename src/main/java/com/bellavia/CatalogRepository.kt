package com.bellavia

import android.content.Context
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactory
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.api.Key
import io.split.android.client.api.SplitView
import io.split.android.client.shared.UserConsent

/**
 * The app's A/B test manager over the Split SDK. The factory is built on first use (the key
 * "localhost" gives Split's local mode); ConsentManager switches the SDK's user consent with
 * setEnabled, so nothing is tracked or sent before the user agrees.
 */
class CatalogRepository(
    context: Context,
    apiKey: String,
    matchingKey: String,
    /** The developer overrides (the A/B tests developer screen); a test's override wins over Split. */
    private val overrides: CatalogCache? = null,
) : EnablementEvaluator {
    private val factory: SplitFactory by lazy {
        SplitFactoryBuilder.build(
            apiKey,
            Key(matchingKey),
            SplitClientConfig.builder().userConsent(UserConsent.DECLINED).build(),
            context.applicationContext,
        )
    }

    fun setEnabled(enabled: Boolean) {
        factory.setUserConsent(enabled)
    }

    /**
     * The treatment Split gives the test (its split name); "control" until the SDK is ready. A
     * developer override of the test is given instead.
     */
    fun getVariant(test: String): String = overrides?.getOverride(test) ?: factory.client().getTreatment(test)

    fun isEnabled(test: String): Boolean = getVariant(test) == "on"

    /** The test's split as Split knows it (its treatments and default), null when it has none. */
    fun split(test: String): SplitView? = factory.manager().split(test)

    /** The arm of [experiment] the user is in: the treatment when its test is on, else the control. */
    fun treatmentFor(experiment: ExperimentKey): ControlKind =
        if (isEnabled(experiment.name)) ControlKind.TREATMENT else ControlKind.CONTROL

    /** A feature's key rule (FeatureFlagManager) holds when its A/B test is on. */
    override suspend fun evaluate(key: String): Boolean = isEnabled(key)
}
