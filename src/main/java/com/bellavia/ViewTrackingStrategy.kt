/*
 * Maps each view tracking strategy to its JSON string in both directions. toJson wraps the string
 * as a Gson primitive. fromJson returns the constant whose string matches exactly.
 */
package com.bellavia

import com.google.gson.JsonElement as JsonItem
import com.google.gson.JsonPrimitive

internal enum class ViewTrackingStrategy(private val jsonValue: String) {
    ACTIVITYVIEWTRACKINGSTRATEGY("ActivityViewTrackingStrategy"),
    FRAGMENTVIEWTRACKINGSTRATEGY("FragmentViewTrackingStrategy"),
    MIXEDVIEWTRACKINGSTRATEGY("MixedViewTrackingStrategy"),
    NAVIGATIONVIEWTRACKINGSTRATEGY("NavigationViewTrackingStrategy");

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): ViewTrackingStrategy =
            ViewTrackingStrategy.values().first { it.jsonValue == jsonString }
    }

    fun toJson(): JsonItem = JsonPrimitive(jsonValue)
}
