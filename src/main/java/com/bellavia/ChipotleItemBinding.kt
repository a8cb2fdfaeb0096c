/*
 * Binds one of three list-row layouts, chosen once in the constructor, to an item, a position and
 * a click listener. setVariable stores each value, sets its bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and copies the
 * item's fields into the views. Clicks and tag taps come back through onClick and onTagSelected,
 * which hand the item or tag code to the listener and need position to be bound first. The click
 * callback is attached only on a full invalidation, which the constructor triggers.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import com.bellavia.BindingAdapters2
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.DietaryTagsRecyclerView
import com.bellavia.ordering.ui.view.LottieImageLoaderView
import androidx.databinding.ViewDataBinding
import com.bellavia.ItemBinding2
import com.bellavia.DietaryTagsSelection
import com.bellavia.ChipotleItemData
import com.bellavia.ImageResourceAdapters

/**
 * Data binding shared by three item layouts. The layout type is 1 for a dietary tags
 * group, 2 for a promo card and 0 (also for any other value) for a reward card.
 */
class ChipotleItemBinding(
    rootView: View, type: Int
) : ViewDataBinding(null, rootView, 0), ClickHandler2, TagSelectionHandler {

    /** Binding variable 52. */
    var position: Int? = null

    /** Binding variable 2. */
    var listener: AddressItemListener? = null

    /**
     * Normalised by the constructor to 0, 1 or 2, so every later when on it sees only those
     * values.
     */
    var type: Int = type
    /**
     * Main view of the row: a LottieImageLoaderView for type 0, a DietaryTagsRecyclerView for type
     * 1 and a ChipotleButtonV2 for type 2; the click callback is attached to it.
     */
    val primaryView: ViewGroup
    /**
     * Shows the formatted amount for type 0 and the title for types 1 and 2; for type 1 its
     * background is also tinted from the group's badge colour.
     */
    val tvAddress: TextView
    val tvAddressSubtitle: TextView
    /**
     * Dirty bits: 1 for the item, 2 for position, 4 for listener and 8 for a full invalidation;
     * after construction every access is inside synchronized(this), and the constructor's
     * invalidateAll replaces the initial -1 with 8.
     */
    var mDirtyFlags: Long = -1L

    /** Type 0: icon; type 1: root layout; type 2: image. */
    val auxView: View

    /** Type 0: animation view; type 1 and 2: the bound item (binding variable 40). */
    var itemOrAnimation: Any? = null

    /**
     * A ViewClickCallback for type 1 and a ClickListener for the others; executeBindings casts it
     * back to that class when attaching it.
     */
    val clickCallback: Any

    /** Type 0: the bound item (binding variable 40); type 1: label view; type 2: root layout. */
    var itemOrExtraView: Any? = null

    init {
        when (type) {
            1 -> {
                val bindings = ViewDataBinding.mapBindings(null, rootView, 5, null, null)
                this.type = 1
                primaryView = bindings[4] as DietaryTagsRecyclerView
                tvAddress = bindings[1] as TextView
                tvAddressSubtitle = bindings[3] as TextView
                val labelView = bindings[2] as TextView
                itemOrExtraView = labelView
                auxView = bindings[0] as ConstraintLayout
                primaryView.tag = null
                tvAddress.tag = null
                tvAddressSubtitle.tag = null
                labelView.tag = null
                auxView.tag = null
                // Registers this binding on the root view so it can be looked up from that view
                // later.
                setRootTag(rootView)
                clickCallback = ViewClickCallback(this, 9)
                // Sets only bit 8, so the first executeBindings fills every view and attaches the
                // click callback.
                invalidateAll()
            }

            2 -> {
                val bindings = ViewDataBinding.mapBindings(null, rootView, 5, null, null)
                this.type = 2
                primaryView = bindings[4] as ChipotleButtonV2
                auxView = bindings[1] as ImageView
                val rootLayout = bindings[0] as ConstraintLayout
                itemOrExtraView = rootLayout
                tvAddress = bindings[2] as TextView
                tvAddressSubtitle = bindings[3] as TextView
                primaryView.tag = null
                auxView.tag = null
                rootLayout.tag = null
                tvAddress.tag = null
                tvAddressSubtitle.tag = null
                setRootTag(rootView)
                clickCallback = ClickListener(this, 1)
                invalidateAll()
            }

            else -> {
                val bindings = ViewDataBinding.mapBindings(null, rootView, 6, null, null)
                // Any type other than 1 or 2 is stored as 0 and gets the type 0 views.
                this.type = 0
                primaryView = bindings[1] as LottieImageLoaderView
                tvAddress = bindings[5] as TextView
                tvAddressSubtitle = bindings[4] as TextView
                primaryView.tag = null
                (bindings[0] as ConstraintLayout).tag = null
                auxView = bindings[2] as ImageView
                auxView.tag = null
                val animationView = bindings[3] as LottieAnimationView
                itemOrAnimation = animationView
                animationView.tag = null
                tvAddress.tag = null
                tvAddressSubtitle.tag = null
                setRootTag(rootView)
                clickCallback = ClickListener(this, 1)
                invalidateAll()
            }
        }
    }

    /**
     * Returns false for any id other than 40, 52 or 2, telling the caller the variable does not
     * belong to this binding. Item changes set bit 1; position and listener set bits 2 and 4,
     * which executeBindings never checks, so they only take effect when a click or tap is handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result = true
        when (variableId) {
            40 -> {
                when (type) {
                    // The item is kept in itemOrExtraView for type 0 and in itemOrAnimation
                    // otherwise, matching where onClick and executeBindings read it.
                    0 -> itemOrExtraView = variable as ItemBinding2?
                    1 -> itemOrAnimation = variable as DietaryTagsSelection?
                    else -> itemOrAnimation = variable as ChipotleItemData?
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                notifyPropertyChanged(40)
                requestRebind()
            }

            52 -> {
                position = variable as Int?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                notifyPropertyChanged(52)
                requestRebind()
            }

            2 -> {
                listener = variable as AddressItemListener?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                notifyPropertyChanged(2)
                requestRebind()
            }

            else -> {
                result = false
            }
        }
        return result
    }

    /**
     * The listener gets the item and the clicked view's id; itemPosition is not used, and a
     * missing listener or source view makes the click a no-op.
     */
    override fun onClick(
        sourceView: View?,
        itemPosition: Int
    ) {
        when (type) {
            0 -> {
                val item = itemOrExtraView as ItemBinding2?
                val event = listener
                val index = position
                if (event != null && sourceView != null) {
                    val sourceViewId = sourceView.id
                    // the position has to be bound before a click is handled
                    index!!
                    event.onItemClick(item, sourceViewId)
                }
            }

            else -> {
                val item = itemOrAnimation as ChipotleItemData?
                val event = listener
                val index = position
                if (event != null && sourceView != null) {
                    val sourceViewId = sourceView.id
                    // the position has to be bound before a click is handled
                    index!!
                    event.onItemClick(item, sourceViewId)
                }
            }
        }
    }

    /**
     * Type 1's tag taps: the tapped tag's code goes to the listener with the row's position.
     */
    override fun onTagSelected(sourceId: Int, tagCode: String) {
        // sourceId is ignored, and a tap with no listener is dropped.
        val event = listener
        val index = position
        if (event != null) {
            // the position has to be bound before a tap is handled
            event.onItemClick(index!!, tagCode)
        }
    }

    /**
     * Snapshots the dirty bits and clears them under the lock, so a setVariable that lands during
     * the rebind sets fresh bits for the next pass instead of being lost.
     */
    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Nonzero when the item changed (bit 1) or after invalidateAll (bit 8). For example, flags
        // 1 give 9 and 1 = 1, so the views refresh; flags 2 from a new position give 0, so nothing
        // is redrawn.
        val itemChanged = 9L and dirtyFlags
        when (type) {
            0 -> {
                val item = itemOrExtraView as ItemBinding2?
                var imageUrl: String? = null
                var showIcon = false
                var showAnimation = false
                var amountText: String? = null
                var name: String? = null
                if (itemChanged != 0L) {
                    val details = item?.upsellMenuItem
                    val pointsFormat = item?.selectedCountry
                    // A missing details object shows a zero amount, formatted for the item's
                    // country.
                    var amount = 0.0
                    if (details != null) {
                        name = details.menuItemName
                        amount = details.unitPrice
                        imageUrl = details.thumbnail
                        showIcon = details.isSelected
                        showAnimation = details.isLoading
                    }
                    // With no country the value falls back to PickupType.
                    amountText = NumberFormatUtils.formatFixedTwoDecimals(amount, pointsFormat ?: PickupType)
                }
                // These writes also run for a null item, pushing nulls and false into the image,
                // icon, animation and texts.
                if (itemChanged != 0L) {
                    (primaryView as LottieImageLoaderView).setLoadImage(imageUrl)
                    BindingAdapters2.setVisible(auxView as ImageView, showIcon, null)
                    BindingAdapters2.setVisible(itemOrAnimation as LottieAnimationView, showAnimation, null)
                    TextViewBindingAdapter.setText(tvAddress, amountText)
                    TextViewBindingAdapter.setText(tvAddressSubtitle, name)
                }
                // Bit 8 is set only by invalidateAll, so the click callback is attached on the
                // first pass and after each full invalidation, not on every item change.
                if ((dirtyFlags and 8L) != 0L) {
                    BindingAdapters2.setClickListener(
                        primaryView as LottieImageLoaderView,
                        clickCallback as ClickListener,
                        null
                    )
                }
            }

            1 -> {
                val item = itemOrAnimation as DietaryTagsSelection?
                val group = if (itemChanged != 0L) item?.group else null
                val selectedTags = if (itemChanged != 0L) item?.selectedTags else null
                var title: String? = null
                var colorHex: String? = null
                var description: String? = null
                var label: String? = null
                // True only when the group has a non-null subheader; it drives the subtitle's
                // visibility.
                var hasDescription = false
                var labelColor = 0
                if (itemChanged != 0L) {
                    if (group != null) {
                        label = group.badgeText
                        description = group.subheader
                        colorHex = group.badgeColor
                        title = group.groupName
                    }
                    if (description != null) {
                        hasDescription = true
                    }
                    // A null or unparsable colorHex makes parseColor throw; runCatching then keeps
                    // labelColor at 0, which Android reads as fully transparent. For example,
                    // "#FF0000" gives opaque red.
                    labelColor = runCatching { Color.parseColor(colorHex) }.getOrDefault(labelColor)
                }
                if (itemChanged != 0L) {
                    val tagsView = primaryView as DietaryTagsRecyclerView
                    tagsView.setDietaryGroup(group)
                    selectedTags?.let { tagsView.setSelectedTags(it) }
                    TextViewBindingAdapter.setText(tvAddress, title)
                    // The tint is applied only when the title's background is a GradientDrawable;
                    // any other background is left alone.
                    val drawable = tvAddress.background as? GradientDrawable
                    if (drawable != null) {
                        val context = tvAddress.context
                        // an unparsable hex falls back to the default background color
                        val parsedColor = runCatching { Color.parseColor(colorHex) }.getOrNull()
                        drawable.setColor(parsedColor ?: context.getColor(R.color.background))
                    }
                    TextViewBindingAdapter.setText(tvAddressSubtitle, description)
                    BindingAdapters2.setVisible(tvAddressSubtitle, hasDescription, null)
                    TextViewBindingAdapter.setText(itemOrExtraView as TextView, label)
                    (itemOrExtraView as TextView).setTextColor(labelColor)
                }
                if ((dirtyFlags and 8L) != 0L) {
                    (primaryView as DietaryTagsRecyclerView).setOnClickListener(clickCallback as ViewClickCallback)
                }
            }

            else -> {
                val item = itemOrAnimation as ChipotleItemData?
                var title: String? = null
                var subtitle: StringResourceHolder? = null
                var imageUrl: String? = null
                if (itemChanged != 0L && item != null) {
                    imageUrl = item.imageUri
                    subtitle = item.rewardExpirationDate
                    title = item.rewardTitle
                }
                if ((dirtyFlags and 8L) != 0L) {
                    BindingAdapters2.setClickListener(
                        primaryView as ChipotleButtonV2,
                        clickCallback as ClickListener,
                        null
                    )
                }
                if (itemChanged != 0L) {
                    // The image is loaded into auxView, and the subtitle goes through
                    // ErrorTextBinder because it is a StringResourceHolder rather than plain text.
                    ImageResourceAdapters.loadImageInto(auxView as ImageView, imageUrl, false, false, null, null)
                    tvAddress.text = title
                    ErrorTextBinder.setText(tvAddressSubtitle, subtitle)
                }
            }
        }
    }

    /**
     * No observable fields are tracked, so a field change never asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces all pending bits with 8 rather than or-ing it in; since 9 and 8 is nonzero, the
     * next pass still refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L
        }
        requestRebind()
    }
}
