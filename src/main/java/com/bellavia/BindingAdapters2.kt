package com.bellavia

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative

/**
 * The app's view binding adapters that the generated *Binding classes call. The bindings call
 * the same adapter under several names; those names delegate to the one adapter.
 */
object BindingAdapters2 {

    /**
     * Shows [view] when [visible] is true; otherwise gives it [hiddenVisibility], GONE when that
     * is null.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?, hiddenVisibility: Int?) {
        view.visibility = if (visible == true) View.VISIBLE else hiddenVisibility ?: View.GONE
    }

    @JvmStatic fun setVisibility(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun bindVisibility(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun bindVisible(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun setVisibleOrGone(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun setBooleanAttribute(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun bindBoolean(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun o0(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)

    /**
     * Sets [listener] as the click listener of [view]; [contentDescription], when given, is what
     * accessibility reads for the click.
     */
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?, contentDescription: String?) {
        view.setOnClickListener(listener)
        if (contentDescription != null) {
            view.contentDescription = contentDescription
        }
    }

    @JvmStatic fun setClickListener(view: View, listener: View.OnClickListener?, contentDescription: String?) = setOnClick(view, listener, contentDescription)
    @JvmStatic fun setOnClickListener(view: View, listener: View.OnClickListener?, contentDescription: String?) = setOnClick(view, listener, contentDescription)
    @JvmStatic fun setListener(view: View, listener: View.OnClickListener?, contentDescription: String?) = setOnClick(view, listener, contentDescription)
    @JvmStatic fun bindClick(view: View, listener: View.OnClickListener?, contentDescription: String?) = setOnClick(view, listener, contentDescription)
    @JvmStatic fun bindClickListener(view: View, listener: View.OnClickListener?, contentDescription: String?) = setOnClick(view, listener, contentDescription)
    @JvmStatic fun bindClickHandler(view: View, listener: View.OnClickListener?, contentDescription: String?) = setOnClick(view, listener, contentDescription)
    @JvmStatic fun bindCardClick(view: View, listener: View.OnClickListener?, contentDescription: String?) = setOnClick(view, listener, contentDescription)
    @JvmStatic fun q0(view: View, listener: View.OnClickListener?, contentDescription: String?) = setOnClick(view, listener, contentDescription)

    /** Enables [view] when [enabled] is true; [disabledAlpha], when given, dims it while disabled. */
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean?, disabledAlpha: Float?) {
        view.isEnabled = enabled == true
        if (disabledAlpha != null) {
            view.alpha = if (enabled == true) 1.0f else disabledAlpha
        }
    }

    @JvmStatic
    fun setAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    @JvmStatic
    fun setTextSizePx(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /** Gives [view] the width of the dimension resource [dimenRes]; 0 leaves it as it is. */
    @JvmStatic
    fun setWidthDimen(view: View, dimenRes: Int) {
        if (dimenRes != 0) {
            view.updateLayoutParams<ViewGroup.LayoutParams> { width = view.resources.getDimensionPixelSize(dimenRes) }
        }
    }

    /** Gives [view] the height of the dimension resource [dimenRes] (0 leaves it), else [fallbackHeight]. */
    @JvmStatic
    fun setHeightDimen(view: View, dimenRes: Int, fallbackHeight: Int?) {
        val height = if (dimenRes != 0) view.resources.getDimensionPixelSize(dimenRes) else fallbackHeight ?: return
        view.updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }
    }

    /** Tints the background of [view] with [color] (a "#RRGGBB" string); null leaves it. */
    @JvmStatic
    fun setBackgroundColor(view: View, color: String?) {
        if (color != null) {
            view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
        }
    }

    /** Gives [view] a border of [color] (a "#RRGGBB" string); null leaves it. */
    @JvmStatic
    fun setBorderColor(view: View, color: String?) {
        if (color != null && view.background is android.graphics.drawable.GradientDrawable) {
            val width = view.resources.displayMetrics.density.toInt().coerceAtLeast(1)
            (view.background.mutate() as android.graphics.drawable.GradientDrawable).setStroke(width, Color.parseColor(color))
        }
    }

    /** Sets all margins of [view] to the dimension resource [dimenRes]; 0 leaves them. */
    @JvmStatic
    fun setMarginRes(view: View, dimenRes: Int) {
        if (dimenRes != 0) {
            val margin = view.resources.getDimensionPixelSize(dimenRes)
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(margin, margin, margin, margin) }
        }
    }

    /** Sets the start and end margins of [view] in pixels. */
    @JvmStatic
    fun setSpacing(view: View, start: Int, end: Int) {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMarginsRelative(start = start, end = end) }
    }
}
