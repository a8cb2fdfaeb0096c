/*
 * Pairs a paging ViewportHint with a generation id, and two instances are equal only when both
 * fields match.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.paging.ViewportHint

internal class GenerationalViewportHint(@JvmField val generationId: Int, @JvmField val hint: ViewportHint) {

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenerationalViewportHint) return false

        if (generationId != other.generationId) return false
        if (hint != other.hint) return false

        return true
    }

    @Override
    override fun hashCode(): Int {
        // Combines the fields as 31 × generationId + the hint's hash. For example, generationId 2
        // gives 62 plus the hint hash, so equal pairs always hash alike.
        var result = generationId
        result = 31 * result + hint.hashCode()
        return result
    }

    @Override
    open override fun toString(): String {
        return "GenerationalViewportHint(generationId=$generationId, hint=$hint)"
    }
}
