/*
 * Compose modifier element that creates a RestaurantSearcher node around an optional NodeDelegate.
 * On update, it passes the current delegate to the existing node instead of building a new one.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

internal class DelegatingNodeElement(
    val delegate: NodeDelegate?
) : ModifierNodeElement<RestaurantSearcher>() {
    
    override fun create(): RestaurantSearcher = RestaurantSearcher(delegate, 1, null)
    
    override fun update(node: RestaurantSearcher) {
        node.updateDelegate(delegate)
    }

    /**
     * Equality and hashCode depend only on delegate, so two elements with equal delegates, or both
     * null, count as the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelegatingNodeElement) return false
        if (delegate != other.delegate) return false
        return true
    }

    override fun hashCode(): Int = delegate?.hashCode() ?: 0

}
