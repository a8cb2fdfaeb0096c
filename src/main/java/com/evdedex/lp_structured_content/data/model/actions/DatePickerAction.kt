/*
 * Wraps a date picker action's JSON and keeps the whole object in data; visiting does nothing, and
 * its string and accessibility text are both empty.
 */
package com.evdedex.lp_structured_content.data.model.actions

import com.evdedex.lp_structured_content.data.visitor.ElementVisitor

import org.json.JSONObject

class DatePickerAction(jsonObject: JSONObject) : BaseAction(jsonObject) {
    val data: JSONObject = jsonObject

    override fun accept(visitor: ElementVisitor) {
        // no-op
    }
    override fun toString(): String = ""
    override fun getAccessibilityDescription(): String = ""
}
