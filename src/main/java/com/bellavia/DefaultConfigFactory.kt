/*
 * Builds a placeholder Datadog context with the US1 site, empty strings, zero, no time info, other
 * network and device types, and no granted tracking consent. One empty attribute object is shared
 * by the user info and the final field.
 */
package com.bellavia

import com.datadog.android.api.context.DatadogContext

class DefaultConfigFactory : ContextFactory {

    /**
     * The feature set is never read, so the result does not depend on it.
     */
    override fun createConfig(withFeatureContexts: Set<FeatureSdkCore>): DatadogContext {
        val emptyAttributes = EmptyAttributes
        return DatadogContext(
            DatadogSite.US1,
            "",
            "",
            "",
            "",
            0,
            "",
            "",
            "",
            TimeInfo.NO_TIME,
            ProcessInfo(true),
            NetworkInfo(NetworkConnectivity.NETWORK_OTHER, null, null, null, null, null, null),
            DeviceInfo("", "", "", DeviceType.OTHER, "", "", "", "", "", null, DeviceDetails("", "", emptyList())),
            UserInfo(null, null, null, emptyAttributes, null),
            TrackingConsent.NOT_GRANTED,
            null,
            emptyAttributes
        )
    }

}
