/*
 * Pickup variant of the order status bottom sheet, inflating its layout through data binding.
 * setData must run first: it sets the lateinit pickup mode, and calling updateAnimation before it
 * throws UninitializedPropertyAccessException. The mode's ordinal picks the instruction string
 * passed to the binding and also drives updateAnimation. updateAnimation uses the inherited
 * isIntro flag to choose either a one-shot intro Lottie animation, followed by
 * setPreviewContent(false), or an endlessly repeating loop.
 */
package com.bellavia.ordering.ui.view.orderStatusBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieDrawable
import com.bellavia.BaseOrderStatusBottomSheet
import com.bellavia.PepperState
import com.bellavia.PickupModeType
import com.bellavia.PickupOrderStatusBottomSheetBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusViewModel
import kotlinx.android.synthetic.main.view_pickup_order_status_bottom_sheet.view.*

class PickupOrderStatusBottomSheet(context: Context, attrs: AttributeSet?) :
    BaseOrderStatusBottomSheet(context, attrs, 0) {

    lateinit var pickupModeType: PickupModeType
    var binding: PickupOrderStatusBottomSheetBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Attached to this view so the synthetic lottie_pickup accessor can find the animation
        // view.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.view_pickup_order_status_bottom_sheet, this, true
        )
    }

    // Pickup modes are matched by their ordinal
    override fun updateAnimation() {
        if (isIntro) {
            // Ordinals 0 and 2 share the standard pickup intro; an ordinal outside 0 to 3 leaves
            // the current animation unchanged.
            when (pickupModeType.ordinal) {
                0, 2 -> {
                    lottie_pickup.setImageAssetsFolder("lottie/pickup/intro")
                    lottie_pickup.setAnimation(R.raw.pickup_intro)
                }
                1 -> {
                    lottie_pickup.setImageAssetsFolder("lottie/chipotlane/intro")
                    lottie_pickup.setAnimation(R.raw.chipotlane_intro)
                }
                3 -> {
                    lottie_pickup.setImageAssetsFolder("lottie/payatpickup/intro")
                    lottie_pickup.setAnimation(R.raw.payatpickup_intro)
                }
            }
            // Zero repeats, so the intro plays a single time.
            lottie_pickup.repeatCount = 0
            lottie_pickup.i()
            setPreviewContent(false)

        } else {
            // Ordinal 0 has no loop branch, so the animation already loaded stays on the view and
            // only its repeat count changes.
            when (pickupModeType.ordinal) {
                1 -> {
                    lottie_pickup.setImageAssetsFolder("lottie/chipotlane/loop")
                    lottie_pickup.setAnimation(R.raw.chipotlane_loop)
                }
                2 -> {
                    lottie_pickup.setImageAssetsFolder("lottie/pickup/loop")
                    lottie_pickup.setAnimation(R.raw.pickup_loop)
                }
                3 -> {
                    lottie_pickup.setImageAssetsFolder("lottie/payatpickup/loop")
                    lottie_pickup.setAnimation(R.raw.payatpickup_loop)
                }
            }
            lottie_pickup.repeatCount = LottieDrawable.INFINITE
            lottie_pickup.i()
        }
    }

    override fun stopAnimation() {
        lottie_pickup.c()
    }

    fun setData(type: PickupModeType) {
        pickupModeType = type
        binding.setPickupModeType(type)
        binding.setPickupInstruction(
            when (pickupModeType.ordinal) {
                1 -> StringResourceHolder(R.string.grab_your_order_at_driveup)
                2 -> StringResourceHolder(R.string.pickup_lower_shelf_preference)
                3 -> StringResourceHolder(R.string.pay_at_pickup)
                else -> StringResourceHolder(R.string.pickup_shelf_preference)
            }
        )
    }

    // A null state is passed to the binding unchanged.
    fun setPepperState(pepperState: PepperState?) {
        binding.setPepperState(pepperState)
    }

    fun setViewModel(viewModel: OrderStatusViewModel) {
        binding.setViewModel(viewModel)
    }

}
