/*
 * Wraps another animation spec so that loading it against a converter yields the inner vectorized
 * spec wrapped in a DelayedVectorizedSpec with the fixed delay; equality and hashing cover both
 * the inner spec and the delay.
 */
package com.bellavia

class DelayedLoader(animation: FiniteSpec, val delay: Long) : AnimationSpec2 {
    val animation: AnimationSpec2 = animation

    public override fun load(storeFactory: ValueConverter): VectorizedSpec {
        val basicState = animation.load(storeFactory)
        return DelayedVectorizedSpec(basicState, delay)
    }

    public override fun equals(other: Any?): Boolean {
        if (other !is DelayedLoader) return false
        if (other.delay != delay) return false
        if (other.animation != animation) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = animation.hashCode() * 31
        result += delay.hashCode()
        return result
    }
}
