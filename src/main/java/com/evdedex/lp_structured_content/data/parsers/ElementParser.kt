/*
 * Builds a structured-content element from a JSON object by its "type" field, and checks whether a
 * layout holds no elements. Both functions catch JSONException, log a warning through
 * SCLogHandler, and return null or false instead, so callers never see that exception.
 */
package com.evdedex.lp_structured_content.data.parsers

import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement
import com.evdedex.lp_structured_content.data.model.elements.basic.ImageElement
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement
import com.evdedex.lp_structured_content.data.model.elements.basic.TextElement
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement
import com.evdedex.lp_structured_content.data.model.elements.complex.LayoutElement
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement
import com.evdedex.lp_structured_content.logger.SCLogHandler

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class ElementParser {
    companion object {
        /**
         * Returns null for a null object, for an unknown type, or when getString or an element
         * constructor throws JSONException; "vertical" and "horizontal" both build a
         * LayoutElement, so orientation must be read from the JSON later.
         */
        fun parse(jsonObject: JSONObject?): SimpleElement? {
            return try {
                // The inner name shadows the parameter, but inside the block it is already
                // non-null.
                jsonObject?.let { jsonObject ->
                    when (jsonObject.getString("type")) {
                        "vertical",
                        "horizontal" ->
                            LayoutElement(jsonObject)
                        "button" ->
                            ButtonElement(jsonObject)
                        "image" ->
                            ImageElement(jsonObject)
                        "text" ->
                            TextElement(jsonObject)
                        "map" ->
                            MapElement(jsonObject)
                        "carousel" ->
                            CarouselElement(jsonObject)
                        "quickReplies" ->
                            QuickRepliesElement(jsonObject)
                        else -> null
                    }
                }
            } catch (e: JSONException) {
                SCLogHandler.w("ElementParser", "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $e")
                null
            }
        }
        /**
         * True only for a "vertical" or "horizontal" object whose "elements" array has length 0. A
         * null object, any other type, or a missing "type" or "elements" key gives false, so a
         * malformed layout never counts as empty.
         */
        fun isStructuredContentEmpty(jsonObject: JSONObject?): Boolean {
            return try {
                jsonObject?.let { jsonObject ->
                    val type = jsonObject.getString("type")
                    if (type == "vertical" || type == "horizontal") {
                        // getJSONArray throws when the key is absent or not an array, which lands
                        // in the catch below.
                        val arr: JSONArray = jsonObject.getJSONArray("elements")
                        arr.length() == 0
                    } else {
                        false
                    }
                } ?: false
            } catch (e: JSONException) {
                SCLogHandler.w("ElementParser", "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $e")
                false
            }
        }
    }
}
