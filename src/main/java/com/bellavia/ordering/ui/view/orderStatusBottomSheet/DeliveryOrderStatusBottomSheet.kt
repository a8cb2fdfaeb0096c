/*
 * A bottom sheet for a delivery order. init inflates a data-bound layout, and setPepperState and
 * setViewModel fill that binding. playAnimation maps deliveryStatus to a Lottie file and its image
 * folder, and startAnimation uses it with an infinite repeat count. stopAnimation hands the status
 * to the progress view. onSlideOffset moves the progress view as the sheet slides and shows the
 * animation only when the sheet is fully open.
 */
package com.bellavia.ordering.ui.view.orderStatusBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bellavia.BaseOrderStatusBottomSheet
import com.bellavia.DeliveryOrderStatusBottomSheetBinding
import com.bellavia.DeliveryStatus
import com.bellavia.PepperState
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusViewModel

class DeliveryOrderStatusBottomSheet(context: Context, set: AttributeSet?) : BaseOrderStatusBottomSheet(context, set, 0) {

    private lateinit var binding : DeliveryOrderStatusBottomSheetBinding

    // Set by the sheet's owner: startAnimation plays this status's animation and stopAnimation
    // shows its step.
    var deliveryStatus : DeliveryStatus? = null

    override fun startAnimation() {
        // LottieDrawable.INFINITE keeps the status animation repeating.
        playAnimation(LottieDrawable.INFINITE)
    }

    override fun stopAnimation() {
        findViewById<LottieAnimationView>(R.id.lottie_delivery).c()
        findViewById<DeliveryProgressView>(R.id.view_delivery_progress).apply {
            setupStatus(deliveryStatus)
        }
    }

    override fun onSlideOffset(slideOffset: Float) {
        // The progress view moves down by the animation's height times the offset. For example, a
        // height of 200 at offset 0.5 moves it by 100 pixels.
        findViewById<DeliveryProgressView>(R.id.view_delivery_progress).translationY = findViewById<LottieAnimationView>(R.id.lottie_delivery).height.toFloat() * slideOffset
        // Only an offset of exactly 1.0 shows the animation. Any offset below that hides it but
        // keeps its layout space.
        findViewById<LottieAnimationView>(R.id.lottie_delivery).visibility = if (slideOffset == 1.0f) View.VISIBLE else View.INVISIBLE
    }

    fun setPepperState(pepperState: PepperState?) {
        binding.pepperState = pepperState
    }

    fun setViewModel(viewModel: OrderStatusViewModel) {
        binding.viewModel = viewModel
    }

    fun playAnimation(count: Int) {
        // While deliveryStatus is null, the call does nothing.
        this.deliveryStatus?.let { status ->
            val animFolderName: String
            val animFileRes: Int
            // Both values are assigned in every branch, so a new DeliveryStatus value will not
            // compile until it is given a branch here.
            when (status) {
                DeliveryStatus.Unknown -> {
                    animFolderName = "lottie/delivery/delivery-order-received"
                    animFileRes = R.raw.delivery_recieved
                }
                // These statuses share the same folder and file as Unknown.
                DeliveryStatus.DasherConfirmed,
                DeliveryStatus.DasherConfirmedPickupImpossible -> {
                    animFolderName = "lottie/delivery/delivery-order-received"
                    animFileRes = R.raw.delivery_recieved
                }
                DeliveryStatus.MerchantConfirmed -> {
                    animFolderName = "lottie/delivery/delivery-headed-to-pickup"
                    animFileRes = R.raw.delivery_headed_to_pickup
                }
                // A failed dispatch shows the same on-the-way animation as a dasher who is en
                // route.
                DeliveryStatus.DispatchFailed,
                DeliveryStatus.DasherEnrouteToPickup,
                DeliveryStatus.DasherEnrouteToDropoff -> {
                    animFolderName = "lottie/delivery/delivery-on-the-way"
                    animFileRes = R.raw.delivery_on_the_way
                }
                DeliveryStatus.DasherPickedUp,
                DeliveryStatus.DasherConfirmedDropoff -> {
                    animFolderName = "lottie/delivery/delivering-soon"
                    animFileRes = R.raw.delivering_soon
                }
            }
            // Each branch pairs a raw file with the asset folder its images are loaded from, so
            // the folder and the file must be changed together.
            findViewById<LottieAnimationView>(R.id.lottie_delivery).imageAssetsFolder = animFolderName
            findViewById<LottieAnimationView>(R.id.lottie_delivery).setAnimation(animFileRes)
            findViewById<LottieAnimationView>(R.id.lottie_delivery).repeatCount = count
            findViewById<LottieAnimationView>(R.id.lottie_delivery).i()
        }
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.view_delivery_order_status_bottom_sheet,
            this,
            true)
    }

}
