/*
 * Card that binds a restaurant, a click presenter and a pick-up estimate to an inflated layout.
 * setSputEta takes the first pick-up time and finds the minute range in EtaTemplates that holds
 * it, then builds an EtaInfo. The 0 to 5 bucket gives an as-soon-as-possible label, and any other
 * range gives a text with its first and last minute. A null list, an empty list or no matching
 * range gives null. A non-null estimate fades in.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.applyCardDefaults
import com.bellavia.fadeTo
import com.bellavia.BucketRanges
import com.bellavia.CollectionUtils3
import com.bellavia.EtaInfo
import com.bellavia.EtaTemplates
import com.bellavia.RestaurantCardListener
import com.bellavia.RestaurantItem
import com.bellavia.ViewRestaurantPickUpCardBinding as RestaurantViewBinding
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

class RestaurantDetailCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: RestaurantViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_restaurant_pick_up_card, this, true
    )

    init {
        binding.cardRestaurantDetails.apply {
            applyCardDefaults()
        }
    }

    fun setRestaurant(wrapper: RestaurantItem) {
        binding.setRestaurantState(wrapper)
    }

    fun setRestaurantDetailCardListener(restaurantDetailCardListener: RestaurantCardListener) {
        binding.setPresenter(restaurantDetailCardListener)
    }

    fun setSputEta(pickUpTimes: List<String>?) {
        val firstTime = pickUpTimes?.let { it.firstOrNull() }
        // Range of minutes that contains the first pick-up time
        val range = if (firstTime != null) {
            EtaTemplates.ranges.firstOrNull {
                // Each time string must parse as an integer; toInt throws NumberFormatException
                // otherwise.
                it.contains(firstTime.toInt())
            }
        } else {
            null
        }
        val eta = when (range) {
            null -> null
            BucketRanges.range0to5 -> {
                EtaInfo(
                    6,
                    StringResourceHolder(R.string.ready_asap),
                    null
                )
            }
            else -> {
                // For a range 10..15 that holds "12", the text arguments are 10 and 15, and the
                // min unit is added separately.
                EtaInfo(
                    2,
                    StringResourceHolder(
                        R.string.pickup_sput_time,
                        CollectionUtils3.arrayToList(arrayOf(range.first, range.last))
                    ),
                    StringResourceHolder(R.string.min)
                )
            }
        }
        binding.setEtaInfo(eta)
        binding.etaView.run {
            // A null estimate is still bound, but no fade runs, so the view keeps whatever alpha
            // it had.
            if (eta != null) {
                alpha = 0f
                fadeTo(
                    targetAlpha = 1.0f,
                    animDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
                )
            }
        }
    }
}
