/*
 * Shows sub-categories in a RecyclerView, each row with a name and a Glide thumbnail from
 * item_menu_sub_category. A tap sends the sub-category's id to MenuBus.selectSubCategory and then
 * records a MENU_ITEM_CLICK analytics event. The analytics manager is fetched once, at
 * construction, from the application's manager component. setCategories replaces the list and
 * redraws all rows.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import android.widget.LinearLayout

class MenuSubCategoryAdapter(private val context: Context,
                             private var menuList: List<MetaDataGroup?>?) : RecyclerView.Adapter<MenuSubCategoryAdapter.MenuSubCategoryViewHolder>() {

    /**
     * Set only in init, so every click event in this adapter goes through the same manager.
     */
    private val analyticsManager: AnalyticsManager

    init {
        // The cast throws ClassCastException unless the application context is a BaseApplication,
        // so the adapter cannot be built elsewhere.
        val baseApplication = this.context.applicationContext as BaseApplication
        val managerComponent = baseApplication.managerComponent
        this.analyticsManager = managerComponent.analyticsManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuSubCategoryViewHolder {
        val inflater = LayoutInflater.from(this.context)
        return MenuSubCategoryViewHolder(inflater.inflate(R.layout.item_menu_sub_category, parent, false))
    }

    override fun onBindViewHolder(holder: MenuSubCategoryViewHolder, position: Int) {
        // A null entry still counts as a row but binds nothing, leaving a recycled holder's old
        // name, image and listener in place.
        menuList?.let { it -> val item = it[position]
            item?.let { subItem -> holder.menuItemName.text = subItem.displayName
                Glide.with(holder.menuItemImage.context).load(subItem.thumbnailImageUrl).apply(RequestOptions().placeholder(R.drawable.sub_category_item_placeholder)).into(holder.menuItemImage)
                // The listener is set again on each bind, so taps report the sub-category
                // currently shown in the recycled row.
                holder.itemView.findViewById<LinearLayout>(R.id.mainLayout).setOnClickListener {
                    MenuBus.selectSubCategory(subItem.id)
                    // The display name, not the id, is sent as the MEAL_TYPE value, so two groups
                    // with the same name share one analytics value.
                    this.analyticsManager.recordEventWithParam(AnalyticsManager.Event.MENU_ITEM_CLICK,
                            AnalyticsManager.Param.MEAL_TYPE, subItem.displayName) } } }
    }

    /**
     * A null or empty list gives 0 rows; otherwise every entry, null or not, is one row.
     */
    override fun getItemCount(): Int { return if (this.menuList.isNullOrEmpty()) 0 else menuList?.size!! }

    /**
     * Rebinds every row and rereads getItemCount against the new list.
     */
    fun setCategories(metaDataGroups: List<MetaDataGroup?>?) {
        this.menuList = metaDataGroups
        notifyDataSetChanged() }

    /**
     * Views are found once per holder; the !! throws if the layout lacks either id.
     */
    class MenuSubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menuItemName: TextView = itemView.findViewById(R.id.menuSubItemName)!!
        var menuItemImage: ImageView = itemView.findViewById(R.id.menuSubItemImage)!! }
}
