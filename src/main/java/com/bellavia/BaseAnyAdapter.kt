package com.bellavia

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/** A row of a [BaseAnyAdapter] list: shows one item of type [T]. */
abstract class AnyViewHolder<T : Any>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}

/** Makes the rows of [BaseAnyAdapter] for the items of [itemClass]. */
abstract class AnyViewHolderFactory<T : Any>(val itemClass: KClass<T>) {
    abstract fun create(parent: ViewGroup): AnyViewHolder<T>
}

/**
 * A list adapter over items of any type: each item is shown by the first of [factories] whose item
 * class takes it (its position in the list is the view type). Items compare by equality.
 */
class BaseAnyAdapter(private val factories: List<AnyViewHolderFactory<*>>) :
    ListAdapter<Any, AnyViewHolder<Any>>(SAME_ITEM) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return factories.indexOfFirst { it.itemClass.isInstance(item) }
            .also { require(it >= 0) { "No row for ${item::class.java.name}" } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnyViewHolder<Any> =
        factories[viewType].create(parent) as AnyViewHolder<Any>

    override fun onBindViewHolder(holder: AnyViewHolder<Any>, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val SAME_ITEM = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
