/*
 * Pairs a nullable scale with a FloatInterpolator. Equality and hashing both use the two fields,
 * and both throw NullPointerException when the scale involved is null.
 */
package com.bellavia

class ScaledStyle(val scale: Float?, var style: FloatInterpolator) {

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is ScaledStyle) {
            // The boxed Float equals compares bit patterns, so 0.0f and -0.0f differ while NaN
            // equals NaN; style is compared with ==.
            if (other.scale!!.equals(scale) && other.style == style) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the scale's hash times 31 through HashUtils.combine and then adds the style hash.
        // Both fields also decide equals, so equal objects hash alike.
        val combined = HashUtils.combine(0, scale!!.hashCode() * 31, 31)
        return style.hashCode() + combined
    }

}
