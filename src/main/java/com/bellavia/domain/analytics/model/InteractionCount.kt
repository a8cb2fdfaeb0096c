/*
 * Wraps one Int count that both kotlinx.serialization and Moshi can serialize; ZERO and ONE are
 * shared, ready-made instances.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
public data class InteractionCount(
    @Json(name = "value")
    val value: Int
) {
    companion object {
        val ZERO = InteractionCount(0)
        val ONE = InteractionCount(1)
    }
}
