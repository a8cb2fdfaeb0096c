package com.bellavia

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * What the tip list (ContentAdapter) reports to its screen: a quick-tip pill tapped, the custom tip
 * input opened, a custom amount entered, or a custom amount refused (over half the order).
 */
interface TipCallbacks {
    fun onTipSelected(tipPill: TipPill)

    fun onCustomTipRequested()

    fun onCustomTipChanged(amount: Double)

    fun onCustomTipRejected()
}

/** A tip list row that shows one pill. */
interface TipViewHolder {
    fun bind(tipPill: TipPill)
}

/** The tip list's row holder base: a RecyclerView holder that binds a pill. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view), TipViewHolder

/** A quick-tip pill: shows the pill (binding variable 76, as the custom row) and reports a tap. */
class DefaultTipViewHolder(
    val state: ContentAdapter, val binding: ViewDataBinding
) : BaseViewHolder(binding.root) {

    override fun bind(tipPill: TipPill) {
        binding.setVariable(76, tipPill)
        binding.executePendingBindings()
        itemView.setClickAction(View.OnClickListener { state.callbacks.onTipSelected(tipPill) })
    }
}
