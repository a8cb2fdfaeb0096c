package com.bellavia

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets listeners for screens: the block gets the view and the insets each time the
 * system dispatches them to the view, and returns the insets that go on to the view's children.
 */
object ViewInsetsUtils {

    @JvmStatic
    fun applyInsets(view: View, block: (View, WindowInsetsCompat) -> Any?) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
            block(target, insets) as WindowInsetsCompat
        }
    }

    // The names below are the ones callers use for applyInsets.

    @JvmStatic
    fun applyWindowInsets(view: View, block: (View, WindowInsetsCompat) -> Any?) = applyInsets(view, block)

    @JvmStatic
    fun setInsetsListener(view: View, block: (View, WindowInsetsCompat) -> Any?) = applyInsets(view, block)

    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, block: (View, WindowInsetsCompat) -> Any?) = applyInsets(view, block)

    @JvmStatic
    fun listenToRootInsetChanges(view: View, block: (View, WindowInsetsCompat) -> Any?) = applyInsets(view, block)
}
