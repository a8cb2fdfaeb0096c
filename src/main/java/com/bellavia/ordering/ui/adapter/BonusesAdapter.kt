/*
 * Shows a list of loyalty challenges in a RecyclerView, optionally followed by one footer row.
 * getItemCount and getItemViewType both derive from the bonus count and showBonusFooter, which
 * places the footer one position past the last bonus. onCreateViewHolder inflates a layout per
 * view type. onBindViewHolder fills only bonus rows, with title, description, image, expiry text
 * and an expandable long description. setBonuses replaces the list and the flag together and
 * rebinds everything.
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

import at.blogc.android.views.ExpandableTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bellavia.ordering.R
import com.bellavia.ordering.network.model.loyalty.Challenge
import com.bellavia.ordering.util.CollectionUtils
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.ViewUtility

class BonusesAdapter(
    private val context: Context,
    private var bonuses: List<Challenge>?,
    private var showBonusFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns only NORMAL or FOOTER, so the exception is reached only by a view
     * type this adapter never produces.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (viewType) {
            NORMAL -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_bonus, parent, false)
                BonusHolder(view)
            }
            FOOTER -> {
                view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_bonus_footer, parent, false)
                FooterViewHolder(view)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(recyclerViewHolder: RecyclerView.ViewHolder, position: Int) {

        // Footer holders fall through and are bound with nothing.
        if(recyclerViewHolder is BonusHolder) {
            // Bonus positions index straight into the list because the footer, when present, comes
            // after all bonuses. A null list gives a null bonus, and the row is left as it was.
            val bonus = bonuses?.get(position)
            if (bonus != null) {
                val bonusHolder = recyclerViewHolder as BonusHolder
                bonusHolder.bonusTitle.text = bonus.challengeTitle
                bonusHolder.bonusBody.text = bonus.challengeShortDescription
                // Takes the url of the first asset with a valid client type. The url is null
                // if assets is null or no asset matches.
                var bonusImageUrl: Any? =
                    bonus.assets?.firstOrNull() { asset -> asset.isValidClientType }?.url
                // bonusImageUrl is typed Any? so it can hold either the url String or a drawable
                // resource Int. Glide's load accepts both. A null or empty url is replaced by the
                // generic bonus drawable, which also serves as the error image if loading fails.
                if ((bonusImageUrl as CharSequence?).isNullOrEmpty()) {
                    bonusImageUrl = R.drawable.ic_generic_bonus
                }

                //Load bonus img with Glide
                Glide.with(context)
                    .load(bonusImageUrl)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.ic_generic_bonus)
                    )
                    .into(bonusHolder.bonusImage)

                //Bonus expiration Text
                var expiresStr = DateUtil.formatDate(
                    "yyyy-MM-dd HH:mm:ss",
                    bonus.endDate,
                    "M/d/yy"
                )
                // DateUtil turns a "yyyy-MM-dd HH:mm:ss" endDate into short "M/d/yy" form. Only a
                // non-empty result is wrapped in the offer_expires string. A null or empty result
                // is handed to setTextAndVisibility as is.
                if (!expiresStr.isNullOrEmpty()) {
                    expiresStr = context.getString(R.string.offer_expires, expiresStr)
                }
                ViewUtility.setTextAndVisibility(expiresStr, bonusHolder.expires)

                //Check if theres a long desc for this bonus
                val details: ExpandableTextView = bonusHolder.details
                val seeMore: TextView = bonusHolder.seeMore

                // With no long description, detailsContainer is hidden and no click listener is
                // set on seeMore during this bind.
                if (bonus.challengeLongDescription.isNullOrEmpty()) {
                    bonusHolder.bonusContainer.visibility = View.GONE
                } else {
                    bonusHolder.bonusContainer.visibility = View.VISIBLE
                    details.text = bonus.challengeLongDescription
                    // The label and arrow are chosen from the state before toggle() runs. An
                    // expanded view shows "see more" with the expand-more icon because it is about
                    // to collapse, and a collapsed one shows the reverse. setOnClickListener
                    // replaces any listener from an earlier bind of this holder.
                    seeMore.setOnClickListener {
                        seeMore.text = if (details.isExpanded) context.getString(R.string.see_more) else context.getString(
                            R.string.see_less
                        )
                        seeMore.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            if (details.isExpanded) R.drawable.ic_expand_more else R.drawable.ic_expand_less,
                            0
                        )
                        (recyclerViewHolder as BonusHolder).details.toggle()
                    }
                }
            }
        }
    }

    class BonusHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bonusImage = itemView.findViewById<ImageView>(R.id.bonusImage)
        val bonusTitle = itemView.findViewById<TextView>(R.id.bonusTitle)
        val bonusBody = itemView.findViewById<TextView>(R.id.bonusSubtitle)
        val expires = itemView.findViewById<TextView>(R.id.bonusExpire)
        val bonusContainer = itemView.findViewById<LinearLayout>(R.id.detailsContainer)
        val details: ExpandableTextView = itemView.findViewById<ExpandableTextView>(R.id.details)
        val seeMore = itemView.findViewById<TextView>(R.id.seeMore)
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * With three bonuses and the flag set, positions 0 to 2 are NORMAL and position 3 is FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        // Show footer only if boolean flag is true and position corresponds to the end of the list
        return if (showBonusFooter && position == CollectionUtils.length(bonuses)) FOOTER else NORMAL
    }

    /**
     * The footer adds one row, so three bonuses with the flag set give four items. With the flag
     * off, the count is just the bonus count.
     */
    override fun getItemCount(): Int {
        var count: Int = CollectionUtils.length(bonuses)
        if (showBonusFooter) count++
        return count
    }

    /**
     * A full notifyDataSetChanged is used because both the items and whether a footer row exists
     * may change at once.
     */
    fun setBonuses(bonuses : List<Challenge>, showBonusFooter: Boolean){
        this.bonuses = bonuses
        this.showBonusFooter = showBonusFooter
        this.notifyDataSetChanged()
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val NORMAL = 1
        const val FOOTER = 2
    }
}
