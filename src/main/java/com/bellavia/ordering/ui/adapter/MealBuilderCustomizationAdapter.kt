/*
 * Lists the customization options for a meal builder item and highlights the one whose id matches
 * the selected id. setCustomizationData stores the list and the selection but does not notify, so
 * the caller must refresh the adapter afterwards. Tapping an option's text moves the selection,
 * redraws all rows and reports the id to the optional listener.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R
import com.bellavia.ordering.model.menu.menu.Customization

class MealBuilderCustomizationAdapter(
  private val context: Context,
  private val listener: CustomizationListener?,
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Null until set; getItemCount treats null as zero rows.
   */
  private var customizations: List<Customization>?=null
  private var selectedCustomizationId: Int? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_customization, parent, false)
    return CustomizationViewHolder(view)
  }

  override fun getItemCount(): Int {
    return customizations?.size ?: 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val customization = customizations?.get(position)
    (holder as CustomizationViewHolder).bind(customization, selectedCustomizationId)
    // Only the text view takes taps, not the whole row.
    holder.itemView.findViewById<TextView>(R.id.customizationTextView).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        selectedCustomizationId = customization?.id
        notifyDataSetChanged()
        // With no listener, the selection still changes on screen but is not reported.
        listener?.selectCustomization(customization?.id)
      }
    })
  }

  fun setCustomizationData(customizations: List<Customization>?, selectedCustomizationId: Int?) {
    this.customizations = customizations
    this.selectedCustomizationId = selectedCustomizationId
  }

  class CustomizationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val customizationTextView: TextView = itemView.findViewById(R.id.customizationTextView)
    fun bind(customization: Customization?, selectedCustomizationId: Int?) {
      customization?.let {
        // A price above zero is added after the name through the menu_item_price format; a price
        // of 0 shows only the name.
        customizationTextView.text = if (it.price > 0) {
          "${it.name} ${customizationTextView.context.getString(R.string.menu_item_price, it.price)}"
        }else{
          it.name
        }
        if (selectedCustomizationId != null) {
          // A selected id of -4 marks the customization with id -5 as selected
          val selectedModId = if (selectedCustomizationId != -4) selectedCustomizationId else -5
          customizationTextView.isSelected = customization.id == selectedModId
        } else {
          // With no selection, the highlight is cleared so a recycled view does not keep an old
          // one.
          customizationTextView.isSelected = false
        }
      }
    }
  }

  interface CustomizationListener {
    fun selectCustomization(customizationId: Int?)
  }
}
