/*
 * Value holder for a container id, compared by that id alone.
 */
package com.bellavia

data class ContainerView3(val containerId: String) {
    override fun toString(): String = "ContainerView(id=$containerId)"
}
