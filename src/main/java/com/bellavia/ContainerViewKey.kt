/*
 * Value key for a container view, equal when view IDs match.
 */
package com.bellavia

data class ContainerViewKey(val viewId: String) {
    override fun toString(): String = "ContainerView(id=$viewId)"
}
