/*
 * Holds a view's id, document version and nullable accessibility flag, and prints them as
 * View(...).
 */
package com.bellavia

data class ViewInfo(val viewId: String, val documentVersion: Long, val hasAccessibility: Boolean?) {
    override fun toString(): String = "View(viewId=" + viewId + ", documentVersion=" + documentVersion + ", hasAccessibility=" + hasAccessibility + ")"

}
