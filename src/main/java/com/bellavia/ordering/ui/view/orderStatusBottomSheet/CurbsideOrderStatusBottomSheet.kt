/*
 * A bottom sheet for a curbside order. init inflates a data-bound layout, and the setters push
 * vehicle info, pepper state and the view model into that binding. startAnimation picks the Lottie
 * animation to use: the intro while previewContent is true, and the loop after that. stopAnimation
 * calls c() on the same view.
 */
package com.bellavia.ordering.ui.view.orderStatusBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.BaseOrderStatusBottomSheet
import com.bellavia.CurbsideOrderStatusBottomSheetBinding
import com.bellavia.PepperState
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusViewModel

class CurbsideOrderStatusBottomSheet(context: Context, set: AttributeSet?) : BaseOrderStatusBottomSheet(context, set, 0) {

    private lateinit var binding : CurbsideOrderStatusBottomSheetBinding

    override fun startAnimation() {
        // The intro is set with repeatCount 0 and previewContent is then cleared, so the next
        // startAnimation call loads the loop instead.
        if (previewContent) {
            findViewById<LottieAnimationView>(R.id.lottie_curbside).setAnimation(R.raw.curbside_intro)
            findViewById<LottieAnimationView>(R.id.lottie_curbside).repeatCount = 0
            findViewById<LottieAnimationView>(R.id.lottie_curbside).i()

            setPreviewContent(false)
        } else {
            findViewById<LottieAnimationView>(R.id.lottie_curbside).setAnimation(R.raw.curbside_loop)
            // A repeat count of -1 is Lottie's infinite value, so the loop keeps repeating.
            findViewById<LottieAnimationView>(R.id.lottie_curbside).repeatCount = -1
            findViewById<LottieAnimationView>(R.id.lottie_curbside).i()
        }
    }

    override fun stopAnimation() {
        findViewById<LottieAnimationView>(R.id.lottie_curbside).c()
    }


    init {
        binding = DataBindingUtil.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            R.layout.view_curbside_order_status_bottom_sheet,
            this,
            true)
    }

    fun setData(vehicleInfo: VehicleInfo?) {
        binding.data = vehicleInfo
    }

    fun setPepperState(pepperState: PepperState?) {
        binding.pepperState = pepperState
    }

    fun setViewModel(viewModel: OrderStatusViewModel) {
        binding.viewModel = viewModel
    }
}
