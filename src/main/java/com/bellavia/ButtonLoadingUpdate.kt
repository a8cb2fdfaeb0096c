package com.bellavia

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleButtonV2

/**
 * ChipotleButtonV2's loading update (kind 7 of StateUpdate; the button is its only
 * caller). It changes the button itself and returns Unit. The spinner is built only on first use,
 * so later calls only start or stop it.
 */
class ButtonLoadingUpdate(val value: Boolean) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val button = input as ChipotleButtonV2
        if (button.spinnerDrawable == null) {
            val drawable = LottieDrawable()
            button.spinnerDrawable = drawable
            drawable.enableMergePathsForKitKatAndAbove(true)
            drawable.setCallback(button)
            drawable.addAnimatorUpdateListener(button)
            // A repeat count of -1 loops the spinner until it is stopped.
            drawable.repeatCount = LottieDrawable.INFINITE
            val applicationContext = button.context.applicationContext
            // The animation loads asynchronously through a cached key, so start may run before
            // the composition arrives.
            LottieCompositionFactory.fromRawRes(applicationContext, R.raw.progress_spinner_primary)
                .addListener { composition -> drawable.setComposition(composition) }
        }
        val drawable = button.spinnerDrawable
        if (value) {
            if (drawable != null) {
                drawable.start()
            }
        } else if (drawable != null) {
            drawable.stop()
        }
        return Unit
    }
}
