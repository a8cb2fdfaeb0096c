/*
 * Shows a single data-bound row listing one reorder entree's ingredients. The secondary
 * constructor or the public fields supply the entree, view model, sheet mode and country.
 * onCreateViewHolder inflates the layout named by the view type, and onBindViewHolder pushes those
 * values into the binding. sheetMode and appCountry are lateinit, so both must be set before any
 * row is bound.
 */
package com.bellavia

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ItemAdapterBridge
import com.bellavia.ordering.R

class MealDetailsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The form MealBuilderFactory (mode 2) builds: entree, view model, sheet mode and country. */
    constructor(entree: ReorderEntree?, viewModel: FillingViewModel?, sheetMode: BottomSheetMode, appCountry: AppCountry) : this() {
        this.entree = entree
        this.viewModel = viewModel
        this.sheetMode = sheetMode
        this.appCountry = appCountry
    }

    /**
     * The count is one whatever entree holds, null included.
     */
    override fun getItemCount() = 1

    /**
     * The id is the entree's hash, or 0 when entree is null.
     */
    override fun getItemId(position: Int): Long = entree?.hashCode()?.toLong() ?: 0
    override fun getItemViewType(position: Int): Int = R.layout.row_one_tap_reorder_ingredients_list

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast throws for any holder that is not the ItemAdapterBridge onCreateViewHolder
        // returns.
        val mealHolder = holder as ItemAdapterBridge
        val rowBinding = mealHolder.binding
        rowBinding.setVariable(40, entree)
        //Pass in the position of the row, too
        rowBinding.setVariable(52, mealHolder.bindingAdapterPosition)
        rowBinding.setVariable(31, viewModel)
        rowBinding.setVariable(9, sheetMode)
        rowBinding.setVariable(6, appCountry)
        // This applies the bindings now rather than on the next frame, so the row shows the new
        // values at once.
        rowBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rowBinding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, viewType, parent, false)
        return ItemAdapterBridge(rowBinding)
    }

    lateinit var sheetMode: BottomSheetMode
    lateinit var appCountry: AppCountry

    // The one-tap reorder entree whose ingredients the row lists (row_one_tap_reorder_ingredients_list).
    var entree: ReorderEntree? = null
    var viewModel: FillingViewModel? = null
}
