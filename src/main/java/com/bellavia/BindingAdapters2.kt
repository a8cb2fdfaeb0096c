package com.bellavia

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import androidx.core.view.doOnLayout
import androidx.databinding.adapters.ListenerUtil
import com.bellavia.ordering.R
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative

/**
 * The app's view binding adapters that the generated *Binding classes call. The bindings call
 * the same adapter under several names; those names delegate to the one adapter.
 */
object BindingAdapters2 {
    /** A radio option's text is bold while it is checked (the checkout pickup options). */
    @JvmStatic
    fun setRadioButtonBold(view: TextView, bold: Boolean) {
        view.setTypeface(android.graphics.Typeface.create(view.typeface, if (bold) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL))
    }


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
    @JvmStatic fun setVisibleIf(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun toggleVisibility(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun setViewVisibilityWithOptions(view: View, visible: Boolean?, hiddenVisibility: Int?) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic fun animateVisibility(view: View, visible: Boolean?, hiddenVisibility: Int?) = setFadeVisibility(view, visible, hiddenVisibility)

    /**
     * Like [setVisible], but fades [view] in or out over the short animation time instead of
     * switching at once.
     */
    @JvmStatic
    fun setFadeVisibility(view: View, visible: Boolean?, hiddenVisibility: Int?) {
        val target = if (visible == true) View.VISIBLE else hiddenVisibility ?: View.GONE
        val duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        view.animate().cancel()
        if (view.visibility == target) {
            if (target == View.VISIBLE) view.animate().alpha(1.0f).setDuration(duration).start()
            return
        }
        if (target == View.VISIBLE) {
            view.alpha = 0.0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1.0f).setDuration(duration).start()
        } else {
            view.animate().alpha(0.0f).setDuration(duration).withEndAction {
                view.visibility = target
                view.alpha = 1.0f
            }.start()
        }
    }

    /**
     * Sets [listener] as the click listener of [view]; with [debounceMillis], a click that comes
     * sooner than that after the last one handled is dropped.
     */
    @JvmStatic
    @JvmOverloads
    fun setOnClick(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) {
        if (listener == null || debounceMillis == null) {
            view.setOnClickListener(listener)
            return
        }
        var lastClick = 0L
        view.setOnClickListener { clicked ->
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - lastClick >= debounceMillis) {
                lastClick = now
                listener.onClick(clicked)
            }
        }
    }

    @JvmStatic @JvmOverloads fun setClickListener(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun setOnClickListener(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun setListener(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun bindClick(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun bindClickListener(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun bindClickHandler(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun bindCardClick(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun bindOnClick(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun setOnSafeClick(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun q0(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)
    @JvmStatic @JvmOverloads fun setClickCallback(view: View, listener: View.OnClickListener?, debounceMillis: Long? = null) = setOnClick(view, listener, debounceMillis)

    /**
     * Sets the raw animation [rawRes] on [view] (nothing when null) and plays it, repeating it
     * when [loop] is true and once otherwise.
     */
    @JvmStatic
    fun setAnimationRes(view: LottieAnimationView, rawRes: Int?, loop: Boolean) {
        if (rawRes == null) return
        view.setAnimation(rawRes)
        view.repeatCount = if (loop) LottieDrawable.INFINITE else 0
        view.playAnimation()
    }

    @JvmStatic fun loadAnimation(view: LottieAnimationView, rawRes: Int?, loop: Boolean) = setAnimationRes(view, rawRes, loop)
    @JvmStatic fun setAnimationResource(view: LottieAnimationView, rawRes: Int?, loop: Boolean) = setAnimationRes(view, rawRes, loop)
    @JvmStatic fun setAnimation(view: LottieAnimationView, rawRes: Int?, loop: Boolean) = setAnimationRes(view, rawRes, loop)
    @JvmStatic fun bindAnimationValue(view: LottieAnimationView, rawRes: Int?, loop: Boolean) = setAnimationRes(view, rawRes, loop)

    /** Sets [view]'s repeat count and, when given, its repeat mode (nothing when the count is null). */
    @JvmStatic
    fun setAnimationOption(view: LottieAnimationView, repeatCount: Int?, repeatMode: Int?) {
        if (repeatCount == null) return
        view.repeatCount = repeatCount
        if (repeatMode != null) view.repeatMode = repeatMode
    }

    /** Sets [holder]'s animation, image folder and repeat count on [view] (nothing when null) and plays it. */
    @JvmStatic
    fun bindAnimation(view: LottieAnimationView, holder: LottieResourceHolder?) {
        if (holder == null) return
        view.imageAssetsFolder = holder.imageAssetsFolder
        view.setAnimation(holder.animationRes)
        view.repeatCount = holder.repeatCount
        view.playAnimation()
    }

    /** Plays [view]'s animation when [playing] is true and pauses it otherwise (null counts as false). */
    @JvmStatic
    fun setPlaying(view: LottieAnimationView, playing: Boolean?) {
        if (playing == true) view.playAnimation() else view.pauseAnimation()
    }

    @JvmStatic fun setAnimating(view: LottieAnimationView, playing: Boolean?) = setPlaying(view, playing)
    @JvmStatic fun setAnimationPlaying(view: LottieAnimationView, playing: Boolean?) = setPlaying(view, playing)
    @JvmStatic fun bindAnimationPlaying(view: LottieAnimationView, playing: Boolean?) = setPlaying(view, playing)
    @JvmStatic fun bindPlaying(view: LottieAnimationView, playing: Boolean?) = setPlaying(view, playing)

    /** Runs [callback] each time [view]'s animation ends; it replaces the callback set before. */
    @JvmStatic
    fun setAnimationListener(view: LottieAnimationView, callback: Runnable?) {
        val listener = callback?.let {
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = it.run()
            }
        }
        ListenerUtil.trackListener<Animator.AnimatorListener>(view, listener, R.id.animationEndListener)
            ?.let { view.removeAnimatorListener(it) }
        listener?.let { view.addAnimatorListener(it) }
    }

    @JvmStatic fun setAnimationCallback(view: LottieAnimationView, callback: Runnable?) = setAnimationListener(view, callback)

    /** Calls [onScroll] on each scroll of [view]; it replaces the listener set before. */
    @JvmStatic
    fun setScrollListener(view: View, onScroll: () -> Any?) {
        view.setOnScrollChangeListener { _, _, _, _, _ -> onScroll() }
    }

    /** Runs [action] once [view] is laid out: at once when it already is, else after its next layout. */
    @JvmStatic
    fun runOnLayout(view: View, action: () -> Any?) {
        view.doOnLayout { action() }
    }

    /** Enables [view] when [enabled] is true; [disabledAlpha], when given, dims it while disabled. */
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean?, disabledAlpha: Float?) {
        view.isEnabled = enabled == true
        if (disabledAlpha != null) {
            view.alpha = if (enabled == true) 1.0f else disabledAlpha
        }
    }

    @JvmStatic fun setButtonEnabled(view: View, enabled: Boolean?, disabledAlpha: Float?) = setEnabledState(view, enabled, disabledAlpha)

    @JvmStatic
    fun setAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /** Animates [view]'s alpha to [alpha] over [duration] ms with [interpolator], then runs [endAction]. */
    @JvmStatic
    fun animateAlpha(view: View, alpha: Float, duration: Long, endAction: (() -> Unit)?, interpolator: TimeInterpolator?) {
        view.animate().alpha(alpha).setDuration(duration).setInterpolator(interpolator).withEndAction { endAction?.invoke() }.start()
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

    /** Sets the start and end margins of [view] from dimension resources (a SpacerModel's; 0 for none). */
    @JvmStatic
    fun setSpacing(view: View, start: Int, end: Int) {
        val res = view.resources
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            updateMarginsRelative(start = if (start != 0) res.getDimensionPixelSize(start) else 0, end = if (end != 0) res.getDimensionPixelSize(end) else 0)
        }
    }
}

/** [BindingAdapters2.setVisible] for Kotlin callers that call it on the view. */
fun View.setVisible(visible: Boolean?, hiddenVisibility: Int?) = BindingAdapters2.setVisible(this, visible, hiddenVisibility)
