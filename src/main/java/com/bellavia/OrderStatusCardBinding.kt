/*
 * Binds an order-status card from two variables, isEnabled and orderState, both set through
 * setVariable. Each set ORs a dirty bit into dirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits, derives texts, an icon and visibility booleans, and writes
 * only the views whose inputs changed. Along the way it ORs extra branch bits into its local
 * flags, so later steps compute only the values the chosen branches need.
 */
package com.bellavia

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.domain.model.order.OrderState
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleButton

class OrderStatusCardBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val primaryButton: ChipotleButton,
    val secondaryButton: ChipotleButton,
    val cancelButton: ChipotleButton,
    val directionsButton: ChipotleButton,
    val cardView: CardView,
    val iconView: ImageView,
    val statusText: TextView,
    val addressText: TextView,
    val etaText: TextView,
    val headerText: TextView,
    val helpText: TextView,
    val estimateText: TextView
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Unboxed with null read as false; false hides both the directions button and the help text.
     */
    var isEnabled: Boolean? = null
    var orderState: OrderState? = null

    // Bit 1: isEnabled changed, bit 2: orderState changed, bit 4: full rebind
    var dirtyFlags: Long = 0L

    override fun executeBindings() {
        var flags: Long = 0L
        // The flags are read and reset in one locked step, so a setVariable that arrives
        // mid-rebind keeps its bit for the next pass.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val enabledValue = isEnabled
        val state = orderState
        val anyDirty = flags and 7L
        val enabled: Boolean
        if (anyDirty != 0L) {
            enabled = ViewDataBinding.safeUnbox(enabledValue)
            if (anyDirty != 0L) {
                // 4352 is 0x1100 and 2176 is 0x880. An enabled card therefore sets 0x1000 and
                // 0x100, the bits that let readyUnrated and readyRated be computed below; a
                // disabled card sets neither.
                flags = flags or (if (enabled) 4352L else 2176L)
            }
        } else {
            enabled = false
        }
        val stateDirty = flags and 6L
        val fulfilmentTime: String?
        val vehicleInfo: VehicleInfo?
        val delivery: Boolean
        val notFulfilled: Boolean
        val notComplete: Boolean
        val noVehicleInfo: Boolean
        val iconDrawable: Drawable?
        val headerString: String?
        val estimateString: String?
        val statusString: String?
        val dateTimeText: String?
        if (stateDirty != 0L) {
            val fulfilled: Boolean
            val complete: Boolean
            if (state != null) {
                fulfilled = state.isFulfilled
                fulfilmentTime = state.fulfilmentTime
                complete = state.isComplete
                vehicleInfo = state.vehicleInfo
                delivery = state.isDelivery
            } else {
                fulfilled = false
                fulfilmentTime = null
                complete = false
                vehicleInfo = null
                delivery = false
            }
            if (stateDirty != 0L) {
                // Delivery adds 0x5150000, which includes 0x10000 for the fulfilment-time text.
                // Pickup adds 0x28A8000, which includes 0x8000 for the ETA label and 0x80000 for
                // the not-curbside test.
                flags = flags or (if (delivery) 85262336L else 42631168L)
            }
            notFulfilled = !fulfilled
            notComplete = !complete
            noVehicleInfo = vehicleInfo == null
            dateTimeText = TextAndDateUtils.getDateTime(fulfilmentTime, delivery)
            iconDrawable = AppCompatResources.getDrawable(iconView.context, if (delivery) R.drawable.ic_delivery_car_primary else R.drawable.ic_pepper_primary)
            headerString = headerText.resources.getString(if (delivery) R.string.your_order_delivery else R.string.your_order_pickup)
            estimateString = if (delivery) estimateText.resources.getString(R.string.delivery_estimates_title_home_card)
                             else estimateText.resources.getString(R.string.pickup_time)
            // An unfulfilled order adds 0x40, which gates the curbside test below.
            if ((flags and 6L) != 0L) flags = if (!fulfilled) flags or 0x40L else flags or 0x20L
            if ((flags and 6L) != 0L) flags = flags or (if (!complete) 1024L else 512L)
            if ((flags and 6L) != 0L) flags = flags or (if (noVehicleInfo) 268435456L else 134217728L)

            // With no vehicle info the waiting text is used; once vehicleInfo is present, the
            // arrived text is used.
            statusString = statusText.resources.getString(if (noVehicleInfo) R.string.home_card_curbside_waiting else R.string.home_card_curbside_arrived)
        } else {
            estimateString = null
            dateTimeText = null
            fulfilmentTime = null
            statusString = null
            notFulfilled = false
            vehicleInfo = null
            delivery = false
            notComplete = false
            iconDrawable = null
            headerString = null
            noVehicleInfo = false
        }

        // Only delivery sets 0x10000, so pickup never computes this text; for pickup it is
        // replaced by etaLabel further down.
        var timeText: String? = if ((flags and 0x10000L) != 0L) TextAndDateUtils.getFulfilmentTime(fulfilmentTime) else null

        val progressDirty = flags and 6L
        val inProgress: Boolean
        if (progressDirty != 0L) {
            // In progress means neither complete nor fulfilled. That case adds 0x10, which later
            // re-reads pickUpLocation for the status text.
            inProgress = if (notComplete) notFulfilled else false
            if (progressDirty != 0L) flags = if (inProgress) flags or 0x10L else flags or 8L
        } else {
            inProgress = false
        }

        var curbside: Boolean
        val readyUnrated: Boolean
        var notCurbside: Boolean
        val fulfilmentMode: FulfilmentMode?
        var readyRated: Boolean
        // 0x81140 covers the gate bits 0x40, 0x100, 0x1000 and 0x80000; when none of them is set,
        // every value here stays false or null.
        if ((flags and 0x81140L) != 0L) {
            // Ready and not yet rated requires an incomplete order. A pickup counts once it is
            // fulfilled, and a delivery once lastSeenDeliveryStatus equals DELIVERED's status. The
            // result drives the directions button.
            if ((flags and 0x1000L) != 0L && state != null && (!state.isComplete && !state.isRated)) {
                val ready = if (!state.isDelivery) state.isFulfilled
                            else state.lastSeenDeliveryStatus == DeliveryStatus.DELIVERED.status
                readyUnrated = ready
            } else {
                readyUnrated = false
            }

            if ((flags and 0x80040L) != 0L) {
                fulfilmentMode = state?.pickUpLocation
                // curbside needs the not-fulfilled bit 0x40 and a CURBSIDE_SELECTION location.
                // notCurbside needs the pickup bit 0x80000 and any other location.
                curbside = (flags and 0x40L) != 0L && fulfilmentMode == FulfilmentMode.CURBSIDE_SELECTION
                notCurbside = (flags and 0x80000L) != 0L && fulfilmentMode != FulfilmentMode.CURBSIDE_SELECTION
            } else {
                notCurbside = false
                fulfilmentMode = null
                curbside = false
            }

            if ((flags and 0x100L) != 0L) {
                // Applies the same readiness rule as readyUnrated, but for orders already rated;
                // the result drives the help text.
                if (state != null && (!state.isComplete && state.isRated)) {
                    val ready = if (!state.isDelivery) state.isFulfilled
                                else state.lastSeenDeliveryStatus == DeliveryStatus.DELIVERED.status
                    readyRated = ready
                } else {
                    readyRated = false
                }
            } else {
                readyRated = false
            }
        } else {
            notCurbside = false
            readyRated = false
            curbside = false
            readyUnrated = false
            fulfilmentMode = null
        }

        val etaLabel = if ((flags and 0x8000L) != 0L) TextAndDateUtils.getEtaLabel(fulfilmentTime) else null

        val curbsideDirty = flags and 6L
        val curbsidePending: Boolean
        if (curbsideDirty != 0L) {
            // Example: an unfulfilled pickup with CURBSIDE_SELECTION gives curbsidePending true
            // and adds 0x4000. A fulfilled one gives false and adds 0x2000.
            curbsidePending = if (notFulfilled) curbside else false
            // Pickup shows etaLabel in the ETA view, while delivery keeps the fulfilment-time
            // text. Delivery also forces notCurbside, which later shows the secondary button.
            if (!delivery) timeText = etaLabel
            if (delivery) notCurbside = true
            if (curbsideDirty != 0L) flags = flags or (if (curbsidePending) 16384L else 8192L)
            // notCurbside adds 0x400000; otherwise 0x200000 is added, which is the bit that lets a
            // present vehicleInfo make the secondary button visible.
            if ((flags and 6L) != 0L) flags = if (notCurbside) flags or 0x400000L else flags or 0x200000L
        } else {
            notCurbside = false
            curbsidePending = false
            timeText = null
        }

        val visibilityDirty = flags and 7L
        val showDirections: Boolean
        if (visibilityDirty != 0L) {
            // A disabled card hides both the help text and the directions button, whatever the
            // order state.
            if (!enabled) readyRated = false
            showDirections = if (!enabled) false else readyUnrated
        } else {
            readyRated = false
            showDirections = false
        }

        if ((flags and 0x10L) != 0L) {
            // Only the in-progress bit 0x10 recomputes curbside here, reading from the state or,
            // when the state is null, from fulfilmentMode.
            curbside = (if (state != null) state.pickUpLocation else fulfilmentMode) == FulfilmentMode.CURBSIDE_SELECTION
        }

        var showSecondary = (flags and 0x200000L) != 0L && vehicleInfo != null
        val buttonsDirty = flags and 6L
        // The primary and cancel buttons show only while a curbside pickup is pending and no
        // vehicle info has arrived.
        val showArrivalButtons = if (buttonsDirty != 0L) (if (!curbsidePending) false else noVehicleInfo) else false
        if (buttonsDirty != 0L) {
            // After this, the status text stays visible only for an in-progress curbside order.
            if (!inProgress) curbside = false
            if (notCurbside) showSecondary = true
        } else {
            curbside = false
            showSecondary = false
        }

        // Text, icon and button writes happen only when orderState changed or all bindings were
        // invalidated; an isEnabled-only change skips them.
        if (buttonsDirty != 0L) {
            BindingAdapters2.setVisible(primaryButton, showArrivalButtons, null)
            BindingAdapters2.setVisible(secondaryButton, showSecondary, null)
            BindingAdapters2.setVisible(cancelButton, showArrivalButtons, null)
            iconView.setImageDrawable(iconDrawable)
            statusText.text = statusString
            BindingAdapters2.setVisible(statusText, curbside, null)
            TextViewBindingAdapter.setText(addressText, dateTimeText)
            TextViewBindingAdapter.setText(etaText, timeText)
            TextViewBindingAdapter.setText(headerText, headerString)
            TextViewBindingAdapter.setText(estimateText, estimateString)
        }

        // Runs for any of the three dirty bits, so toggling isEnabled alone updates just these two
        // views.
        if (visibilityDirty != 0L) {
            BindingAdapters2.setVisible(directionsButton, showDirections, null)
            BindingAdapters2.setVisible(helpText, readyRated, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) return false
        }
        return true
    }

    override fun invalidateAll() {
        // 4 is assigned rather than ORed. Because it falls inside both the 6 and 7 masks, the next
        // pass rewrites every view.
        synchronized(this) { dirtyFlags = 4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any id other than 21 or 46 returns false and leaves dirtyFlags unchanged.
        if (21 == variableId) {
            isEnabled = value as Boolean?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(21)
            requestRebind()
            return true
        }
        if (46 == variableId) {
            orderState = value as OrderState?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            notifyPropertyChanged(46)
            requestRebind()
            return true
        }
        return false
    }
}
