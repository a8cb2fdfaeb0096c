package com.bellavia

/**
 * Consumes part of the scroll and velocity left over after a fling, depending on
 * [isPagerVertical]; velocity is only consumed while the page offset is zero.
 *
 * @param pagerState The pager state for this nested scroll connection.
 */
class PagerNestedScroll(
    @JvmField val isPagerVertical: Boolean,
    @JvmField val pagerState: PagerStateImpl
) : NodeKey {
    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        // Only source 2 consumes anything. A vertical pager takes the available Y into the first
        // packed slot; a horizontal pager consumes nothing.
        return if (source == 2) {
            ComposerUtils.packFloatPair(
                if (isPagerVertical) OffsetValue.getY(available) else 0.0f,
                0.0f
            )
        } else {
            0L
        }
    }

    override suspend fun onPostFling(consumed: Long, available: Long): StateValue2 {
        // Velocity is consumed only when the page offset is exactly 0.0f. Any fractional offset
        // leaves all velocity to the parent.
        val atPosition = (pagerState.currentPageOffset.value as kotlin.Number).toFloat() == 0.0f
        val velocity = if (atPosition) {
            ComposeRouteContent.packVelocity(if (isPagerVertical) StateValue2.getY(available) else 0.0f, 0.0f)
        } else {
            0L
        }
        return StateValue2(velocity)
    }
}
