/*
 * Decides how touches on a message's text are handled. When the message is selectable, or the
 * touch falls outside the drawn text of its line, any selection is cleared and only Touch's
 * scrolling runs. Otherwise a link tap is first offered to the listener and then to
 * LinkMovementMethod's default handling. isActionHandled and handleLinkClick both map the touch
 * into layout coordinates by removing padding and adding scroll.
 */
package com.evdedex.infra.messaging_ui.view.adapter

import android.graphics.RectF
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior

class ContextualMovementMethod(
    private val contextualActionBehavior: ContextualActionBehavior?,
    private val onLinkMovementListener: OnLinkMovementListener?

) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return if (contextualActionBehavior?.isSelectable() == true) {
            (widget.text as? Spannable)?.let { Selection.removeSelection(it) }
            Touch.onTouchEvent(widget, buffer, event)
        } else {
            if (isActionHandled(widget, event)) {
                // A link is offered to the listener only on ACTION_UP; if the listener returns
                // false, or there is no link or no listener, the default link handling runs.
                handleLinkClick(widget, buffer, event) || super.onTouchEvent(
                    widget,
                    buffer,
                    event
                )
            } else {
                (widget.text as? Spannable)?.let { Selection.removeSelection(it) }
                Touch.onTouchEvent(widget, buffer, event)
            }
        }
    }

    private fun isActionHandled(widget: TextView, event: MotionEvent): Boolean {
        var x = event.x
        var y = event.y
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop
        x += widget.scrollX
        y += widget.scrollY
        // A tap at x=300 on a line whose text spans 0 to 200 fails the bounds check, so a tap in
        // blank space past the end of a short line does not count as a hit on its last character.
        val line = widget.layout.getLineForVertical(y.toInt())
        val bounds = getLineBounds(widget.layout, line)

        return bounds.contains(x, y)
    }

    private fun getLineBounds(layout: Layout, line: Int): RectF {
        return RectF().apply {
            left = layout.getLineLeft(line)
            top = layout.getLineTop(line).toFloat()
            right = layout.getLineLeft(line) + layout.getLineWidth(line)
            bottom = layout.getLineBottom(line).toFloat()
        }
    }

    private fun handleLinkClick(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        var linkClicked = false
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // Only the first URLSpan at the touched offset is used.
                buffer.getSpans(off, off, URLSpan::class.java).firstOrNull()?.url?.let { url ->
                    linkClicked = onLinkMovementListener?.onLinkClicked(url) ?: false
                }
                linkClicked
            }
            else -> false
        }
    }

    interface OnLinkMovementListener {
        /**
         * Return true to consume the click so that the default link handling is skipped.
         */
        fun onLinkClicked(url: String): Boolean
    }
}
