/*
 * Lists plain strings in a RecyclerView, one item_pcm_side_drink row each, with the string set as
 * that row's text. setSidesDrinks replaces the list and redraws all rows.
 */
package com.bellavia.ordering.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R

class PCMSideDrinkAdapter: RecyclerView.Adapter<PCMSideDrinkAdapter.PCMSideDrinkHolder>() {
    /**
     * Empty until setSidesDrinks is called. The item count and binding both read this list.
     */
    private var sidesDrinks: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PCMSideDrinkHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pcm_side_drink, parent, false)
        return PCMSideDrinkHolder(itemView)
    }

    override fun onBindViewHolder(holder: PCMSideDrinkHolder, position: Int) {
        val sideDrink = sidesDrinks[position]
        holder.loadUI(sideDrink)
    }

    override fun getItemCount(): Int {
        return sidesDrinks.size
    }

    /**
     * Keeps the passed reference and refreshes every row.
     */
    fun setSidesDrinks(sidesDrinks: List<String>) {
        this.sidesDrinks = sidesDrinks
        notifyDataSetChanged()
    }

    class PCMSideDrinkHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var itemName: TextView = itemView.findViewById(R.id.itemName)

        fun loadUI(sideDrink: String) {
            itemName.text = sideDrink
        }
    }
}
