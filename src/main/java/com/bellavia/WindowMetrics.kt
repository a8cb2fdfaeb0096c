/*
 * Holds window bounds and density as one value, compared on both fields. The Rect constructor
 * wraps its rectangle in Bounds. The suppressions let the file use and expose Bounds despite its
 * visibility limits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.bellavia

import android.graphics.Rect
import androidx.window.core.Bounds

class WindowMetrics(val bounds: Bounds, val density: Float) {
	constructor(rect: Rect, density: Float) :
		this(Bounds(rect), density)

	override operator fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Compares exact classes, so an instance of a subclass never equals a WindowMetrics.
		if (javaClass != other?.javaClass) return false

		other as WindowMetrics
		if (bounds != other.bounds) return false
		if (density != other.density) return false
		return true
	}

	override fun hashCode(): Int {
		var result = bounds.hashCode()
		result = 31 * result + density.hashCode()
		return result
	}

	override fun toString(): String = "WindowMetrics(_bounds=" + bounds + ", density=" + density + ")"
}
