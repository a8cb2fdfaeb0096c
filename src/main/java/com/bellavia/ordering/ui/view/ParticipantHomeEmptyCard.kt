/*
 * Home card variant that inflates its own layout but reuses HomeEmptyCardListener. A debounced tap
 * on its view-menu button is reported as an order-now tap.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.HomeEmptyCardListener
import com.bellavia.ParticipantHomeEmptyCardBinding
import androidx.databinding.DataBindingUtil
import com.bellavia.onClickDebounce
import com.bellavia.ordering.R

internal class ParticipantHomeEmptyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var listener: HomeEmptyCardListener? = null

    init {
        val binding = DataBindingUtil.inflate<ParticipantHomeEmptyCardBinding>(
            LayoutInflater.from(context), R.layout.view_participant_home_empty_card, this, true
        ) as ParticipantHomeEmptyCardBinding
        // Mapped onto onTapOrderNow so one listener handles this button the same way as the
        // order-now button on HomeEmptyCard.
        binding.btnViewMenu onClickDebounce {
            listener?.onTapOrderNow()
        }
    }

    fun setListener(listener: HomeEmptyCardListener) {
        this.listener = listener
    }
}
