package com.bellavia.ordering.ui.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bellavia.ActionWrapper
import android.view.View.OnClickListener
import com.bellavia.PepperState2
import com.bellavia.ViewAskPepperBinding

class AskPepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: ViewAskPepperBinding

    init {
        // Inflate the layout using data binding
        binding = ViewAskPepperBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Get references to flag views
        val flagSmall = binding.flagSmall
        val flagLarge = binding.flagLarge

        // Check current font scale to determine which flag to show
        val resources: Resources? = getContext().resources
        // When resources are unavailable, a scale of 1.0 is assumed, which shows the small flag.
        val fontScale = resources?.configuration?.fontScale ?: 1.0f

        // Any font scale above 1.0, even a slight one, switches to the large flag; this is decided
        // once, at construction.
        if (fontScale > 1.0f) {
            // Large font scale - hide small flag, show large flag
            flagSmall.visibility = View.GONE
            flagLarge.visibility = View.VISIBLE
        } else {
            // Normal font scale - show small flag, hide large flag
            flagSmall.visibility = View.VISIBLE
            flagLarge.visibility = View.GONE
        }
    }

    /**
     * Set click listener for the pepper view
     * @param action OnClickListener to handle click events
     */
    fun setOnClick(action: OnClickListener) {
        val clickListener = ActionWrapper(action, this)
        binding.setClickHandler(clickListener)
    }

    /**
     * Set the pepper state
     * @param pepperState PepperState2 to set; null means ENABLED
     */
    fun setPepperState(pepperState: PepperState2?) {
        // A null state is treated the same as ENABLED.
        val state = pepperState ?: PepperState2.ENABLED
        binding.setPepperState(state)
    }
}
