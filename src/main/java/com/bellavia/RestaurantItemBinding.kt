/*
 * Binds one restaurant list row. The root's views are mapped into a 14-slot array, and slot 12
 * holds an included address binding. setVariable stores item, listener and position and marks
 * dirty bits 1, 2 and 4, while invalidateAll marks 8. executeBindings turns the item into the
 * favourite group, the country flag, service labels, distance and name, then binds the included
 * layout. The close button and the row itself report clicks through ClickListener callbacks 2 and
 * 1 to the listener's onItemClick.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bellavia.data.network.model.restaurant.Address
import com.bellavia.data.network.model.restaurant.Experience
import com.bellavia.data.network.model.restaurant.OnlineOrdering
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bellavia.RestaurantItemBinding3
import com.bellavia.BindingAdapters2

/**
 * Slots of the mapped array are handed to RowViewBinding in the order it expects. Slot 12 is the
 * included binding and slot 13 the barrier, read in init.
 */
class RestaurantItemBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : RowViewBinding(
    null,
    root,
    bindings[3] as Group?,
    bindings[2] as ImageButton?,
    bindings[4] as ImageView?,
    bindings[10] as TextView?,
    bindings[8] as TextView?,
    bindings[7] as TextView?,
    bindings[6] as TextView?,
    bindings[1] as TextView?,
    bindings[11] as TextView?,
    bindings[9] as TextView?,
    bindings[5] as ConstraintLayout?,
    bindings[0] as ConstraintLayout?
), ClickHandler2 {

    /**
     * All bits are set until the invalidateAll call in init replaces them with 8.
     */
    var mDirtyFlags: Long = -1L

    val mIncludedBinding: RestaurantItemBinding3?

    var item: RestaurantItem? = null
    var listener: AddressItemListener? = null
    var position: Int? = null

    /**
     * The ids 1 and 2 come back as sourceId in onClick and tell the row click from the close
     * button click.
     */
    val mCallback1: ClickListener
    val mCallback2: ClickListener

    init {
        val barrier = bindings[13] as Barrier?
        (groupView as Group).tag = null
        (closeButton as ImageButton).tag = null
        (iconView as ImageView).tag = null
        // Later methods use it with !!, so the root must contain the included address layout.
        mIncludedBinding = bindings[12] as RestaurantItemBinding3?
        if (mIncludedBinding != null) {
            setContainedBinding(mIncludedBinding)
        }
        titleView.tag = null
        subtitleView.tag = null
        (footerView as TextView).tag = null
        (headerView as TextView).tag = null
        (bodyView as TextView).tag = null
        (actionView as TextView).tag = null
        (tipView as TextView).tag = null
        (containerLayout as ConstraintLayout).tag = null
        (rootLayout as ConstraintLayout).tag = null
        // Records this binding on the root view so it can be found from the view.
        setRootTag(root)
        mCallback1 = ClickListener(this, 1)
        mCallback2 = ClickListener(this, 2)
        // Marks a full rebind, so the first executeBindings sets every view and the click
        // handlers.
        invalidateAll()
    }

    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root, 14, sIncludes, sViewsWithIds)
    )

    /**
     * Pending when this binding has dirty bits or the included one has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mIncludedBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        mIncludedBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * No observable fields are bound, so a field change never asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        mIncludedBinding!!.setLifecycleOwner(owner)
    }

    /**
     * Ids 40, 2 and 52 set item, listener and position; any other id returns false. listener and
     * position have their own dirty bits, but executeBindings reads them only at click time, so
     * bits 2 and 4 alone change no view.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (40 == variableId) {
            item = value as RestaurantItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(40)
            requestRebind()
            return true
        }
        if (2 == variableId) {
            listener = value as AddressItemListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            notifyPropertyChanged(2)
            requestRebind()
            return true
        }
        if (52 == variableId) {
            position = value as Int?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyPropertyChanged(52)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * Both sources call onItemClick the same way. Nothing happens when listener or view is null;
     * otherwise position must be set, or the !! throws NullPointerException, even though it is not
     * passed on.
     */
    override fun onClick(view: View?, sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val currentItem = item as RestaurantItem?
                val currentListener = listener as AddressItemListener?
                val currentPosition = position as Int?
                if (currentListener != null && view != null) {
                    val id = view.id
                    currentPosition!!
                    currentListener.onItemClick(currentItem, id)
                    return
                }
            }
        } else {
            val currentItem = item as RestaurantItem?
            val currentListener = listener as AddressItemListener?
            val currentPosition = position as Int?
            if (currentListener != null && view != null) {
                val id = view.id
                currentPosition!!
                currentListener.onItemClick(currentItem, id)
            }
        }
    }

    override fun executeBindings() {
        // The flags are read and cleared under the lock, so changes made during this pass trigger
        // another rebind.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val currentItem = item as RestaurantItem?
        // Bit 1 marks an item change, bit 8 a full rebind.
        val itemDirty = 9L and dirtyFlags
        // Stays 0 when the item has no distance.
        var distance = 0.0f
        val hasCurbside: Boolean
        val hasWalkup: Boolean
        val flag: ImageResourceHolder?
        val diningRoomOpen: Boolean
        val showFlag: Boolean
        val showGroup: Boolean
        val restaurant: Restaurant?
        val name: String?
        val countryCode: String?
        val orderingDisabled: Boolean
        val hasChipotlane: Boolean
        if (itemDirty != 0L) {
            val distanceValue: Float?
            val baseCountry: AppCountry?
            if (currentItem != null) {
                restaurant = currentItem.restaurant
                distanceValue = currentItem.distanceFromUser
                showGroup = currentItem.showFavoriteIcon
                name = currentItem.name
                baseCountry = currentItem.baseCountry
            } else {
                showGroup = false
                baseCountry = null
                restaurant = null
                distanceValue = null
                name = null
            }
            // These checks receive the restaurant, which is null when there is no item.
            hasCurbside = hasCurbside(restaurant)
            hasWalkup = hasWalkup(restaurant)
            hasChipotlane = hasChipotlane(restaurant)
            val experience: Experience? = restaurant?.experience
            // A missing experience counts as a closed dining room.
            diningRoomOpen = if (experience != null) experience.diningRoomOpen else false
            val onlineOrdering: OnlineOrdering? = restaurant?.onlineOrdering
            val onlineOrderingEnabled = if (onlineOrdering != null) onlineOrdering.onlineOrderingEnabled else false
            if (distanceValue != null) {
                distance = distanceValue
            }
            val addresses = restaurant?.addresses
            // A missing onlineOrdering counts as disabled, so the ordering-disabled label is
            // shown.
            orderingDisabled = !onlineOrderingEnabled
            // Only the first address is used; an empty but non-null list throws
            // IndexOutOfBoundsException.
            val address: Address? = addresses?.get(0)
            countryCode = address?.countryCode
            // The item must carry a baseCountry here, or NullPointerException is thrown.
            val requiredBaseCountry = baseCountry!!
            val country = AddressFormatter.countryForCode(countryCode)
            // A flag is shown only when the restaurant's country differs from the base country.
            // For example, a base country of the United States and a restaurant address coded for
            // Canada show Canada's rectangular flag.
            flag = if (country != requiredBaseCountry) {
                ResourceProvider2.forCountry(country).flag.rectangle
            } else {
                null
            }
            showFlag = flag != null
        } else {
            // These defaults are never applied, because the block below runs under the same item
            // check.
            flag = null
            restaurant = null
            countryCode = null
            name = null
            showFlag = false
            hasChipotlane = false
            showGroup = false
            diningRoomOpen = false
            orderingDisabled = false
            hasCurbside = false
            hasWalkup = false
        }
        if (itemDirty != 0L) {
            BindingAdapters2.setVisible(groupView as Group, showGroup, null)
            val iconImage: View = iconView as ImageView
            // The description is left empty when the restaurant has no address or country code.
            iconImage.contentDescription = countryCode
            // A null flag loads no image, and the view is hidden on the next line.
            ImageResourceAdapters.loadImageWithCache(iconView as ImageView, flag)
            BindingAdapters2.setVisible(iconView as ImageView, showFlag, null)
            // Passes the restaurant to the included address layout, which binds it when
            // executeBindingsOn runs at the end.
            mIncludedBinding!!.setRestaurant(restaurant)
            BindingAdapters2.setVisible(titleView, hasCurbside, null)
            BindingAdapters2.setVisible(subtitleView, hasChipotlane, null)
            BindingAdapters2.setVisible(footerView as TextView, diningRoomOpen, null)
            // The distance is 0 when the item gave none.
            ErrorTextBinder.setDistanceText(headerView as TextView, distance)
            TextViewBindingAdapter.setText(bodyView as TextView, name)
            BindingAdapters2.setVisible(actionView as TextView, orderingDisabled, null)
            BindingAdapters2.setVisible(tipView as TextView, hasWalkup, null)
        }
        // Click handlers are set only on a full rebind; the callbacks read item, listener and
        // position when the click happens.
        if ((dirtyFlags and 8L) != 0L) {
            BindingAdapters2.setOnClick(closeButton as ImageButton, mCallback2, null)
            BindingAdapters2.setOnClick(rootLayout as ConstraintLayout, mCallback1, null)
        }
        // Runs the included binding after the new restaurant has been handed to it.
        executeBindingsOn(mIncludedBinding!!)
    }

    companion object {
        /**
         * Sized for the same 14 slots that mapBindings fills.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(14)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val layoutNames = arrayOf("view_address_us_ca")
            // The address layout included inside slot 5, the container layout, is stored in slot
            // 12.
            sIncludes.setIncludes(
                5,
                layoutNames,
                intArrayOf(12),
                intArrayOf(R.layout.view_address_us_ca)
            )
            sViewsWithIds = SparseIntArray()
            // The barrier has no binding expression and is mapped only by id, into slot 13.
            sViewsWithIds.put(R.id.barrier_right_tags, 13)
        }
    }
}
