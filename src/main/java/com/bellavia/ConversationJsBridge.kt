/*
 * Parses each message posted from the web page's JavaScript as JSON and calls onConversationJoined
 * when its notificationType is conversationJoined or conversationNew.
 */
package com.bellavia

import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

class ConversationJsBridge(
    val onConversationJoined: () -> Unit,
) {
    @JavascriptInterface
    @Throws(JSONException::class)
    fun postMessage(message: String) {
        // Text that is not a JSON object, or that has no string notificationType, throws
        // JSONException instead of being ignored.
        val json = JSONObject(message)
        if (json.getString("notificationType") == "conversationJoined" ||
            json.getString("notificationType") == "conversationNew"
        ) {
            onConversationJoined()
        }
    }
}
