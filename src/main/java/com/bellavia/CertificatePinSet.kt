/*
 * Holds a set of pins and an optional launcher. DEFAULT has an empty set and no launcher, and
 * checkPins returns quietly only while the set is empty.
 */
package com.bellavia

import kotlin.collections.toSet

class CertificatePinSet(
    val pins: Set<*>,
    val launcher: CoroutineLauncher?,
) {
    companion object {
        @JvmField
        val DEFAULT = CertificatePinSet((ArrayList<Any?>()).toSet(), null)
    }

    fun checkPins(function: () -> Any?, hostname: String) {
        val iterator = pins.iterator()

        if (iterator.hasNext()) {
            throw ReflectionAndParcelHelpers.throwClassCastFromIterator(iterator)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CertificatePinSet) return false
        return (other.pins == pins) && (other.launcher == launcher)
    }

    override fun hashCode(): Int {
        // For DEFAULT, the empty set hashes to 0, giving (0 + 1517) * 41 = 62197, plus 0 for the
        // null launcher.
        val i = (pins.hashCode() + 1517) * 41
        return i + (launcher?.hashCode() ?: 0).toInt()
    }
}
