/*
 * Holds the enabled flag, optional context and optional URL of an extra audience check, and passes
 * them to JsonValue.b.H as a map under enabled, context and url.
 */
package com.bellavia

import com.urbanairship.json.JsonValue
import kotlin.Pair
import com.bellavia.JsonConvertible

public data class AdditionalAudienceCheckConfig(
  public val isEnabled: Boolean,
  public val context: JsonValue?,
  public val url: String?
) : JsonConvertible {
  public override fun toJsonValue(): JsonValue {
    val pairs = kotlin.collections.mapOf(*kotlin.arrayOf(Pair("enabled", this.isEnabled),
        Pair("context", this.context),
        Pair("url", this.url)))
    return JsonValue.b.H(pairs)
  }
}
