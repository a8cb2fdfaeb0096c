/*
 * Shows upsell menu items as rows with an image, name, price, check mark and loading spinner, and
 * turns a tap into an add or remove request on BagBus. A tapped row is marked loading first, and
 * every row is disabled while any row is loading. menuItemAdded and menuItemRemoved are the
 * callbacks that end the loading state and set the selection once the bag reports the outcome.
 * swapItems replaces the whole list and resets every row's state.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.bag.BagBus
import com.bellavia.ordering.model.menu.UpsellMenuItem
import com.bellavia.ordering.model.menu.menu.MenuItem

import javax.inject.Inject

class UpsellMealAdapter @Inject constructor(
    val context: Context
) : RecyclerView.Adapter<UpsellMealAdapter.UpsellHolder>() {

    /**
     * The per-row selection and loading flags live only here, so a rebind always redraws from this
     * list; swapItems wipes them.
     */
    private val upsellMenuItems: MutableList<UpsellMenuItem> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpsellHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_upsell, parent, false)
        return UpsellHolder(view, this)
    }

    override fun onBindViewHolder(holder: UpsellHolder, position: Int) {
        val upsellItem = upsellMenuItems[position]
        val upsellMenuItem = upsellItem.menuItem

        // Looks the drawable up by its resource name at runtime; getIdentifier returns 0 when no
        // drawable has that name.
        val imgMealResourceId = context.resources.getIdentifier(
            upsellMenuItem.upsellImageResId,
            "drawable",
            context.packageName
        )

        // Load Menu Item Image
        Glide.with(context)
            .load(imgMealResourceId)
            .apply(
                RequestOptions().placeholder(R.drawable.background_meal_builder_item)
                )
            .into(holder.upsellItemImage)

        // Item Name
        holder.upsellItemName.text = upsellMenuItem.itemName

        // Item Price
        holder.upsellItemPrice.text = String.format(
            context.getString(R.string.menu_item_price),
            upsellMenuItem.unitPrice
        )

        // Disable the item while any item is in progress
        holder.upsellMenuItem.isEnabled  = !isAnyItemInProgress()

        // Show/Hide Progress Indicator for Item
        holder.loadingIndicator.visibility = if(upsellItem.isLoading) View.VISIBLE else View.GONE

        // Show/Hide Selected check mark
        holder.upsellCheckMark.visibility = if(upsellItem.isSelected) View.VISIBLE else View.GONE

        // The listener is set again on each bind and reads the adapter position only at click
        // time, so a recycled holder acts on the row it currently shows.
        holder.upsellMenuItem.setOnClickListener {
            addRemoveUpsellItem(holder)
        }
    }

    override fun getItemCount(): Int {
        return upsellMenuItems.size
    }

    /**
     * A null list keeps the old rows but still rebinds them; a non-null list starts every row
     * unselected and not loading, so earlier selections are dropped.
     */
    fun swapItems(menuItems: List<MenuItem>?) {
        menuItems?.let {
            upsellMenuItems.clear()
            for (menuItem in menuItems) {
                upsellMenuItems.add(UpsellMenuItem(menuItem, isSelected = false, isLoading = false))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Matches on itemId; an unknown id changes nothing but still rebinds, which re-enables all
     * rows once no row is loading.
     */
    fun menuItemAdded(menuItemId: String) {
        upsellMenuItems
            .firstOrNull { it.menuItem.itemId.equals(menuItemId) }
            ?.apply {
                isLoading = false
                isSelected = true
            }
        notifyDataSetChanged()
    }

    /**
     * Mirrors menuItemAdded but clears the check mark; it also ends the loading state that blocks
     * every row.
     */
    fun menuItemRemoved(menuItemId: String) {
        upsellMenuItems
            .firstOrNull { it.menuItem.itemId.equals(menuItemId) }
            ?.apply {
                isLoading = false
                isSelected = false
            }
        notifyDataSetChanged()
    }

    class UpsellHolder(itemView: View, val adapter: UpsellMealAdapter) : RecyclerView.ViewHolder(itemView) {
        var upsellItemImage: ImageView = itemView.findViewById(R.id.upsell_item_image)
        var upsellItemName: TextView = itemView.findViewById(R.id.upsell_item_name)
        var upsellItemPrice: TextView = itemView.findViewById(R.id.upsell_item_price)
        var upsellCheckMark: ImageView = itemView.findViewById(R.id.upsell_check_mark)
        var loadingIndicator: ProgressBar = itemView.findViewById(R.id.upsell_loading_indicator)
        var upsellMenuItem: LinearLayout = itemView.findViewById(R.id.upsell_menu_item)
    }

    // Functions

    private fun addRemoveUpsellItem(upsellHolder: UpsellHolder) {
        // Get the item
        val position = upsellHolder.adapterPosition
        // NO_POSITION means the holder is no longer bound to a row, for example during removal, so
        // the tap is ignored.
        if (position == RecyclerView.NO_POSITION) return
        val upsellItem = getItem(position)
        // update to show as loading until item is added or removed
        updateUpsellMenuItem(upsellItem.menuItem.itemId)
        // add or remove the upsell item
        if(upsellItem.isSelected) {
            BagBus.removeUpsellItem(upsellItem.menuItem)
        } else {
            BagBus.addUpsellItem(upsellItem.menuItem)
        }

    }

    private fun updateUpsellMenuItem(menuItemId: String?) {
        upsellMenuItems.find{it.menuItem.itemId.equals(menuItemId)}?.isLoading = true
        notifyDataSetChanged()
    }


    private fun getItem(adapterPosition: Int): UpsellMenuItem {
        return upsellMenuItems[adapterPosition]
    }

    /**
     * Linear scan, run once per bound row; a single loading row disables them all.
     */
    private fun isAnyItemInProgress(): Boolean {
        return upsellMenuItems.any { it.isLoading }
    }



}
