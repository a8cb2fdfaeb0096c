/*
 * Shows typed items in a RecyclerView. Each row is inflated from its view type as a data-binding
 * layout, then gets the item payload, the listener, the selection and the loading flag. setItems
 * replaces the whole list and refreshes every row.
 */
package com.bellavia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.bellavia.ItemAdapterBridge

class HomeCardAdapter(
  private val listener: AddressItemListener,
) : RecyclerView.Adapter<ItemAdapterBridge>() {
  private val items = mutableListOf<ViewType>()
  private val stableIds = true
  /**
   * Assigning selectedItem or isLoading does not notify the adapter, so rows show the new values
   * only once they are rebound.
   */
  var selectedItem: FoodprintValue? = null
  var isLoading: Boolean = false

  fun setItems(items: List<ViewType>) {
    this.items.clear()
    this.items.addAll(items)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size
  override fun getItemId(position: Int): Long {
    // stableIds is always true, so ids come from each item's own id, and these must be unique for
    // stable ids to work.
    return if (stableIds) items[position].id else super.getItemId(position)
  }

  override fun getItemViewType(position: Int): Int = items[position].viewType

  override fun onBindViewHolder(holder: ItemAdapterBridge, position: Int) {
    val data = items[position]
    // pass item, position, listener, selection and loading state to the layout's binding variables
    val binding = holder.binding
    binding.setVariable(40, data.payload)
    binding.setVariable(52, holder.bindingAdapterPosition)
    binding.setVariable(2, listener)
    binding.setVariable(4, selectedItem)
    binding.setVariable(68, isLoading)
    // Applies the bindings now instead of on the next frame, so the row has its new content when
    // it is measured.
    binding.executePendingBindings()
  }

  init {
    // Initializers run in declaration order, so stableIds is already true when this block runs.
    this.setHasStableIds(stableIds)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ItemAdapterBridge {
    val layoutInflater = LayoutInflater.from(parent.context)
    // viewType is passed as the layout resource id, so each item's viewType must name a
    // data-binding layout.
    val binding =
      DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
        layoutInflater,
        viewType,
        parent,
        false,
      )
    return ItemAdapterBridge(binding)
  }
}
