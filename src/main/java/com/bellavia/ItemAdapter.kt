package com.bellavia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * The list screens' data-binding adapter: each item is a ViewType whose view type is its row
 * layout; a row's binding gets the item's payload (variable 40), its position (52) and the
 * adapter's listener (2).
 */
open class ItemAdapter(val listener: Any? = null) : RecyclerView.Adapter<ItemAdapterBridge>() {

    /** The (listener, defaults mask) form of the decompiled callers; the listener is kept as given. */
    constructor(listener: Any?, defaultsMask: Int) : this(listener)

    val items: MutableList<Any?> = mutableListOf()

    /** Replaces the whole list and rebinds every row. */
    fun setItems(newItems: List<*>?) {
        items.clear()
        if (newItems != null) items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun submitList(newItems: List<*>?) = setItems(newItems)

    fun set(newItems: List<*>?) = setItems(newItems)

    fun submit(newItems: List<*>?) = setItems(newItems)

    fun updateItems(newItems: List<*>?) = setItems(newItems)

    fun submitItems(newItems: List<*>?) = setItems(newItems)

    /** Texts depend on the locale: every row is bound again. */
    fun onLocaleChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = (items[position] as ViewType).id

    override fun getItemViewType(position: Int): Int = (items[position] as ViewType).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdapterBridge {
        // The view type is the row's layout id.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        return ItemAdapterBridge(binding)
    }

    override fun onBindViewHolder(holder: ItemAdapterBridge, position: Int) {
        val item = items[position] as ViewType
        holder.binding.setVariable(40, item.payload)
        holder.binding.setVariable(52, holder.bindingAdapterPosition)
        holder.binding.setVariable(2, listener)
        holder.binding.executePendingBindings()
    }
}
