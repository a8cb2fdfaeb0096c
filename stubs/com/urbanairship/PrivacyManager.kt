// Stand-in for the Urban Airship SDK's privacy manager (com.urbanairship.PrivacyManager), which no
// registry here serves: keeps which SDK features are enabled (a bit set, all on at takeoff) and
// changes it as the app asks.
package com.urbanairship

class PrivacyManager {
    /** A set of SDK features, as bits. */
    class Feature(val rawValue: Int) {
        fun combining(features: List<Feature>): Feature =
            Feature(features.fold(rawValue) { bits, feature -> bits or feature.rawValue })

        override fun equals(other: Any?): Boolean = other is Feature && other.rawValue == rawValue

        override fun hashCode(): Int = rawValue

        override fun toString(): String = "AirshipFeature($rawValue)"

        companion object {
            @JvmField val NONE = Feature(0)
            @JvmField val IN_APP_AUTOMATION = Feature(1)
            @JvmField val MESSAGE_CENTER = Feature(1 shl 1)
            @JvmField val PUSH = Feature(1 shl 2)
            @JvmField val ANALYTICS = Feature(1 shl 4)
            @JvmField val TAGS_AND_ATTRIBUTES = Feature(1 shl 5)
            @JvmField val CONTACTS = Feature(1 shl 6)
            @JvmField val ALL = combined(IN_APP_AUTOMATION, MESSAGE_CENTER, PUSH, ANALYTICS, TAGS_AND_ATTRIBUTES, CONTACTS)

            @JvmStatic
            fun combined(vararg features: Feature): Feature = NONE.combining(features.toList())
        }
    }

    @Volatile
    var enabledFeatures: Feature = Feature.ALL

    @Synchronized
    fun disable(vararg features: Feature) {
        val removed = Feature.combined(*features).rawValue
        enabledFeatures = Feature(enabledFeatures.rawValue and removed.inv())
    }
}
