/*
 * Binds an address-result model and a card listener onto a delivery card's views. The setters mark
 * the binding dirty and request a rebind. executeBindings later reads and clears the dirty mask
 * under the lock, then pushes the model's text, image and visibility onto the views. Button clicks
 * come back through onClick, which uses the model's delivery type to navigate to the delivery
 * form, to close the card and signal unavailability, or to log the unhandled value.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import android.location.Address
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bellavia.core.logevent.LogEvent
import com.bellavia.ordering.enums.DeliveryFormActionType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import androidx.databinding.ViewDataBinding

class DeliveryCardBinding private constructor(view: View, os: Array<Any?>) :
    ViewDataBinding(null, view, 0),
    ClickHandler2 {

    // Bit 1: model changed, bit 2: listener changed, bit 4: full rebind.
    @JvmField
    var dirtyFlags: Long = -1
    @JvmField
    var deliveryModel: AddressResult? = null
    @JvmField
    var deliveryListener: DeliveryCardListener? = null
    @JvmField
    val deliveryButton: ChipotleButton
    @JvmField
    val cardView: CardView
    @JvmField
    val iconView: ImageView
    @JvmField
    val stateView: TextView
    @JvmField
    val addressView: TextView
    @JvmField
    val statusView: TextView
    @JvmField
    val titleView: TextView
    @JvmField
    val clickListener: ClickListener

    /**
     * Pulls each view out of the mapped array by its fixed index and clears its tag. It ends with
     * invalidateAll, so the mask becomes 4 and the first rebind binds both the model-driven views
     * and the click listener.
     */
    init {
        deliveryButton = os[6] as ChipotleButton
        deliveryButton.tag = null
        cardView = os[0] as CardView
        cardView.tag = null
        iconView = os[1] as ImageView
        iconView.tag = null
        stateView = os[3] as TextView
        stateView.tag = null
        addressView = os[4] as TextView
        addressView.tag = null
        statusView = os[5] as TextView
        statusView.tag = null
        titleView = os[2] as TextView
        titleView.tag = null
        this.setRootTag(view)
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings fills a seven-slot array, which matches the indices 0 to 6 read in init.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, null))

    /**
     * Ids 13 and 3 are the same ids the setters pass to notifyPropertyChanged. Any other id
     * returns false, reporting it as not handled here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (13 == variableId) {
            setDeliveryModel(variable as AddressResult?); return true
        }
        if (3 == variableId) {
            setDeliveryListener(variable as DeliveryCardListener?); return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    fun setDeliveryListener(deliveryListener: DeliveryCardListener?) {
        this.deliveryListener = deliveryListener
        // The bit is ORed under the lock, but the invalidateAll that follows resets the mask to 4.
        // The next executeBindings therefore runs every branch.
        synchronized(this) { dirtyFlags = dirtyFlags or 2 }
        notifyPropertyChanged(3)
        invalidateAll()
    }

    fun setDeliveryModel(deliveryModel: AddressResult?) {
        this.deliveryModel = deliveryModel
        synchronized(this) { dirtyFlags = dirtyFlags or 1 }
        notifyPropertyChanged(13)
        invalidateAll()
    }

    override fun onClick(view: View, n: Int) {
        val model: AddressResult? = deliveryModel
        val listener: DeliveryCardListener? = deliveryListener
        // A click with no listener is dropped. Otherwise the listener is cast to AddressViewModel,
        // so any other listener type throws ClassCastException.
        if (listener == null) return
        val vm = listener as AddressViewModel
        // A null model, or any delivery type other than the two handled ones, falls to the else
        // branch and is only logged.
        when (model?.deliveryType) {
            DeliveryType2.AVAILABLE -> {
                vm.analytics.track(AddDeliveryAddressEvent.addDeliveryAddress)
                vm.navController.navigate(
                    ActionToDeliveryForm(
                        DeliveryFormActionType.NOT_EDIT,
                        model?.address,
                        null,
                        vm.state.value.source
                    )
                )
            }
            DeliveryType2.UNAVAILABLE -> {
                vm.closeCard()
                vm.unavailableDeliveryEvent.send(Unit)
            }
            else -> {
                LogEvent.d(message = "Delivery Button Click not Handled. Value: $model", logDestination = LogDestination.CONSOLE)
            }
        }
    }

    /**
     * The mask is copied and zeroed inside the lock, so changes made during binding set fresh bits
     * for the next pass instead of being lost.
     */
    override fun executeBindings() {
        val currentMask: Long
        synchronized(this) {
            currentMask = dirtyFlags
            dirtyFlags = 0
        }

        var deliveryButtonText: StringResourceHolder? = null
        var titleText: StringResourceHolder? = null
        var stateText: String? = null
        var addressText: String? = null
        var stateVisible = false
        var addressVisible = false
        var statusVisible = false
        var iconDrawable: ImageResourceHolder? = null

        // Bits 1 or 4 recompute the model-derived values. With a null model, the button text,
        // title and icon stay null and the status view is hidden.
        if (currentMask and 0x5L != 0L) {
            val model: AddressResult? = deliveryModel
            var deliveryType: DeliveryType2? = null
            var address: Address? = null
            if (model != null) {
                deliveryType = model.deliveryType
                deliveryButtonText = model.buttonText
                address = model.address
                titleText = model.deliveryHeader
                iconDrawable = model.deliveryImage
            }
            statusVisible = deliveryType == DeliveryType2.AVAILABLE
            val city: String = address?.locality ?: ""
            val stateAbbreviation: String = getStateAbbreviation(address) ?: ""
            val zipCode: String = address?.postalCode ?: ""
            val sb = StringBuilder()
            // Example: Denver, CO and 80202 give "Denver, CO 80202". With no state the parts join
            // as "Denver, 80202", and a state alone gives " CO" with a leading space.
            if (city.isNotEmpty() && stateAbbreviation.isNotEmpty() && zipCode.isNotEmpty()) {
                sb.append("$city, $stateAbbreviation $zipCode")
            } else {
                if (city.isNotEmpty()) sb.append("$city,")
                if (stateAbbreviation.isNotEmpty()) sb.append(" $stateAbbreviation")
                if (zipCode.isNotEmpty()) sb.append(" $zipCode")
            }
            addressText = sb.toString()
            stateText = formatStreetAddress(address)
            addressVisible = addressText != null
            // The street line is shown only when formatStreetAddress returns non-null.
            stateVisible = stateText != null
        }

        if (currentMask and 0x5L != 0L) {
            ErrorTextBinder.bindText(deliveryButton, deliveryButtonText)
            ImageResourceAdapters.loadImageWithCache(iconView, iconDrawable)
            TextViewBindingAdapter.setText(stateView, stateText)
            BindingAdapters2.bindVisible(stateView, stateVisible, null)
            TextViewBindingAdapter.setText(addressView, addressText)
            BindingAdapters2.bindVisible(addressView, addressVisible, null)
            BindingAdapters2.bindVisible(statusView, statusVisible, null)
            ErrorTextBinder.bindText(titleView, titleText)
        }

        // Only a full rebind (bit 4) attaches the click listener, and this does not depend on the
        // model.
        if (currentMask and 0x4L != 0L) {
            BindingAdapters2.bindClick(deliveryButton, clickListener, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x4L }
        requestRebind()
    }
}
