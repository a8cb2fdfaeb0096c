/*
 * Turns a number into a double bounded by the owner's min and max.
 */
package com.bellavia

class RangeClampLambda(
    val owner: RangeSource,
    val kind: Int
) : Function1<Any?, Double> {

    override fun invoke(value: Any?): Double {
        val raw = (value as Number).toDouble()
        // Kind 0 clamps before mapping, so the mapper's output is not clamped; other kinds clamp
        // the mapped result.
        return when (kind) {
            0 -> owner.upperMapper.map(raw.coerceIn(owner.minValue, owner.maxValue))
            else -> owner.lowerMapper.map(raw).coerceIn(owner.minValue, owner.maxValue)
        }
    }
}
