/*
 * Groups SDK settings in a data class: a core ConfigurationBuilder plus token, environment and
 * reporting options. Its equals, hashCode and copy use all seven properties, and the companion
 * supplies a default ConfigurationBuilder.
 */
package com.bellavia

data class SdkConfiguration2(
    val coreConfig: ConfigurationBuilder,
    val clientToken: String,
    val env: String,
    val variant: String,
    val service: String?,
    val crashReportsEnabled: Boolean,
    val additionalConfig: Map<String, String>
) {

    /**
     * Prints clientToken unmasked, together with every other property.
     */
    override fun toString(): String {
        return "Configuration(coreConfig=$coreConfig, clientToken=$clientToken, env=$env, variant=$variant, " +
            "service=$service, crashReportsEnabled=$crashReportsEnabled, additionalConfig=$additionalConfig)"
    }

    companion object {
        @JvmField
        val DEFAULT_CONFIG = ConfigurationBuilder(
            false,
            EmptyCollection.INSTANCE,
            SamplingRate.MEDIUM,
            Frequency.AVERAGE,
            NetworkDefaults.DEFAULT,
            Region.US1,
            Precision.MEDIUM,
            BackpressureStrategy(BackpressureMitigation.IGNORE_NEWEST)
        )
    }
}
