/*
 * Binds a list of EpopsMessage items into RecyclerView rows, one inflated item_epops_message
 * layout per message. Each row's title and message text are set from the item at its position. The
 * list is supplied through the constructor.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R
import com.bellavia.ordering.model.restaurant.EpopsMessage

class EpopsMessageAdapter(
    private val context: Context,
    private var epopsMessages: List<EpopsMessage>
) : RecyclerView.Adapter<EpopsMessageAdapter.EpopsMessageHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpopsMessageHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_epops_message, parent, false)
        return EpopsMessageHolder(view)
    }

    override fun onBindViewHolder(holder: EpopsMessageHolder, position: Int) {
        // RecyclerView only binds positions below getItemCount, so indexing directly into the list
        // stays within its bounds.
        val epopsMessage = epopsMessages[position]
        holder.epopsMessageTitle.text = epopsMessage.title
        holder.epopsMessage.text = epopsMessage.message
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, and any other list gives one row per message.
        return if(epopsMessages.isNotEmpty()) epopsMessages.size else 0
    }

    class EpopsMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var epopsMessageTitle = itemView.findViewById<TextView>(R.id.epopsMessageTitle)
        var epopsMessage = itemView.findViewById<TextView>(R.id.epopsMessage)
    }

}
