package com.bellavia

/**
 * Pairs a [ContainerView3] with the [ContainerSource] it came from.
 *
 * @property view the contained view
 * @property source the source of the view
 */
public data class Container(
    val view: ContainerView3,
    val source: ContainerSource,
)
