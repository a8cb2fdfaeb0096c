/*
 * Binds a rewards-extra row. Views mapped from the layout go into the base holder's slots, and
 * changed inputs are tracked as bits in dirtyFlags. setVariable records the extra, the position or
 * the listener, invalidateAll marks everything dirty, and both request a rebind. executeBindings
 * then fills texts, progress and visibilities from the extra. Two ClickListener instances, built
 * with ids 1 and 2, sit on the card and the terms view, and onClick forwards the extra and the
 * clicked view's id to the item listener.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.PointsMedallionView
import com.google.android.material.card.MaterialCardView
import androidx.databinding.ViewDataBinding
import com.bellavia.ErrorTextBinder

/**
 * Slots in os follow the layout's binding indices: 0 is the root ConstraintLayout, and 1 to 8 are
 * the row's views, handed to the base in its constructor order.
 */
class RowExtrasBinding private constructor(
    view: View,
    os: Array<Any?>
) : BaseDetailViewHolder(
    null,
    view,
    os[1] as MaterialCardView,
    os[6] as ProgressBar,
    os[3] as TextView,
    os[7] as TextView,
    os[2] as TextView,
    os[4] as TextView,
    os[5] as TextView,
    os[8] as PointsMedallionView
), ClickHandler2 {
    /**
     * Bits: 1 means the extra changed, 2 the position, 4 the listener, and 8 a full invalidate. It
     * starts at -1 so the row counts as pending until the first bind.
     */
    var dirtyFlags: Long = -1
    // The row's views under the names the layout gives them (the shared base holds them by slot).
    val cardView get() = primaryView as MaterialCardView
    val progressBar get() = secondaryView as ProgressBar
    val expirationDateView get() = titleText
    val multiStepView get() = tertiaryView as TextView
    val titleView get() = contentView as TextView
    val descriptionView get() = detailView as TextView
    val termsView get() = priceView as TextView
    val medallionView get() = totalView as PointsMedallionView
    // Variables: 40 the extra, 52 the row position, 2 the row listener.
    var extra: RewardsExtra? = null
    var itemPosition: Int? = null
    var itemListener: AddressItemListener? = null
    val ctaClickListener: ClickListener
    val expandClickListener: ClickListener

    /**
     * Clears the tags the inflated layout put on the views, then tags the root with this binding.
     */
    init {
        (cardView as MaterialCardView).tag = null
        (os[0] as ConstraintLayout).tag = null
        (progressBar as ProgressBar).tag = null
        expirationDateView.tag = null
        (multiStepView as TextView).tag = null
        (titleView as TextView).tag = null
        (descriptionView as TextView).tag = null
        (termsView as TextView).tag = null
        (medallionView as PointsMedallionView).tag = null
        setRootTag(view)
        // Both listeners must exist before the first bind, which attaches them when bit 8 is set.
        expandClickListener = ClickListener(this, 2)
        ctaClickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings fills 12 slots: 0 to 8 from the layout's tags, and 9 to 11 from viewIdToIndex.
     */
    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 12, null, viewIdToIndex)
    )

    override fun invalidateAll() {
        // bit 8 marks every binding as dirty
        synchronized(this) {
            // Overwriting with 8 still reruns every block, because the listener setup tests bit 8
            // and the data block tests mask 9.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Each accepted id ORs in its own bit, notifies observers and schedules a rebind. Other ids
     * return false. Bits 2 and 4 fall outside masks 8 and 9, so a new position or listener changes
     * no view and is only read when a click arrives.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = when (variableId) {
        40 -> {
            extra = variable as RewardsExtra?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(40)
            requestRebind()
            true
        }
        52 -> {
            itemPosition = variable as Int?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            notifyPropertyChanged(52)
            requestRebind()
            true
        }
        2 -> {
            itemListener = variable as AddressItemListener?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            notifyPropertyChanged(2)
            requestRebind()
            true
        }
        else -> false
    }

    override fun executeBindings() {
        // Flags are read and cleared under the lock, so a setVariable that races with binding is
        // kept for the next pass rather than lost.
        var dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val data = extra as RewardsExtra?
        val dataDirty = dirty and 9L
        var description: String? = null
        var isMultiStepCampaign = false
        var title: String? = null
        var extraExists = false
        var termsExists = false
        var endDateExists = false
        var progress = 0
        var expirationDateText: String? = null
        var multiStepText: String? = null

        if (dataDirty != 0L) {
            val step: Int
            val terms: String?
            val currentStep: Int
            val endDate: String?
            val multiStepDescription: String?
            if (data != null) {
                step = data.totalNumberOfSteps
                description = data.description
                terms = data.terms
                isMultiStepCampaign = data.isMultiStepCampaign
                currentStep = data.currentStep
                title = data.title
                endDate = data.endDate
                multiStepDescription = data.multiStepDescription
            } else {
                step = 0
                description = null
                terms = null
                isMultiStepCampaign = false
                currentStep = 0
                title = null
                endDate = null
                multiStepDescription = null
            }
            extraExists = data != null
            val dataEndDate = data?.endDate
            // Converts the end date from the left-hand pattern to MM/dd/yyyy. A missing end date
            // or a null result becomes an empty string in the message.
            val formattedEndDate = (if (dataEndDate != null) {
                dataEndDate.reformatDate("yyyy-MM-dd'T'HH:mm:ss'Z'", "MM/dd/yyyy")
            } else {
                null
            }) ?: ""
            termsExists = terms != null
            // Percent done: currentStep 2 of step 5 gives 2.0 / 5 × 100 = 40. With no extra both
            // are 0, 0.0 / 0 is NaN, and toInt turns that into 0.
            progress = (currentStep.toDouble() / step * 100).toInt()
            endDateExists = endDate != null
            // Formatted on every data pass; whether it shows depends only on isMultiStepCampaign.
            multiStepText = (multiStepView as TextView).resources.getString(
                R.string.extras_multistep_descriptor,
                currentStep, step, multiStepDescription
            )
            expirationDateText =
                expirationDateView.resources.getString(R.string.extras_expiration_date, formattedEndDate)
            // bit 0x20 requests the campaign type check below
            dirty = if (endDateExists) dirty or 0x20L else dirty or 0x10L
        }

        var campaignTypeIsExtra = false
        // The campaign type is lowercased before comparing, so "EXTRA" and "Extra" both match, and
        // a null type gives false.
        if ((dirty and 0x20L) != 0L) {
            val campaignType = data?.campaignType
            val lowercaseType = campaignType?.lowercase()
            campaignTypeIsExtra = lowercaseType == "extra"
        }

        // The expiration line shows only when an end date exists and the campaign type is "extra".
        // It is applied only in passes that recompute the data.
        val expirationDateVisible = dataDirty != 0L && endDateExists && campaignTypeIsExtra

        // Attaching the click listeners and underlining the terms happen only when bit 8 is set,
        // which only invalidateAll does, not on every change of the extra.
        if ((dirty and 8L) != 0L) {
            BindingAdapters2.setClickListener(cardView as MaterialCardView, ctaClickListener, null)
            ErrorTextBinder.setUnderlined(termsView as TextView, true)
            BindingAdapters2.setClickListener(termsView as TextView, expandClickListener, null)
        }

        // A position or listener change alone skips this block, so it leaves every view as it was.
        if (dataDirty != 0L) {
            (progressBar as ProgressBar).progress = progress
            BindingAdapters2.setVisible(progressBar as ProgressBar, isMultiStepCampaign, null)
            TextViewBindingAdapter.setText(expirationDateView, expirationDateText)
            BindingAdapters2.setVisible(expirationDateView, expirationDateVisible, null)
            TextViewBindingAdapter.setText(multiStepView as TextView, multiStepText)
            BindingAdapters2.setVisible(multiStepView as TextView, isMultiStepCampaign, null)
            TextViewBindingAdapter.setText(titleView as TextView, title)
            TextViewBindingAdapter.setText(descriptionView as TextView, description)
            BindingAdapters2.setVisible(termsView as TextView, termsExists, null)
            (medallionView as PointsMedallionView).setExtra(data)
            BindingAdapters2.setVisible(medallionView as PointsMedallionView, extraExists, null)
        }
    }

    /**
     * Any set bit, including the initial -1, counts as a pending rebind.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Ids 1 and 2 are handled the same way, and any other id does nothing. Nothing happens without
     * a listener or a view. With both present, the position must be set, since position!! throws
     * NullPointerException when it is null.
     */
    override fun onClick(view: View?, extraPosition: Int) {
        if (extraPosition != 1) {
            if (extraPosition == 2) {
                val data = extra as RewardsExtra?
                val listener = itemListener
                val position = itemPosition as Int?
                if (listener != null && view != null) {
                    val id = view.id
                    position!!
                    listener.onItemClick(data, id)
                }
            }
        } else {
            val data = extra as RewardsExtra?
            val listener = itemListener
            val position = itemPosition as Int?
            if (listener != null && view != null) {
                val id = view.id
                position!!
                listener.onItemClick(data, id)
            }
        }
    }

    /**
     * Always reports no change, so no field notification triggers a rebind of this row.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()

        /**
         * Maps three view ids that carry no binding tag to slots 9 to 11, beyond the eight views
         * the row binds.
         */
        init {
            viewIdToIndex.put(R.id.guide_margin_start, 9)
            viewIdToIndex.put(R.id.guide_margin_end, 10)
            viewIdToIndex.put(R.id.bottom_spacing, 11)
        }
    }
}
