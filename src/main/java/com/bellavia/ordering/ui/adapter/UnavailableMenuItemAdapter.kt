/*
 * Shows the names of menu items that are unavailable, one row per name, with each name inserted
 * into a string resource. The item count comes from CollectionUtils.length on the list, which may
 * be null. Binding indexes the list directly and only happens for positions below that count.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R
import com.bellavia.ordering.util.CollectionUtils

class UnavailableMenuItemAdapter(private val context: Context, private val menuItemNames: List<String>?) : RecyclerView.Adapter<UnavailableMenuItemAdapter.MenuItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
        return MenuItemHolder(LayoutInflater.from(context).inflate(R.layout.item_unavailable_menu_item, parent, false))
    }

    override fun onBindViewHolder(holder: MenuItemHolder, position: Int) {
        // The name is the format argument of the resource string, so the wording around it comes
        // from resources.
        holder.menuItemName.text = context.getString(R.string.error_menu_items_unavailable_item, menuItemNames!![position])
    }

    override fun getItemCount(): Int {
        return CollectionUtils.length(menuItemNames)
    }

    class MenuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menuItemName: TextView

        init {
            menuItemName = itemView.findViewById(R.id.menuItemName)
        }
    }
}
