/*
 * Turns a JSON array of option objects into MessageOption values, reading text, action value,
 * action metadata (an empty array when absent) and style from each element.
 */
package com.evdedex.monitoring.ccuiConfig

import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.model.deserializeStyleFromJson
import org.json.JSONArray
import org.json.JSONObject

private fun JSONObject.optionFromJson() = MessageOption(
    optString("text"),
    optString("action.value"),
    optJSONArray("action.metadata") ?: JSONArray(),
    deserializeStyleFromJson()
)

/**
 * Throws if any element is not a JSON object, because getJSONObject is used.
 */
fun JSONArray.toMessageOptions(): List<MessageOption> =
    (0 until length()).asSequence().map { getJSONObject(it) }.map { it.optionFromJson() }.toList()
