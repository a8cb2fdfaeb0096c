package com.bellavia

import kotlin.jvm.internal.Ref

// Runs the action only when at least 400 ms have passed since its last run.
class DebouncedClickAction(private val lastClickTime: Ref.LongRef, private val action: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Dropped taps leave lastClickTime unchanged, so the 400 ms window counts from the last
        // tap that ran.
        if (currentTime - lastClickTime.element >= 400) {
            lastClickTime.element = currentTime
            action()
        }
    }
}
