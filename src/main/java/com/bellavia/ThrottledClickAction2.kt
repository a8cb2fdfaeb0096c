package com.bellavia

import kotlin.jvm.internal.Ref

class ThrottledClickAction2(@JvmField val lastClickTime: Ref.LongRef, @JvmField val onAction: (AppEvent) -> Unit, @JvmField val navigator: AppNavigator) : Function0<Unit> {
    // Ignores invocations that come within 400 ms of the last accepted one
    override operator fun invoke() {
        val currentTime = System.currentTimeMillis();
        // The first call passes when the stored time starts at 0. If the wall clock moves
        // backwards, the difference goes negative and clicks are dropped until it catches up.
        if (currentTime - lastClickTime.element >= 400L) {
            lastClickTime.element = currentTime;
            onAction.invoke(AppEvent(navigator));
        }
    }
}
