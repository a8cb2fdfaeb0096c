/*
 * Extension helpers on elements: one checks what kinds of actions an element carries, the other
 * resolves whether it should be blocked.
 */
package com.evdedex.lp_structured_content.ui.utils

import com.evdedex.lp_structured_content.data.model.actions.DatePickerAction
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement
import com.evdedex.lp_structured_content.data.model.elements.BaseElement

fun ActionableElement.containOnlyPublishActions(): Boolean {
    // A null action list gives false, but an empty list gives true because all holds when there
    // are no items.
    val it = actions ?: return false
    return it.all { it is PublishTextAction || it is DatePickerAction }
}

fun BaseElement.shouldBeBlocked(): Boolean? {
    // Uses the element's own setting when it is non-null; otherwise it asks the parent,
    // recursively, and returns null when no ancestor sets it.
    return this.shouldBlockSCWhenNotLastMsg() ?: this.parentElement?.shouldBeBlocked()
}
