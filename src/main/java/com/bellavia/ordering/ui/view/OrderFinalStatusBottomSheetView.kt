/*
 * Shows the final state of an order in a bottom sheet whose title slides in and out. setOrderData
 * sets the title text and background colour for "Delivered" or "Cancelled". expandAndShow and
 * hideContent set the state of the attached BottomSheetBehavior and animate the title's
 * translationY to 0 or back to the offset dimension. The sheet only changes once
 * bottomSheetBehavior is assigned, but the title animation runs either way.
 */
package com.bellavia.ordering.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellavia.ordering.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class OrderFinalStatusBottomSheetView @JvmOverloads constructor(context: Context,
                                                                attrs: AttributeSet? = null,
                                                                defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Null until assigned by the owner; the ?. calls skip every sheet change while it is null.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.partial_order_final_status_bottom_sheet, this, true)
        orientation = VERTICAL
        // The title starts pushed down by the offset, so the first expandAndShow slides it up into
        // place.
        findViewById<TextView>(R.id.statusTitle).translationY = resources.getDimension(R.dimen.bottom_sheet_translate)
    }

    fun setOrderData(type: String?) {
        // Any other value, null included, leaves the title text and colour unchanged.
        when (type) {
            "Delivered" -> {
                findViewById<TextView>(R.id.statusTitle).text = context.getString(R.string.this_order_is_complete)
                findViewById<TextView>(R.id.statusTitle).setBackgroundColor(
                    ContextCompat.getColor(context, R.color.activated_green))
            }
            "Cancelled" -> {
                findViewById<TextView>(R.id.statusTitle).text = context.getString(R.string.this_order_has_been_canceled)
                findViewById<TextView>(R.id.statusTitle).setBackgroundColor(
                    ContextCompat.getColor(context, R.color.brown_grey))
            }
        }
    }

    fun hideContent() {
        // The sheet must be hideable before STATE_HIDDEN is set, because BottomSheetBehavior
        // refuses the hidden state otherwise.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        translateBottomSheet(false)
    }

    fun expandAndShow() {
        // Turning hiding off keeps the user from swiping the sheet away while the final status is
        // shown.
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        translateBottomSheet(true)
    }

    private fun translateBottomSheet(isExpand: Boolean) {
        // Expanding targets 0; hiding targets the offset dimension in pixels, the same value set
        // in init.
        val translateTo =
            if (isExpand) 0F else resources.getDimension(R.dimen.bottom_sheet_translate)
        // Animates from the title's translationY, which the updates also write.
        val valueAnimator = ValueAnimator.ofFloat(findViewById<TextView>(R.id.statusTitle).translationY, translateTo)
        // Each frame writes translationY and requests a layout, so the title moves over the 1000
        // ms duration.
        valueAnimator.addUpdateListener { animator ->
            findViewById<TextView>(R.id.statusTitle).translationY = animator.animatedValue as Float
            findViewById<TextView>(R.id.statusTitle).requestLayout()
        }
        valueAnimator.duration = ANIMATION_DURATION
        valueAnimator.start()
    }

    companion object {
        private const val ANIMATION_DELAY_DURATION: Long = 3000
        private const val ANIMATION_DURATION: Long = 1000
    }
}
