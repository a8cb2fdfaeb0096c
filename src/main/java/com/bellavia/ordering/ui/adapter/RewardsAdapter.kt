/*
 * Shows a list of rewards in a RecyclerView, one row each with an image, name, expiration line,
 * description and buttons to apply, remove or scan the reward. swapItems is the entry point: it
 * replaces the list, keeps only rewards whose isValid is true, sorts them by expiration date and
 * then redraws every row. onBindViewHolder fills each row and sets click handlers. The handlers
 * look up the reward by the holder's current adapter position and either send it to RewardsBus or
 * open the QR code screen. appliedReward is cleared on each swap and set again while rows holding
 * an applied reward are bound.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.event.rewards.RewardsBus
import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardQRCodeActivity
import com.bellavia.ordering.util.DateUtil

import javax.inject.Inject

class RewardsAdapter @Inject
constructor(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rewards: List<Reward> = emptyList()
    private var appliedReward: Reward? = null

    // Taken from the application object, so the application class must be BaseApplication or this
    // cast throws when the adapter is built.
    private val analyticsManager: AnalyticsManager =
        (context.applicationContext as BaseApplication).managerComponent.analyticsManager

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemBaseRewardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reward, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reward = getItem(position)

        // getItem returns null for a position outside the list, and then binding is skipped and
        // the row keeps whatever it showed before.
        if(reward != null && holder is ItemBaseRewardViewHolder) {
            if (reward.rewardImageURL.isNotEmpty()){
                Glide.with(context)
                    .load(Uri.parse(reward.rewardImageURL))
                    .apply(RequestOptions()
                    .placeholder(R.drawable.ic_reward_generic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.rewardImage)
            } else {
                // Clearing cancels any pending Glide load on this recycled view, so an image still
                // arriving for an earlier row cannot replace the generic icon.
                Glide.with(context).clear(holder.rewardImage)
                holder.rewardImage.setImageResource(R.drawable.ic_reward_generic)
            }

            // Only set while binding, so it reflects the applied rewards among rows bound since
            // the last swapItems call.
            if(reward.isApplied) appliedReward = reward

            holder.rewardName.text = reward.name

            // The red color is set only for expiring-soon rows; other rows get the view's original
            // colors back, so a recycled holder does not keep red text.
            val expireTitle: String = if(reward.expiringSoon) {
                holder.rewardExpiration.setTextColor(ContextCompat.getColor(context, R.color.rusty_red))
                context.getString(R.string.expires_soon)
            } else {
                holder.rewardExpiration.setTextColor(holder.defaultExpirationColors)
                context.getString(R.string.expires)
            }
            // The date is read with the "yyyy-MM-dd'T'HH:mm:ss" pattern and shown in the short
            // "M/d/yy" form after the label.
            holder.rewardExpiration.text = (expireTitle + " "
                    + DateUtil.formatDate("yyyy-MM-dd'T'HH:mm:ss", reward.expirationDate, "M/d/yy"))

            holder.rewardDescription.text = reward.description
            holder.termsAndConditionsText = reward.termsAndConditions

            // Exactly one of the two actions is visible: "use" for a reward not yet applied and
            // "remove" for an applied one.
            holder.useReward.visibility = if (reward.isApplied) View.GONE else View.VISIBLE
            holder.removeReward.visibility = if (!reward.isApplied) View.GONE else View.VISIBLE

            // Listeners are reset on every bind and receive the holder rather than the reward, so
            // the reward is looked up when the click happens.
            holder.addToBag.setOnClickListener { useReward(holder) }
            holder.scanReward.setOnClickListener { scanRewards(holder) }
            holder.removeReward.setOnClickListener { removeReward(holder) }
            holder.termsAndConditions.setOnClickListener { RewardsBus.termsAndConditionsClicked(holder.termsAndConditionsText) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so a single view type is returned.
        return ITEM_TYPE_OFFER
    }

    override fun getItemCount(): Int {
        return rewards.size
    }

    /** Method that replaces the rewards the RecyclerView is holding */
    fun swapItems(rewardList: List<Reward>) {
        // Cleared here because onBindViewHolder sets it again as the new rows are bound.
        appliedReward = null
        rewards = rewardList
        sortRewards()
        notifyDataSetChanged()
    }

    private fun getItem(adapterPosition: Int): Reward? {
        // Out-of-range positions, including NO_POSITION (-1) passed as adapterPosition, do not
        // throw.
        return if (adapterPosition < 0 || adapterPosition >= rewards.size) {
            null
        } else rewards[adapterPosition]
    }

    private fun sortRewards() {
        // An empty list is left as it is, and no copy or sort is made.
        if(rewards.isNotEmpty()) {
            //Create a copy of my list removing invalid rewards
            val copy = arrayListOf<Reward>()
            rewards.forEach { reward ->
                if(reward.isValid) copy.add(reward)
            }
            //Sort the copy
            rewards = sortByDate(copy)
        }
    }

    private fun sortByDate(rewards: ArrayList<Reward>): ArrayList<Reward> {
        // Rewards without a date are placed after dated ones.
        rewards.sortWith(Comparator { o1, o2 ->
            if (o1.expirationDate != null && o2.expirationDate != null) {
                // Both dates are parsed on every comparison, and the order is ascending, so the
                // reward that expires first comes first.
                DateUtil.parseDateFromString(o1.expirationDate!!, "yyyy-MM-dd'T'HH:mm:ss").compareTo(DateUtil.parseDateFromString(o2.expirationDate!!, "yyyy-MM-dd'T'HH:mm:ss"))
            } else if (o1.expirationDate != null) -1
            else if (o2.expirationDate != null) 1
            else 0
        })
        return rewards
    }

    /** Method that allows a selected reward to be applied to the order  */
    private fun useReward(viewHolder: ItemBaseRewardViewHolder) {
        analyticsManager.recordEventWithParam(AnalyticsManager.Event.ACCOUNT_USEREWARD_CLICK, AnalyticsManager.Param.REWARD_NAME, viewHolder.rewardName.text.toString())
        // adapterPosition is -1 during some layout changes, so getItem returns null and the click
        // does nothing.
        val reward = getItem(viewHolder.adapterPosition)
        if(reward != null) RewardsBus.addReward(reward)
    }

    /** Method that allows a selected reward to be removed from the order  */
    private fun removeReward(viewHolder: ItemBaseRewardViewHolder) {
        val reward = getItem(viewHolder.adapterPosition)
        if(reward != null) RewardsBus.removeReward(reward)
    }

    private fun scanRewards(viewHolder: ItemBaseRewardViewHolder) {
        analyticsManager.recordEventWithParam(AnalyticsManager.Event.ACCOUNT_SCAN_USEREWARD_CLICK, AnalyticsManager.Param.REWARD_NAME, viewHolder.rewardName.text.toString())
        val reward = getItem(viewHolder.adapterPosition)
        // The QR code screen is started with the adapter's own context and the clicked reward.
        if(reward != null) context.startActivity(RewardQRCodeActivity.createIntent(context, reward))
    }

    //Hold the view for the reward item
    class ItemBaseRewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rewardsActionContainer: RelativeLayout = itemView.findViewById(R.id.rewardActionContainer)
        val useReward: LinearLayout = itemView.findViewById(R.id.useReward)
        val rewardName: TextView = itemView.findViewById(R.id.rewardName)
        val removeReward: TextView = itemView.findViewById(R.id.removeReward)
        val rewardExpiration: TextView = itemView.findViewById(R.id.rewardExpiration)
        val rewardDescription: TextView = itemView.findViewById(R.id.rewardDescription)
        val termsAndConditions: TextView = itemView.findViewById(R.id.termsAndConditions)
        val scanReward: TextView = itemView.findViewById(R.id.scanReward)
        val addToBag: TextView = itemView.findViewById(R.id.addToBag)
        val rewardImage: ImageView = itemView.findViewById(R.id.rewardImage)
        val defaultExpirationColors = rewardExpiration.textColors
        /**
         * Stored per holder and read when the terms link is clicked, so the link shows the terms
         * of the reward currently bound.
         */
        var termsAndConditionsText: String? = null
    }

    companion object {
        private const val ITEM_TYPE_OFFER = 1
    }
}
