package com.bellavia

import android.animation.ObjectAnimator
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView

/**
 * Helpers with which the rewards tracker sets its progress bar and its medallion animation.
 */
object ViewBindingUtils {

    /**
     * Animates the bar from its current progress to [progress], over [durationMillis] or the
     * platform's medium animation time when that is null.
     */
    @JvmStatic
    fun setProgressAnimated(progressBar: ProgressBar, progress: Int, durationMillis: Long?) {
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progress).apply {
            duration = durationMillis
                ?: progressBar.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            start()
        }
    }

    /** Sets the raw Lottie file [rawRes] on the view, looping it or playing it once; it is not started here. */
    @JvmStatic
    fun setRawAnimation(view: LottieAnimationView, rawRes: Int, loop: Boolean) {
        view.setAnimation(rawRes)
        view.repeatCount = if (loop) com.airbnb.lottie.LottieDrawable.INFINITE else 0
    }
}
