/*
 * Holds an AnimationVector paired with a FloatInterpolator easing, and compares instances by both
 * fields. toString prints a fixed arcMode of 0, although no arcMode field is stored.
 */
package com.bellavia

import androidx.compose.animation.core.AnimationVector

class VectorizedKeyframeInfo(
    val vectorValue: AnimationVector,
    val easing: FloatInterpolator
) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is VectorizedKeyframeInfo) {
            return false
        } else {
            val that = other
            if (this.vectorValue != that.vectorValue) {
                return false
            } else {
                return this.easing == that.easing
            }
        }
    }

    override fun hashCode(): Int {
        val vectorHash: Int = this.vectorValue.hashCode()
        val easingHash: Int = this.easing.hashCode()
        // With a vector hash of 2 and an easing hash of 3, this gives (2*31+3)*31 = 2015; adding
        // the hash of 0 leaves 2015.
        val result = (vectorHash * 31 + easingHash) * 31
        return result + 0.hashCode()
    }

    override fun toString(): String = "VectorizedKeyframeSpecElementInfo(vectorValue=${this.vectorValue}, easing=${this.easing}, arcMode=ArcMode(value=0))"
}
