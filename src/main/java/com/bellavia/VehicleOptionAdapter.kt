package com.bellavia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * One list of the arrival form (types, colours or makes) over its row layout: the row's first
 * child shows the option (a TextView its name, an ImageView its icon; a [swatch] list shows the
 * colour with the checkmark over it) and a tap hands the option to [onSelect].
 */
class VehicleOptionAdapter(
    private val layoutId: Int,
    private val swatch: Boolean,
    private val onSelect: (OfferItem) -> Unit,
) : ListAdapter<OfferItem, VehicleOptionAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val content = (holder.itemView as ViewGroup).getChildAt(0)
        when (content) {
            is TextView -> content.text = item.name
            is ImageView -> {
                // A colour swatch carries its colour as the background and the checkmark on top
                // when selected; a type swaps to its selected icon.
                if (swatch) {
                    item.source?.let { content.setBackgroundResource(it) }
                    if (item.selected) item.sourceSelected?.let { content.setImageResource(it) } else content.setImageDrawable(null)
                } else {
                    (if (item.selected) item.sourceSelected ?: item.source else item.source)?.let { content.setImageResource(it) }
                }
                content.contentDescription = item.name
            }
        }
        holder.itemView.isSelected = item.selected
        holder.itemView.setOnClickListener { onSelect(item) }
    }

    private object Diff : DiffUtil.ItemCallback<OfferItem>() {
        override fun areItemsTheSame(oldItem: OfferItem, newItem: OfferItem) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: OfferItem, newItem: OfferItem) = oldItem == newItem
    }
}
