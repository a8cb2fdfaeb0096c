/*
 * Shows menu categories in a RecyclerView, each row with a name, a promo tag and a Glide
 * thumbnail. Rows are filled from menuList by position. A tap passes that row's MetaDataGroup to
 * HomeBus.checkOnlineOrderingStatus, and setCategories swaps the list.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.home.HomeBus
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.util.MenuUtils
import com.bellavia.ordering.util.ViewUtility

/**
 * menuList may be null and may hold null entries; it is kept by reference, not copied.
 */
class MenuCategoryAdapter(private val context: Context,
                          private var menuList: List<MetaDataGroup?>?) : RecyclerView.Adapter<MenuCategoryAdapter.MenuCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuCategoryViewHolder {
        val inflater = LayoutInflater.from(this.context)
        return MenuCategoryViewHolder(inflater.inflate(R.layout.item_menu_category, parent, false))
    }

    override fun onBindViewHolder(holder: MenuCategoryViewHolder, position: Int) {
        // A null entry still counts as a row but sets nothing, so a recycled holder keeps its
        // earlier content.
        this.menuList?.let { it -> val item = it[position]
            item?.let { menuItem -> holder.menuItemName.text = menuItem.displayName
                ViewUtility.setTextAndVisibility(MenuUtils.getPromoTag(menuItem), holder.menuItemPromo)
                Glide.with(holder.menuItemImage.context).load(menuItem.thumbnailImageUrl).apply(RequestOptions().placeholder(R.drawable.base_menu_item_placeholder)).into(holder.menuItemImage)
                // The listener is replaced on every bind, so a recycled row reports the item it
                // now shows.
                holder.itemView.findViewById<LinearLayout>(R.id.mainLayout).setOnClickListener { HomeBus.checkOnlineOrderingStatus(menuItem) } } }
    }

    /**
     * Null and empty both give 0; otherwise a list of 3, nulls included, gives 3 rows.
     */
    override fun getItemCount(): Int { return if (this.menuList.isNullOrEmpty()) 0 else menuList?.size!! }

    /**
     * Without notifyDataSetChanged the old rows would stay on screen against the new list.
     */
    fun setCategories(metaDataGroups: List<MetaDataGroup?>?) {
        this.menuList = metaDataGroups
        notifyDataSetChanged()
    }

    /**
     * The !! throws at creation if the layout lacks one of these ids.
     */
    class MenuCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menuItemName: TextView = itemView.findViewById(R.id.menuItemName)!!
        var menuItemImage: ImageView = itemView.findViewById(R.id.menuItemImage)!!
        var menuItemPromo: TextView = itemView.findViewById(R.id.menuItemPromo)!!
    }
}
