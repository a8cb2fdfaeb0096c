package com.bellavia

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Calls [onInsets] with the view and its insets each time insets reach it; the insets pass on unconsumed. */
fun View.setWindowInsetsListener(onInsets: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        onInsets(view, insets)
        insets
    }
}

/** Calls [block] with the view and its insets each time insets reach it; what it returns goes on to the children. */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat) -> WindowInsetsCompat) {
    ViewCompat.setOnApplyWindowInsetsListener(this, block)
}
