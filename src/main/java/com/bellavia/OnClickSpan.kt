package com.bellavia

import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable part of a text: a tap runs onClick. The text view needs LinkMovementMethod for taps to
 * reach it.
 */
class OnClickSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()
}
