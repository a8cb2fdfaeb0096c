/*
 * Keeps feature flags in a state flow, seeded from a JSON map stored in shared preferences under
 * "feature_flags". On construction the stored JSON is decoded, and the outcome is logged as
 * success or failure. reset deletes the stored JSON and replaces the flags with whatever listener
 * returns.
 */
package com.bellavia

import android.content.SharedPreferences
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.ResourceEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableStateFlow as AbstractState

class FeatureFlagStore(val sharedPreferences: SharedPreferences, val defaultFlags: Boolean) : LanguageRepository, RemoteFeatureFlagSource, FeatureFlagSettings {
    override val flags: AbstractState<Map<String, Any>> = MutableStateFlow(emptyMap())
    var listener: () -> Any? = ProviderLambda(10)

    init {
        val eventBuilder = LogEvent(LOG_TAG, eventType = ResourceEvent.Load("feature_flags"))
        val serializer = MapSerializer(String.serializer(), FeatureFlagValueSerializer)
        // With no stored JSON the flags stay empty and nothing is logged; a decode error also
        // leaves them empty.
        val jsonString = sharedPreferences.getString("feature_flags", null)
        if (jsonString != null) {
            try {
                this.flags.value = Json.decodeFromString(serializer, jsonString)
                eventBuilder.success().log()
            } catch (e: Exception) {
                eventBuilder.failure(e).log()
            }
        }
    }

    /** Every flag back to its default: the stored flags are dropped and the map is the defaults the app gives (listener). */
    @Suppress("UNCHECKED_CAST")
    fun reset() {
        sharedPreferences.edit().remove("feature_flags").apply()
        // A listener result that isn't a Map becomes an empty map.
        flags.value = listener() as? Map<String, Any> ?: emptyMap()
    }
}
