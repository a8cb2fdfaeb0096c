package com.bellavia

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the order-status bottom sheets (ui/view/orderStatusBottomSheet): the container each
 * sheet's binding inflates into, the animation hooks the sheets override, and the flag that says
 * the intro animation is still to play (a sheet clears it once the intro has played, so the next
 * start plays the loop).
 */
open class BaseOrderStatusBottomSheet(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var intro = true

    val previewContent: Boolean
        get() = intro

    val isIntro: Boolean
        get() = intro

    fun setPreviewContent(preview: Boolean) {
        intro = preview
    }

    /** Sheets that only choose their animation override [updateAnimation]. */
    open fun startAnimation() {
        updateAnimation()
    }

    open fun updateAnimation() {}

    open fun stopAnimation() {}

    open fun onSlideOffset(slideOffset: Float) {}
}
