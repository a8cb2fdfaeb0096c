/*
 * Only accepted calls move the shared last-click time. So taps at 0, 300 and 450 ms after a first
 * tap run onClick at 0 and 450.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

/** Runs [onClick] at most once every 400 ms. */
class ThrottledAction3(
    @JvmField val lastClickTime: Ref.LongRef,
    @JvmField val onClick: Function0<*>
) : Function0<Unit> {

    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = this.lastClickTime
        if (currentTimeMillis - lastClickTime.element >= 400L) {
            lastClickTime.element = currentTimeMillis
            onClick.invoke()
        }
    }
}
