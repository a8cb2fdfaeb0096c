/*
 * Shows a row of meal builder sub-category choices and tracks the selected one by its
 * itemCategory. setData loads the list and picks the selection, falling back to the first item. It
 * records one analytics event only while nothing is selected yet. A tap on a row moves the
 * selection, redraws every row and posts the new category to MenuBus. Rows match the selection
 * without regard to case.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.model.menu.menu.MenuItem

import java.util.Locale

class MealBuilderCategorySelectorAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val analyticsManager: AnalyticsManager =
    (context.applicationContext as BaseApplication).managerComponent.analyticsManager
  /**
   * Replaced whole by setData, and empty until then, so getItemCount is 0 before the first load.
   */
  private var selections: List<MenuItem> = mutableListOf()
  /**
   * Null until setData or a tap sets it; while it is null or empty, setData sends its analytics
   * event.
   */
  private var selectedCategoryId: String? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_meal_builder_category_selector_item, parent, false)
    return SelectionViewHolder(view)
  }

  override fun getItemCount(): Int {
    return selections.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val selectionItem = selections[position]
    (holder as SelectionViewHolder).bind(selectionItem, selectedCategoryId)
    // The listener captures this bind's selectionItem, so a recycled holder gets a new listener on
    // each bind.
    holder.itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        selectedCategoryId = selectionItem.itemCategory
        // Refreshes the whole list so the row that was selected before loses its highlight too.
        notifyDataSetChanged()
        MenuBus.selectBuilderSubCategory(selectedCategoryId)
      }
    })
  }


  fun setData(selections: List<MenuItem>, selectedSubCategoryId: String?, categoryName: String?) {
    this.selections = selections
    var subCategoryId = selectedSubCategoryId
    if (subCategoryId.isNullOrEmpty()) {
      // first() throws on an empty list, so selections must not be empty when no sub-category id
      // is given.
      subCategoryId = selections.first().itemCategory
    }
    // The analytics event is recorded only when no category was selected before
    if (selectedCategoryId.isNullOrEmpty()) {
      val title = context.getString(R.string.select_quantity_event, categoryName)
      // Null if no item has this category, and then the event carries a null item name.
      val itemModel = selections.find { itemModel: MenuItem ->
        itemModel.itemCategory == subCategoryId
      }
      analyticsManager.recordDynamicEventWithString(title, categoryName, itemModel?.itemName)
    }
    selectedCategoryId = subCategoryId
    notifyDataSetChanged()
  }

  class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val selectionTextView: TextView = itemView.findViewById(R.id.optionView)
    fun bind(selection: MenuItem, selectedId: String?) {
      selectionTextView.text = selection.itemName?.uppercase(Locale.getDefault())
      selectionTextView.isSelected = selection.itemCategory.equals(selectedId, ignoreCase = true)
    }
  }
}
