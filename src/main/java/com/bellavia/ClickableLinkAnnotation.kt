/*
 * A link annotation with a tag, optional styles and an optional click listener. Two annotations
 * are equal when all three fields match. toString shows only the tag.
 */
package com.bellavia

class ClickableLinkAnnotation(
    private val tag: String,
    private val styles: Quadruple?,
    private val eventListener: EventListener?,
) : LinkAnnotationHolder() {

    override fun getListener(): EventListener? {
        return eventListener
    }

    override fun getStyles(): Quadruple? {
        return styles
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableLinkAnnotation) return false

        other as ClickableLinkAnnotation

        if (tag != other.tag) return false
        if (styles != other.styles) return false
        if (eventListener != other.eventListener) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, counting a null field as 0, so equal
     * annotations hash alike.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (styles?.hashCode() ?: 0)
        result = 31 * result + (eventListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkAnnotation.Clickable(tag=$tag)"
    }
}
