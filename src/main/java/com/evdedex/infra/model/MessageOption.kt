package com.evdedex.infra.model

import org.json.JSONArray

/**
 * One quick-reply option of a welcome message: the label shown, the text sent when it is tapped,
 * its metadata and its style (absent for the default look). (The SDK's model, which the tree
 * lacked; written from its callers, which read the fields from Java.)
 */
class MessageOption @JvmOverloads constructor(
    @JvmField val label: String,
    @JvmField val userText: String,
    @JvmField val metadata: JSONArray = JSONArray(),
    @JvmField val style: QuickReplyStyle? = null
)
