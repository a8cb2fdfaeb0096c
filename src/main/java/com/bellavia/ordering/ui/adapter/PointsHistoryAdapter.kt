/*
 * Shows a loyalty points history as a RecyclerView list with several kinds of rows, picked by each
 * PointActivityItem's pointsTypeId. getItemViewType returns that id as the view type,
 * onCreateViewHolder turns it into a layout and holder, and onBindViewHolder passes the item or
 * its nested PointActivity to that holder's load method. The same adapter serves
 * StickyHeaderItemDecoration, where section rows act as pinned headers. setPointsHistory must
 * supply the list before addLoadingFooter or removeLoadingFooter are used, because those edit that
 * same list in place during paging.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bellavia.ordering.R
import com.bellavia.ordering.network.model.loyalty.Asset
import com.bellavia.ordering.network.model.loyalty.PointActivity
import com.bellavia.ordering.network.model.loyalty.PointActivityItem
import com.bellavia.ordering.ui.feature.account.pointshistory.PointsHistoryViewModel
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivity
import com.bellavia.ordering.ui.view.StickyHeaderItemDecoration
import com.bellavia.ordering.util.StringUtils
import com.bellavia.ordering.util.UIUtil
import com.bellavia.ordering.util.ViewUtility

class PointsHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecoration.StickyHeaderInterface {

    /**
     * Null until setPointsHistory runs. It holds the caller's list itself through a cast, so
     * footer changes also appear in the caller's list.
     */
    private var pointsActivitiesList: MutableList<PointActivityItem>? = null

    /**
     * These values are stored in pointsTypeId and returned unchanged as RecyclerView view types.
     * ITEM_TYPE_FOOTER has no branch in onCreateViewHolder.
     */
    enum class PointsType(val type: Int) {
        ITEM_TYPE_POINTS(1),
        ITEM_TYPE_REWARD(2),
        ITEM_TYPE_HEADER(3),
        ITEM_TYPE_SECTION(4),
        ITEM_TYPE_FOOTER(5),
        ITEM_TYPE_EMPTY(6),
        ITEM_TYPE_LOADING(7)
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Read from the forgetToScan view, so the header layout must contain that id or building
         * the holder fails.
         */
        val context: Context = itemView.findViewById<TextView>(R.id.forgetToScan).context

        /**
         * The listener is attached once when the holder is created, not on each bind, because
         * recycled holders keep it.
         */
        init {
            setClickListener()
        }

        override fun onClick(v: View) {
            context.startActivity(RetroCreditActivity.createIntent(context))
        }

        /**
         * The loyalty_points string is filled in order with currentPoints and then threshold.
         */
        fun loadPointsHeaderUI(pointActivityItem: PointActivityItem) {
            ViewUtility.setText(UIUtil.getUnderLinedText(context.getString(R.string.account_forget_to_scan)),
                itemView.findViewById<TextView>(R.id.forgetToScan))
            ViewUtility.setText(
                String.format(context.getString(R.string.loyalty_points), pointActivityItem.currentPoints, pointActivityItem.threshold),
                itemView.findViewById<TextView>(R.id.loyaltyPoints))
        }

        private fun setClickListener() {
            itemView.findViewById<TextView>(R.id.forgetToScan).setOnClickListener(this)
        }
    }

    /**
     * Section rows use the same layout that getHeaderLayout gives the sticky header, so pinned and
     * inline titles look alike.
     */
    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun loadSectionUI(pointActivityItem: PointActivityItem) {
            ViewUtility.setText(pointActivityItem.sectionTitle, itemView.findViewById<TextView>(R.id.title))
        }
    }

    /**
     * Loading and empty rows only show their layout; onBindViewHolder has no branch for them.
     */
    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class PointsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The label and color depend on the activity type. A POINTS_EXPIRED entry shows "<points>
         * " plus the points_expired string in rusty_red; every other type shows the points string
         * in chocolate_brown.
         */
        fun loadPointsUI(pointActivity: PointActivity) {
            val context = itemView.findViewById<TextView>(R.id.points).context
            val typeAppearance: Int
            val ptsTxt: String
            // Expired points get their own label and color
            if (pointActivity.activityTypeId == PointsHistoryViewModel.ActivityTypeId.POINTS_EXPIRED.activityTypeId) {
                ptsTxt = context.getString(R.string.points_expired)

                // The color is read through the pointsIcon view's context, so a layout without
                // that ImageView ends in a NullPointerException.
                typeAppearance = if (itemView.findViewById<ImageView>(R.id.pointsIcon) != null) {
                    ContextCompat.getColor(itemView.findViewById<ImageView>(R.id.pointsIcon).context, R.color.rusty_red)
                } else {
                    throw NullPointerException()
                }
            } else {
                ptsTxt = context.getString(R.string.points)

                typeAppearance = if (itemView.findViewById<ImageView>(R.id.pointsIcon) != null) {
                    ContextCompat.getColor(itemView.findViewById<ImageView>(R.id.pointsIcon).context, R.color.chocolate_brown)
                } else {
                    throw NullPointerException()
                }
            }
            // For example, activityPoints 50 becomes "50 " followed by the chosen label.
            ViewUtility.setText(pointActivity.activityPoints.toString() + " " + ptsTxt, itemView.findViewById<TextView>(R.id.points))
            itemView.findViewById<TextView>(R.id.points)?.setTextColor(typeAppearance)
            // An empty title falls back to the misc string, so the description never shows blank.
            ViewUtility.setText(
                if (StringUtils.isEmpty(pointActivity.activityTitle)) context.getString(R.string.misc) else pointActivity.activityTitle,
                itemView.findViewById<TextView>(R.id.pointsDesc))
            ViewUtility.setText(pointActivity.activityDate, itemView.findViewById<TextView>(R.id.date))
            // The icon URL is the first valid asset. When there is none, the URL is null, and the
            // medallion drawable (set as both placeholder and error) is shown.
            // DiskCacheStrategy.NONE keeps the image off disk, so it is fetched again on each
            // bind.
            Glide.with(context)
                    .load(getAssetUrl(pointActivity.assets))
                    .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.ic_points_history_medallion)
                            .error(R.drawable.ic_points_history_medallion))
                    .into(itemView.findViewById<ImageView>(R.id.pointsIcon))
        }
    }

    inner class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Birthday entries show activityType as their description. Other rewards show "<points> "
         * plus the points_cashed_in string.
         */
        fun loadRewardUI(pointActivity: PointActivity) {
            val context = itemView.context

            ViewUtility.setText(pointActivity.activityTitle, itemView.findViewById<TextView>(R.id.rewardName))

            ViewUtility.setText(
                if (pointActivity.activityTypeId == PointsHistoryViewModel.ActivityTypeId.HAPPY_BIRTHDAY.activityTypeId)
                    pointActivity.activityType
                else
                    pointActivity.activityPoints.toString() + " " + context.getString(R.string.points_cashed_in),
                itemView.findViewById<TextView>(R.id.pointsDesc))

            ViewUtility.setText(pointActivity.activityDate, itemView.findViewById<TextView>(R.id.date))

            Glide.with(context)
                .load(getAssetUrl(pointActivity.assets))
                .apply(RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.img_points_history_reward)
                    .placeholder(R.drawable.img_points_history_reward))
                .into(itemView.findViewById<ImageView>(R.id.primaryImage))
        }
    }

    /**
     * Each supported view type gets its own layout. Any other id, including one never listed in
     * PointsType, throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        viewHolder = if (viewType == PointsType.ITEM_TYPE_HEADER.type) {
            val v = inflater.inflate(R.layout.item_points_history_header, parent, false)
            HeaderViewHolder(v)
        } else if (viewType == PointsType.ITEM_TYPE_SECTION.type) {
            val v = inflater.inflate(R.layout.item_points_history_section, parent, false)
            SectionViewHolder(v)
        } else if (viewType == PointsType.ITEM_TYPE_POINTS.type) {
            val v = inflater.inflate(R.layout.item_points_history, parent, false)
            PointsViewHolder(v)
        } else if (viewType == PointsType.ITEM_TYPE_REWARD.type) {
            val v = inflater.inflate(R.layout.item_points_history_reward, parent, false)
            RewardViewHolder(v)
        } else if (viewType == PointsType.ITEM_TYPE_EMPTY.type) {
            val v = inflater.inflate(R.layout.item_points_history_empty, parent, false)
            EmptyViewHolder(v)
        } else if (viewType == PointsType.ITEM_TYPE_LOADING.type) {
            val v = inflater.inflate(R.layout.item_points_history_loading, parent, false)
            LoadingViewHolder(v)
        } else {
            throw IllegalStateException("Unknown view type: $viewType")
        }
        return viewHolder
    }

    /**
     * Points and reward holders bind the nested PointActivity, while header and section holders
     * bind the whole item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pointActivityItem = pointsActivitiesList?.get(position)
        pointActivityItem?.let {
            val pointActivity = it.pointActivity

            if (holder is PointsViewHolder) {
                holder.loadPointsUI(pointActivity)
            } else if (holder is RewardViewHolder) {
                holder.loadRewardUI(pointActivity)
            } else if (holder is HeaderViewHolder) {
                holder.loadPointsHeaderUI(it)
            } else if (holder is SectionViewHolder) {
                holder.loadSectionUI(it)
            }
        }
    }

    /**
     * Returns zero while the list is null or empty.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (pointsActivitiesList != null && !pointsActivitiesList!!.isEmpty()) {
            count = pointsActivitiesList!!.size
        }
        return count
    }

    /**
     * Walks upward from itemPosition to the nearest section row. With sections at 0 and 5, item 7
     * checks 7, 6 and 5 and returns 5. When nothing above is a section, the loop stops at -1,
     * which is raised to 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var position = itemPosition
        do {
            if (isHeader(position)) {
                break
            } else {
                position--
            }
        } while (position >= 0)
        // No header above the item: fall back to the first position
        return position.coerceAtLeast(0)
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_points_history_section
    }

    /**
     * headerPosition comes from getHeaderPositionForItem, so this shows the title of the section
     * that currently owns the top of the list.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        if (header != null) {
            val title = header.findViewById<TextView>(R.id.title)
            title?.text = pointsActivitiesList?.get(headerPosition)?.sectionTitle
        }
    }

    /**
     * The -1 check keeps the list lookup from using a negative index. Only rows whose type is
     * ITEM_TYPE_SECTION count as headers.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return itemPosition != -1 && pointsActivitiesList?.get(itemPosition)?.pointsTypeId != null &&
        pointsActivitiesList?.get(itemPosition)?.pointsTypeId == PointsType.ITEM_TYPE_SECTION.type
    }

    /**
     * A null list or a null pointsTypeId throws NullPointerException here, so every item must
     * carry a type.
     */
    override fun getItemViewType(position: Int): Int {
        val pointActivityItem = pointsActivitiesList?.get(position)
        return pointActivityItem?.pointsTypeId ?: throw NullPointerException()
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun setPointsHistory(pointsActivitiesList: List<PointActivityItem>) {
        this.pointsActivitiesList = pointsActivitiesList as MutableList<PointActivityItem>
        notifyDataSetChanged()
    }

    /**
     * Adds a row whose only set field is the loading type, so onBindViewHolder sends nothing to
     * its holder.
     */
    fun addLoadingFooter() {
        addItem(PointActivityItem().apply {
            pointsTypeId = PointsType.ITEM_TYPE_LOADING.type
        })
    }

    /**
     * Removes only the first loading row found. Its index is read before removal, so
     * notifyItemRemoved gets its old position.
     */
    fun removeLoadingFooter() {
        pointsActivitiesList?.let {
            val footer = it.firstOrNull { pointActivityItem ->
                pointActivityItem.pointsTypeId == PointsType.ITEM_TYPE_LOADING.type
            }
            footer?.let {
                val position = pointsActivitiesList?.indexOf(footer)
                pointsActivitiesList?.remove(footer)
                position?.let {
                    notifyItemRemoved(position)
                }
            }
        }
    }

    /**
     * Inserts at the end, so the new index is the new size minus one; for example, a size of 10
     * after adding notifies position 9. With no list set, size is null and NullPointerException is
     * thrown.
     */
    private fun addItem(pointActivityItem: PointActivityItem) {
        pointsActivitiesList?.add(pointActivityItem)
        pointsActivitiesList?.size?.let {
            notifyItemInserted(it - 1)
        } ?: throw NullPointerException()
    }

    /**
     * Returns null when the list is empty or no asset has a valid client type.
     */
    private fun getAssetUrl(assetsList: List<Asset>): String? {
        return assetsList.firstOrNull { it.isValidClientType }?.url
    }
}
