/*
 * Wraps a container id: equality, hashing and toString all depend only on containerId, so equal
 * ids compare equal.
 */
package com.bellavia

class ContainerView4(val containerId: String) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (other !is ContainerView4) return false

		if (containerId != other.containerId) return false

		return true
	}

	override fun hashCode(): Int {
		return containerId.hashCode()
	}

	override fun toString(): String = "ContainerView(id=$containerId)"
}
