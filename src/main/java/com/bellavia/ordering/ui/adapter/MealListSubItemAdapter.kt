/*
 * Shows the name and extra text of each meal sub-item from a list the caller passes in. setData
 * empties that same list and refills it, so the caller's ArrayList changes too. With a null list,
 * there are zero rows and setData only notifies.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R
import com.bellavia.ordering.model.menu.MealListSubItem

class MealListSubItemAdapter(private val context: Context, private val mealListSubItemsList: ArrayList<MealListSubItem>?)
  : RecyclerView.Adapter<MealListSubItemAdapter.CustomizationViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomizationViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_meal_sub_item, parent, false)
    return CustomizationViewHolder(view)
  }

  override fun onBindViewHolder(holder: CustomizationViewHolder, position: Int) {
    val mealListSubItem = mealListSubItemsList?.get(holder.adapterPosition)
    if (mealListSubItem != null) {
      // Null entries are skipped, leaving the holder's text views as they were.
      holder.title.text = mealListSubItem.name
      holder.extra.text = mealListSubItem.extra
    }
  }

  override fun getItemCount(): Int {
    return mealListSubItemsList?.size ?: 0
  }

  fun setData(mealListSubItems: List<MealListSubItem>?) {
    mealListSubItemsList?.clear()
    // Null or empty input leaves the list cleared, so no rows are shown after the notify.
    if (mealListSubItems != null && !mealListSubItems.isEmpty()) {
      mealListSubItemsList?.addAll(mealListSubItems)
    }
    notifyDataSetChanged()
  }

  class CustomizationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var title: TextView = itemView.findViewById(R.id.title)
    var extra: TextView = itemView.findViewById(R.id.extra)

  }
}
