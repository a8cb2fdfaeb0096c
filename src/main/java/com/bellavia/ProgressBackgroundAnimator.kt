/*
 * Marks one checkpoint of a delivery or pick-up progress view after a delay. It waits, sets the
 * checkpoint's background to the given drawable, then reapplies the status text styles for the
 * same index. Variant 0 casts progressView to DeliveryProgressView; any other variant casts it to
 * PickUpProgressView.
 */
package com.bellavia

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressView
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.PickUpProgressView
import kotlinx.coroutines.delay

class ProgressBackgroundAnimator(
    private val stepDelay: Long,
    private val step: Int,
    private val baseIndex: Int,
    private val progressView: FrameLayout,
    private val drawable: Drawable,
    private val variant: Int
) {

    suspend fun invoke() {
        when (this.variant) {
            0 -> {
                val deliveryProgressView = this.progressView as DeliveryProgressView
                // The wait grows with step: stepDelay 300 and step 2 wait 900 ms and then mark
                // checkpoint baseIndex + 3, so instances with consecutive step values fire one
                // stepDelay apart.
                delay(this.stepDelay * (this.step + 1))
                val checkPointView =
                    deliveryProgressView.getCheckPointView(this.baseIndex + this.step + 1)
                checkPointView.background = this.drawable
                DeliveryProgressView.applyStatusTextStyles(
                    deliveryProgressView,
                    this.baseIndex + this.step + 1
                )
            }

            else -> {
                val pickUpProgressView = this.progressView as PickUpProgressView
                delay(this.stepDelay * (this.step + 1))
                val checkPointView2 =
                    pickUpProgressView.getCheckPointView(this.baseIndex + this.step + 1)
                checkPointView2.background = this.drawable
                PickUpProgressView.applyStatusTextStyles(
                    pickUpProgressView,
                    this.baseIndex + this.step + 1
                )
            }
        }
    }
}
