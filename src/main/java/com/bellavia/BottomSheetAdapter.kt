/*
 * Shows a list of typed items in a bottom sheet, inflating each row through data binding. Each
 * item's viewType is also the layout resource to inflate. items, callbacks and sheetMode are
 * lateinit, so all three must be assigned before the RecyclerView asks for the count or binds a
 * row.
 */
package com.bellavia

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ItemAdapterBridge

class BottomSheetAdapter : RecyclerView.Adapter<ItemAdapterBridge>() {
    lateinit var items: List<ViewType>
    lateinit var callbacks: ArrivalViewModel
    lateinit var sheetMode: BottomSheetMode

    override fun getItemCount() = items.size
    override fun getItemId(position: Int) = items[position].id
    /**
     * onCreateViewHolder passes this value to DataBindingUtil.inflate as the layout to inflate.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: ItemAdapterBridge, position: Int) {
        val item: ViewType = items[position]

        // set data into the view
        val binding = holder.binding
        binding.setVariable(40, item.payload)
        binding.setVariable(52, holder.bindingAdapterPosition)
        binding.setVariable(31, callbacks)
        binding.setVariable(9, sheetMode)
        // Applies the variables immediately instead of on the next frame, so a recycled row never
        // shows the previous item's data.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdapterBridge {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, viewType, parent, false)
        return ItemAdapterBridge(binding)
    }
}
