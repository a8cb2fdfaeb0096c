package com.bellavia

import android.view.View

/** Animates the view's alpha from its current value to [targetAlpha] over [animDuration] ms. */
fun View.fadeTo(targetAlpha: Float, animDuration: Int) {
    animate().alpha(targetAlpha).setDuration(animDuration.toLong())
}
