/*
 * Home card view that inflates its data-bound layout into this FrameLayout. A debounced tap on its
 * order-now button is forwarded to a HomeEmptyCardListener.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.HomeEmptyCardBinding
import com.bellavia.HomeEmptyCardListener
import androidx.databinding.DataBindingUtil
import com.bellavia.onClickDebounce
import com.bellavia.ordering.R

internal class HomeEmptyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var listener: HomeEmptyCardListener? = null

    init {
        // The binding is kept local because it is only needed to wire the click; the view holds no
        // other reference to it.
        val binding = DataBindingUtil.inflate<HomeEmptyCardBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_home_empty_card,
            this,
            true
        ) as HomeEmptyCardBinding
        binding.btnOrderNow onClickDebounce {
            listener?.onTapOrderNow()
        }
    }

    fun setListener(listener: HomeEmptyCardListener) {
        this.listener = listener
    }
}
