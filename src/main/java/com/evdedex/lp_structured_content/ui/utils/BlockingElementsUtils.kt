/*
 * Reads a blocking flag from a settings sub-object: null when that sub-object is absent, otherwise
 * the flag, where a missing flag reads false.
 */
@file:JvmName("BlockingElementsUtils")

package com.evdedex.lp_structured_content.ui.utils

import org.json.JSONObject

fun JSONObject.shouldBeBlocked(): Boolean? {
    return optJSONObject("customSettings")?.run { optBoolean("blockSCWhenNotLastMsg") }
}

fun JSONObject.shouldBlockTextInput(): Boolean? {
    return optJSONObject("customContainerSettings")?.optBoolean("blockTextInput")
}
