/*
 * Link annotation holding a URL, optional styles and an optional interaction listener. The base
 * class's styles and listener are served straight from these fields.
 */
package com.bellavia

class LinkAnnotationUrl(
    @JvmField val url: String,
    @JvmField val style: LinkStyles?,
    @JvmField val interaction: EventListener?,
) : LinkAnnotationBase() {
    override val listener: EventListener? get() = interaction

    override val styles: LinkStyles? get() = style

    /**
     * Equality covers all three fields, and hashCode mixes the same fields with null as 0, so
     * equal annotations hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkAnnotationUrl) return false

        if (url != other.url) return false
        if (style != other.style) return false
        if (interaction != other.interaction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (interaction?.hashCode() ?: 0)
        return result
    }

    /**
     * Only the URL is printed; styles and listener are left out.
     */
    override fun toString(): String = "LinkAnnotation.Url(url=$url)"
}
