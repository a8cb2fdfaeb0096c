/*
 * RecyclerView adapter that shows TipPill items. It uses each pill's layout id as the view type,
 * inflates that layout through data binding, and pairs it with a custom or default tip view
 * holder.
 */
package com.bellavia

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.TipPill

class ContentAdapter(var callbacks: TipCallbacks) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Typed as Any, but getItemViewType and onBindViewHolder cast every element to TipPill.
   */
  var items: MutableList<Any> = mutableListOf()
  var lastValue = 0.0
  var isLoaded = false

  override fun getItemCount() = items.size

  /**
   * Every item must be a TipPill, or a ClassCastException is thrown; the layout id doubles as
   * the view type.
   */
  override fun getItemViewType(position: Int): Int{
    val content = items[position] as TipPill
    if(content.isCustom)
      return TipPillStyle.CUSTOM.layoutId
    return TipPillStyle.DEFAULT.layoutId
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binder = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
      LayoutInflater.from(parent.context),
      viewType,
      parent,
      false,
    )
    // viewType is the layout id returned by getItemViewType, so this check picks the holder that
    // matches the layout just inflated.
    return if (viewType == TipPillStyle.CUSTOM.layoutId)
      CustomTipViewHolder(this, binder)
    else
      DefaultTipViewHolder(this, binder)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Both holders built above are bound through TipViewHolder; a holder of any other type makes
    // this cast throw ClassCastException.
    val tipHolder = holder as TipViewHolder
    val amount = items[position] as TipPill
    tipHolder.bind(amount)
  }
}
