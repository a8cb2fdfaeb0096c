package com.bellavia

import android.view.View
import android.view.ViewGroup
import com.bellavia.ordering.ui.view.RewardsCelebrationView
import kotlinx.coroutines.delay

/**
 * The rewards celebration content's expansion (CardsLoadCommand case 27's body): after a 500 ms
 * pause the content is measured and its height animated to the measured height; the progress bar
 * fades out as it starts (RewardsCelebrationClickListener 3).
 */
class CelebrationContentExpand(val view: RewardsCelebrationView) {

    suspend fun run() {
        // The content is expanded only after a 500 ms pause.
        delay(500L)
        val contentView = view.binding.celebrationContent
        // The measured height from this call is the height the content animates to.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec((contentView.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        animateHeight(
            contentView,
            contentView.measuredHeight,
            RewardsCelebrationClickListener(view, 3),
            {
                // Once grown, the content follows its own height again.
                contentView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                contentView.requestLayout()
            }
        )
    }
}
