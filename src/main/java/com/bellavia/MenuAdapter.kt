/*
 * RecyclerView adapter that keeps a flat list of ViewType items, inflates each view type as a
 * data-binding layout, and binds the view model, the current coordinated state and the listener
 * into every row. updateItems replaces the whole list. uiState and viewModel are read at bind
 * time, so a new value shows only after the rows are bound again. Menu item rows also get
 * customization, error and swipe-alert flags, taken from the view model's current coordinated
 * state.
 */
package com.bellavia

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ItemAdapterBridge as MealBuilderViewHolder

open class MenuAdapter(
    val listener: Any?,
    viewModel: FillingViewModel? = null
) : RecyclerView.Adapter<MealBuilderViewHolder>() {

    val items: MutableList<ViewType> = mutableListOf()
    /**
     * Always true, so getItemId always returns the item's own id, and RecyclerView needs those ids
     * to be unique.
     */
    val stableIds: Boolean = true
    var uiState: MealBuilderCoordinatedState? = null
    var viewModel: FillingViewModel? = viewModel

    /** The (listener, view model, defaults mask) form of the decompiled callers. */
    constructor(listener: Any?, viewModel: FillingViewModel?, defaultsMask: Int) : this(listener, viewModel)

    init {
        // setHasStableIds must be called before any observer is registered, which init guarantees.
        setHasStableIds(true)
    }

    fun updateItems(newItems: List<ViewType>) {
        items.clear()
        items.addAll(newItems)
        // Full refresh with no diff, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = if (stableIds) items[position].id else super.getItemId(position)
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: MealBuilderViewHolder, position: Int) {
        val item = items[position]
        val state = uiState
        val viewModel = viewModel
        // Binding variable ids are passed as raw numbers.
        holder.binding.apply {
            setVariable(82, viewModel)
            setVariable(40, item.payload)
            setVariable(52, holder.bindingAdapterPosition)
            setVariable(2, listener)
            setVariable(74, state)
            if (item is MenuItemViewType) {
                val model = item.model
                setVariable(69, item.showCustomizations)
                // Error flag: true only when the state holds an error for this model and that
                // error is active; it is null when there is no view model.
                setVariable(
                    67, viewModel?.let { vm ->
                        val current = vm.coordinatedStateFlow.value as MealBuilderCoordinatedState?
                        if (current?.getError(model) != null) {
                            current.isErrorActive(model)
                        } else {
                            false
                        }
                    }
                )
                // Swipe-alert flag: it also needs the error to be active and the selected item to
                // be outside one specific group id; it is null when there is no view model.
                setVariable(
                    70,
                    viewModel?.let { vm ->
                        val current = vm.coordinatedStateFlow.value as MealBuilderCoordinatedState?
                        val swipeAlert = current?.swipeAlert?.get(MealBuilderCoordinatedState.getCoachingKey(model))
                        // As FragmentBinding2 reads it: an undismissed alert for this item (its key is the item id) while it is the active one.
                        (swipeAlert != null && swipeAlert.key == model.id && !swipeAlert.dismissed && current.activeItem == model.id) &&
                            current?.isErrorActive(model) == true &&
                            vm.selectedMenuItem.groupId != "380e95c2-346a-4827-a632-0eaebe0738ec"
                    }
                )
            }
        }.executePendingBindings()
    }

    /**
     * viewType is passed directly as the layout resource id, so getItemViewType must return layout
     * ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealBuilderViewHolder =
        MealBuilderViewHolder(DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))
}
