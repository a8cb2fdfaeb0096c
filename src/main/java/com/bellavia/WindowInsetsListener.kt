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
