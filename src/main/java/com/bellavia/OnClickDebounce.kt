package com.bellavia

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Sets [action] as this view's click handler; a tap within 400 ms of the last one handled is
 * dropped (DebouncedClickAction keeps the time of that tap).
 */
infix fun View.onClickDebounce(action: () -> Unit) {
    val debounced = DebouncedClickAction(Ref.LongRef(), action)
    setOnClickListener { debounced() }
}
