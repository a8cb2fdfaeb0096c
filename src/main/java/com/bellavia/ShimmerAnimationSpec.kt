/*
 * Builds a vectorized animation for a shimmer effect from a start value, a duration and an
 * optional target. With a target, the spec makes one InTransition for each converted value.
 * Without one, it uses a single TargetSwitchAnimation. Either result is wrapped in a
 * VectorizedVisibilityTracker.
 */
package com.bellavia

internal class ShimmerAnimationSpec<T>(
    private val initialValue: Float,
    private val duration: Float,
    private val data: T?,
) : FiniteAnimationSpec<T> {

    /**
     * Defaults to a start of 1.0 and a duration of 1500.
     */
    constructor(data: T?) : this(1.0f, 1500.0f, data)

    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedFiniteAnimationSpec<V> {
        val targetValue = data
        val dataPoints = if (targetValue != null) {
            converter.convert(targetValue)
        } else {
            null
        }

        val animation = if (dataPoints != null) {
            val vectors = ParcelableVector<V>()
            vectors.values = Array(dataPoints.size) {
                InTransition(initialValue, duration, dataPoints[it])
            }
            vectors
        } else {
            // A null target, or a null conversion, falls back to this single animation.
            TargetSwitchAnimation(initialValue, duration)
        }

        val result = ParcelableVector<V>()
        result.values = VectorizedVisibilityTracker(animation, 2)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ShimmerAnimationSpec<*>) {
            other.initialValue == initialValue &&
                other.duration == duration &&
                other.data == data
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Folds data, then initialValue, then duration, with multiplier 31, using 0 for null data.
        // This uses the same three fields as equals. With null data the result is
        // 31*h(initialValue)+h(duration).
        return 31 * (
            31 * (data?.hashCode() ?: 0)
                + initialValue.hashCode()
            ) + duration.hashCode()
    }
}
