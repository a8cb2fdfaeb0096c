/*
 * A clickable URL span whose link text is drawn without the underline URLSpan normally adds.
 */
package com.bellavia.ordering.ui.view

import android.text.TextPaint
import android.text.style.URLSpan

class SpanNoUnderline(url: String?) : URLSpan(url) {

    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        drawState.isUnderlineText = false
    }
}
