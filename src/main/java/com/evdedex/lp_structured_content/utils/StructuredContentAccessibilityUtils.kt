/*
 * Builds screen-reader text from structured-content JSON. getSCAccessibilityAnnounce picks between
 * a count for carousels and a spoken description. The description comes from
 * asAccessibilityString, which walks the element tree depth-first through listAllAnnouncement.
 * Each node adds at most one phrase from buildAnnouncement, which dispatches on the node's "type"
 * to the Context string builders. The click-action helpers decide whether a node is announced as a
 * link.
 */
package com.evdedex.lp_structured_content.utils

import android.content.Context
import androidx.annotation.StringRes
import com.evdedex.lp_structured_content.R
import org.json.JSONArray
import org.json.JSONObject

private val ALLOWED_EMPTY_ANNOUNCEMENT_TYPES = listOf("map", "image")

internal fun JSONObject.getSCAccessibilityAnnounce(context: Context) = when {
    // Any non-carousel node is described in full rather than counted.
    !this.isCarousel() -> context.getString(R.string.lp_sc_single_element, this.asAccessibilityString(context))
    // A carousel with no elements also falls back to the description, so the plural string is
    // never given zero. A carousel with 3 elements passes 3 to the plural string.
    this.getElementsCount() < 1 -> context.getString(R.string.lp_sc_single_element, this.asAccessibilityString(context))
    else -> context.getString(R.string.lp_sc_plural_elements, this.getElementsCount())
}

internal fun JSONObject.asAccessibilityString(context: Context): String {
    val announcements = this.listAllAnnouncement(context)
    // Blank phrases are dropped, such as the "" that buildAnnouncement returns for unknown types.
    // The rest are joined with the default ", " separator.
    return announcements.filter { it.isNotBlank() }.joinToString()
}

internal fun JSONObject.listAllAnnouncement(context: Context): List<String> {
    // Only the first non-blank of tooltip, title and text is announced
    val messageAnnouncement = listOf(
        this.optString("tooltip"),
        this.optString("title"),
        this.optString("text")
    )
        .filter { it.isNotBlank() }
        .take(1)
        .map { this.buildAnnouncement(context, it) }
        .toMutableList()

    // A map or image with no tooltip, title or text still gets a phrase built with an empty title,
    // so it is not silently skipped.
    if (messageAnnouncement.isEmpty() && ALLOWED_EMPTY_ANNOUNCEMENT_TYPES.contains(this.optString("type"))) {
        messageAnnouncement.add(this.buildAnnouncement(context, ""))
    }

    // Recurses into child objects and skips non-object entries. A missing "elements" array
    // contributes nothing.
    val elementsAnnouncement = this.optJSONArray("elements")?.let { jsonArrayElements ->
        jsonArrayElements.asSequence()
            .filterIsInstance(JSONObject::class.java)
            .flatMap { elementJSON ->
                elementJSON.listAllAnnouncement(context)
            }
            .toList()
    } ?: emptyList()

    // The node's own phrase comes before those of its descendants.
    return messageAnnouncement + elementsAnnouncement
}

/**
 * Returns "" for types not listed here, and callers filter that out.
 */
internal fun JSONObject.buildAnnouncement(context: Context, accessibilityTitle: String): String {
    val elementType = this.optString("type")
    return when (elementType) {
        "button" -> context.buildButtonAnnouncement(accessibilityTitle, this.getHasLink())
        "map" -> context.buildLinkedAnnouncement(R.string.lp_accessibility_sc_map, accessibilityTitle, this.getHasLink())
        "link" -> "$accessibilityTitle, ${context.getString(R.string.lp_accessibility_sc_link)}"
        "text" -> "${context.getString(R.string.lp_accessibility_sc_text)}, $accessibilityTitle"
        "image" -> context.buildLinkedImageAnnouncement(
            if (this.getHasLink()) R.string.lp_accessibility_sc_link else R.string.lp_accessibility_sc_image,
            accessibilityTitle,
            this.getLinkElement()
        )
        "navigate" -> "$accessibilityTitle, ${context.getString(R.string.lp_accessibility_sc_link)}"
        else -> ""
    }
}

/**
 * For example, the title "Buy" with a link action gives "Buy, " followed by the link string.
 */
internal fun Context.buildButtonAnnouncement(title: String, hasLink: Boolean): String = buildString {
    append(title)
    append(", ")
    if (hasLink) {
        append(getString(R.string.lp_accessibility_sc_link))
    } else {
        append(getString(R.string.lp_accessibility_sc_button))
    }
}

/**
 * A blank title is left out. A map with no title and no link is just the map string.
 */
internal fun Context.buildLinkedAnnouncement(@StringRes resId: Int, title: String, hasLink: Boolean): String = buildString {
    append(getString(resId))
    if (title.isNotBlank()) {
        append(", ")
        append(title)
    }
    if (hasLink) {
        append(", ")
        append(getString(R.string.lp_accessibility_sc_link))
    }
}

internal fun Context.buildLinkedImageAnnouncement(@StringRes resId: Int, tooltip: String, link: JSONObject?): String = buildString {
    // The tooltip is skipped when it equals the first action's name, so that name is spoken only
    // once.
    if (tooltip.isNotBlank() && tooltip != link?.optString("name")) {
        append(tooltip)
    }
    // Only the first action is passed in; if it is not a link or navigate action, or has a blank
    // name, nothing is appended for it.
    if (link != null) {
        val linkType = link.optString("type")
        linkType
            .takeIf { it == "link" || it == "navigate" }
            ?.let { link.optStringOrNull("name") }
            ?.let { append(", ").append(it) }
    }
    // The link or image label always comes last.
    append(", ")
    append(getString(resId))
}

/**
 * True if any object in click.actions has type link or navigate. It is false when click or actions
 * is missing.
 */
internal fun JSONObject.getHasLink(): Boolean = this.optJSONObject("click")
    ?.optJSONArray("actions")
    ?.asSequence()
    ?.filterIsInstance<JSONObject>()
    ?.map { it.optString("type") }
    ?.any { it == "link" || it == "navigate" } ?: false

/**
 * Returns the first object action whatever its type. buildLinkedImageAnnouncement checks the type
 * itself.
 */
internal fun JSONObject.getLinkElement(): JSONObject? = this.optJSONObject("click")
    ?.optJSONArray("actions")
    ?.asSequence()
    ?.filterIsInstance<JSONObject>()?.firstOrNull()

internal fun JSONObject.isCarousel(): Boolean = this.optString("type") == "carousel"

/**
 * Returns 0 when "elements" is missing or is not an array.
 */
internal fun JSONObject.getElementsCount(): Int = this.optJSONArray("elements")?.length() ?: 0

// optString never returns null; this returns null for a blank value instead.
internal fun JSONObject.optStringOrNull(name: String): String? = optString(name).ifBlank { null }

/**
 * Lazily yields each entry in index order. Callers filter the entries for JSONObject.
 */
internal fun JSONArray.asSequence(): Sequence<Any?> = sequence {
    for (index in 0 until length()) yield(opt(index))
}
