/*
 * Builds a SharedPreferences view whose reads and writes go through content provider uris, and
 * turns JSON arrays into MessageOption lists. The store's editor helper and reader share one uri
 * builder bound to this context.
 */
package com.evdedex.messaging.wm

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.model.deserializeStyleFromJson
import com.evdedex.messaging.wm.core.MultiProcessStore
import com.evdedex.messaging.wm.impl.MultiProcessEditorHelperImpl
import com.evdedex.messaging.wm.impl.ValueReaderImpl
import com.evdedex.messaging.wm.impl.contentUriOf

import org.json.JSONArray
import org.json.JSONObject

/**
 * Preferences backed by the welcome message content provider, so they can be shared across processes.
 */
internal fun Context.getWelcomeMessagePreferences(): SharedPreferences {
    // Each call builds a new store, and the key and type become the two path segments of every
    // request uri.
    val uriGenerator: (String, String) -> Uri = { key, type ->
        contentUriOf(key, type)
    }
    val editor = MultiProcessEditorHelperImpl(contentResolver, uriGenerator)
    val reader = ValueReaderImpl(contentResolver, uriGenerator)
    return MultiProcessStore(editor, reader)
}

private fun JSONObject.optionFromJson(): MessageOption {
    // Missing metadata becomes a fresh empty JSONArray and a missing style becomes null.
    return MessageOption(
        optString("action.text"),
        optString("action.value"),
        optJSONArray("action.metadata") ?: JSONArray(),
        optJSONObject("action.style")?.let(JSONObject::deserializeStyleFromJson)
    )
}

internal fun JSONArray.toMessageOptions(): List<MessageOption> {
    // An empty array yields an empty list, and an element that is not an object makes
    // getJSONObject throw JSONException.
    return (0 until this.length())
        .asSequence()
        .map { getJSONObject(it) }
        .map { jsonObject -> jsonObject.optionFromJson() }
        .toList()
}
