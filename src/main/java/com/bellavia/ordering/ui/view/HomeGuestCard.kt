/*
 * Home card that inflates its data-bound layout, takes its title and message as
 * StringResourceHolder values on the binding, and forwards debounced create-account and login taps
 * to a HomeGuestCardListener.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.HomeGuestCardBinding
import com.bellavia.HomeGuestCardListener
import androidx.databinding.DataBindingUtil
import com.bellavia.onClickDebounce
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

internal class HomeGuestCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Stays null until setListener is called, so earlier taps do nothing because of the safe
     * calls.
     */
    private var listener: HomeGuestCardListener? = null

    private val binding = DataBindingUtil.inflate<HomeGuestCardBinding>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.view_home_guest_card,
        this,
        true
    ) as HomeGuestCardBinding

    init {
        binding.btnCreateAccount onClickDebounce {
            listener?.onTapCreateAccount()
        }
        binding.btnLogin onClickDebounce {
            listener?.onTapLogin()
        }
    }

    fun setGuestTitle(title: StringResourceHolder) {
        binding.guestTitle = title
    }

    fun setGuestMessage(message: StringResourceHolder) {
        binding.guestMessage = message
    }

    fun setListener(listener: HomeGuestCardListener) {
        this.listener = listener
    }
}
