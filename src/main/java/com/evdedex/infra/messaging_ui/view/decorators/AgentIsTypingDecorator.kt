/*
 * Draws an animated agent-is-typing bubble below the last item of a RecyclerView and reserves room
 * for it there. setAgentIsTyping stores the flag and the avatar URL. getItemOffsets reads the flag
 * to add bottom space under the last item. onDraw inflates and measures the bubble on its first
 * call, then paints it at the last item's bottom. draw steps the ellipsis frames by hand, using
 * elapsed uptime, and onDraw invalidates the parent while typing so that each redraw can move the
 * animation on.
 */
package com.evdedex.infra.messaging_ui.view.decorators

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.D0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.k0_2
import com.fullstory.FS
import com.fullstory.instrumentation.FSDraw
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform
import com.evdedex.infra.utils.PicassoUtils
import n1.h_2

internal class AgentIsTypingDecorator : k0_2(), FSDraw {

    private var agentIsTyping = false
    private var typingIndicatorRoot: View? = null
    private var agentAvatarUrl = ""
    /**
     * Set only when onDraw inflates the bubble; setAgentIsTyping checks typingIndicatorRoot first,
     * so it never reads these before then.
     */
    private lateinit var avatarView: ImageView
    private lateinit var ellipsisView: ImageView
    /**
     * Null when the layout's ellipsis drawable is not an AnimationDrawable, and then draw paints
     * nothing.
     */
    private var ellipsisDrawable: AnimationDrawable? = null
    private var currentDrawableIndex = 0
    /**
     * Uptime at which the shown frame last changed; because it starts at 0, the first draw steps
     * at once.
     */
    private var deltaTime: Long = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: D0_2) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.adapter == null) return
        val adapterPosition = parent.getChildAdapterPosition(view)
        var bottom = 0
        val adapter = parent.adapter
        if (agentIsTyping && adapterPosition == adapter!!.itemCount - 1) {
            // No space is reserved until onDraw has inflated the indicator; the 2 px add a small
            // gap above it.
            typingIndicatorRoot?.let { bottom = it.height + 2 }
        }
        outRect.bottom = bottom
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: D0_2) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return

        if (typingIndicatorRoot == null) {
            val inflater = LayoutInflater.from(parent.context)
            typingIndicatorRoot = inflater
                .inflate(R.layout.lpmessaging_ui_chat_bubble_agent_is_typing, parent, false)

            avatarView =
                typingIndicatorRoot!!.findViewById<ImageView>(R.id.lpui_agent_bubbleAvatar)
            if (agentAvatarUrl.isNotEmpty()) {
                setAvatarImage(avatarView, agentAvatarUrl)
            }
            ellipsisView =
                typingIndicatorRoot!!.findViewById<ImageView>(R.id.lpui_agent_is_typing_animated_indicator)
            ellipsisDrawable = ellipsisView.drawable as? AnimationDrawable
            // The bubble is never attached to a view hierarchy, so it is measured and laid out by
            // hand, once, at the parent's size at that moment.
            fixLayoutSize(typingIndicatorRoot!!, parent)
        }
        if (!agentIsTyping) {
            ellipsisView.visibility = View.GONE
            return
        }
        ellipsisView.visibility = View.VISIBLE
        val layoutManager = parent.layoutManager
        var child: View? = null
        if (layoutManager != null) {
            // When the last item is scrolled out of view, no view is found and nothing is drawn.
            child = layoutManager.findViewByPosition(adapter.itemCount - 1)
        }
        if (child != null) {
            c.save()
            // Moves the origin to the last item's bottom, into the space that getItemOffsets
            // reserved.
            c.translate(0f, child.bottom.toFloat())
            draw(c)
            c.restore()
        }

        // Asks for another frame so the ellipsis keeps stepping; this is skipped when not typing,
        // so the animation then stops.
        parent.invalidate()
    }

    fun setAgentIsTyping(agentIsTyping: Boolean, agentAvatarUrl: String) {
        this.agentIsTyping = agentIsTyping
        this.agentAvatarUrl = agentAvatarUrl
        if (typingIndicatorRoot != null && agentIsTyping) {
            setAvatarImage(avatarView, agentAvatarUrl)
        }
    }

    private fun draw(canvas: Canvas) {

        val now = SystemClock.uptimeMillis()
        ellipsisDrawable?.let { drawable ->
            val currDelay = drawable.getDuration(currentDrawableIndex).toLong()
            // Example: with a frame duration of 300 ms, deltaTime 1000 and now 1350, 1300 < 1350,
            // so the index advances and deltaTime becomes 1350. With three frames, index 2 wraps
            // to 0.
            if (deltaTime + currDelay < now) {
                deltaTime = now
                currentDrawableIndex = ((currentDrawableIndex + 1) % drawable.numberOfFrames)
                ellipsisView.setImageDrawable(drawable.getFrame(currentDrawableIndex))
            }
            typingIndicatorRoot!!.draw(canvas)
        }
    }

    private fun fixLayoutSize(view: View, parent: RecyclerView) {

        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // For a WRAP_CONTENT bubble in a parent 1080 px wide with 16 px padding on each side, this
        // gives AT_MOST 1048.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        // Laid out at 0,0 because onDraw places it by translating the canvas.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun setAvatarImage(avatarView: ImageView, uriStr: String) {
        if (TextUtils.isEmpty(uriStr)) {
            FS.Resources_setImageResource(avatarView, R.drawable.lp_messaging_ui_ic_agent_avatar)
            avatarView.setColorFilter(
                h_2.getColor(avatarView.context, R.color.agent_avatar_icon_color),
                PorterDuff.Mode.MULTIPLY
            )
        } else {
            FS.Resources_setImageResource(avatarView, R.drawable.lp_messaging_ui_ic_agent_avatar)
            // Clears any tint left by an earlier call with an empty URL before the URL is handed
            // to the PicassoUtils chain.
            avatarView.colorFilter = null
            PicassoUtils.get(avatarView.context)
                .f(uriStr)
                .f()
                .i(CircleTransform())
                .e(avatarView, null)
        }
    }
}
