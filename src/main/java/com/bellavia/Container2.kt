/*
 * Pairs a container view with its source and prints them as Container.
 */
package com.bellavia

data class Container2(
    val view: ContainerView4,
    val source: ContainerSource
) {
    override fun toString(): String = "Container(view=$view, source=$source)"
}
