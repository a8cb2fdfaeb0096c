/*
 * Passes duration to a_2.dispatchFling as the first argument with 0 second when reverse is true,
 * and in the swapped order otherwise.
 */
package com.bellavia

import androidx.compose.ui.viewinterop.AndroidViewHolder

suspend fun animateVelocity(
    view: AndroidViewHolder,
    reverse: Boolean,
    duration: Long,
) {
    if (reverse) {
        view.a_2.dispatchFling(duration, 0)
        return
    }
    view.a_2.dispatchFling(0, duration)
}
