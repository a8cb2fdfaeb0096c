package com.bellavia

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bellavia.ordering.R

/**
 * The rows of the bag reward selection list (SelectBagRewardFragment): each shows the offer's title
 * and points, and hands the redeem and terms clicks to [listener] with the clicked view's id.
 */
class RewardProductListViewHolderFactory(
    private val listener: ViewModelEventListener<BagRewardItem>,
) : AnyViewHolderFactory<BagRewardItem>(BagRewardItem::class) {

    override fun create(parent: ViewGroup): AnyViewHolder<BagRewardItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bag_reward, parent, false)
        return object : AnyViewHolder<BagRewardItem>(view) {
            override fun bind(item: BagRewardItem) {
                view.findViewById<TextView>(R.id.tv_bag_reward_title).text = item.offer.title
                view.findViewById<TextView>(R.id.btn_redeem_reward).apply {
                    text = context.getString(R.string.redeem_x_points, (item.offer.points ?: 0).toString())
                    setOnClickListener { listener.onClick(R.id.btn_redeem_reward, item) }
                }
                view.findViewById<TextView>(R.id.tv_view_terms)
                    .setOnClickListener { listener.onClick(R.id.tv_view_terms, item) }
            }
        }
    }
}
