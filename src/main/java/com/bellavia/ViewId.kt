/*
 * Wraps a view id string, so two instances with the same id are equal and hash alike.
 */
package com.bellavia

internal class ViewId(
    val id: String
) {
    override fun equals(other: Any?): Boolean =
        this === other ||
                (other is ViewId && id == other.id)

    override fun hashCode(): Int =
        id.hashCode()

    override fun toString(): String =
        "View(id=$id)"
}
