/*
 * Binds one delivery-address row, filling the street, the city/state/zip line and an optional
 * country flag, and sends taps on the row or its edit button to the item listener. Setters record
 * a dirty bit under the object's lock and request a rebind. executeBindings then takes and clears
 * those bits and updates only the views they cover.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.util.AddressUtil
import androidx.databinding.ViewDataBinding

class DeliveryAddressItemBinding(view: View) : ViewDataBinding(null, view, 0), ClickHandler2 {
    public val editButton: ChipotleButton
    public val rootLayout: ConstraintLayout
    // Dirty bits: 1 = addressItem, 2 = position, 4 = listener, 8 = full rebind
    var dirtyFlags: Long = -1

    public val flagImage: ImageView
    public val titleText: TextView
    public val subtitleText: TextView
    var position: Int? = null
    var listener: AddressItemListener? = null
    var addressItem: DeliveryAddressWrapper? = null
    val buttonClickListener = ClickListener(this, 2)
    val layoutClickListener = ClickListener(this, 1)

    init {
        // mapBindings gathers the layout's five tagged views into an array whose slots the casts
        // below read, and each tag is cleared once its view is captured.
        val os = ViewDataBinding.mapBindings(null, view, 5, null, null)
        editButton = os.get(4) as ChipotleButton
        editButton.setTag(null)
        rootLayout = os.get(0) as ConstraintLayout
        rootLayout.setTag(null)
        flagImage = os.get(1) as ImageView
        flagImage.setTag(null)
        titleText = os.get(3) as TextView
        titleText.setTag(null)
        subtitleText = os.get(2) as TextView
        subtitleText.setTag(null)
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Variable id 40 is addressItem, 52 is position and 2 is listener; any other id returns false
     * and leaves the dirty bits untouched.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        val handled = true
        if (40 == variableId) {
            addressItem = obj as DeliveryAddressWrapper?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            notifyPropertyChanged(40)
            requestRebind()
        } else if (52 == variableId) {
            position = obj as Int?
            synchronized(this) { dirtyFlags = dirtyFlags or 2 }
            notifyPropertyChanged(52)
            requestRebind()
        } else {
            if (2 != variableId) {
                return false
            }
            listener = obj as AddressItemListener?
            synchronized(this) { dirtyFlags = dirtyFlags or 4 }
            notifyPropertyChanged(2)
            requestRebind()
        }
        return handled
    }

    /**
     * Source 1 is the whole row and 2 the edit button; both report the same address, so the
     * listener tells them apart only by viewId, and nothing is sent while the listener or the item
     * is null.
     */
    override fun onClick(view: View?, sourceId: Int) {
        if (sourceId == 1 || sourceId == 2) {
            val importedDeliveryAddress = addressItem
            val itemListener = listener
            val itemPosition = position
            if (!(itemListener == null || importedDeliveryAddress == null)) {
                val address = importedDeliveryAddress.deliveryAddress
                if (view != null) {
                    val viewId = view.id
                    itemPosition!!
                    itemListener.onItemClick(address, viewId)
                }
            }
        }
    }

    override fun executeBindings() {
        val dirty: Long
        // Reading and zeroing the bits in one locked step lets a setter that runs mid-binding mark
        // a bit for the next pass rather than lose it.
        synchronized(this) {
            dirty = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var formattedAddress: String? = null
        var street: String? = null
        var imageResourceHolder: ImageResourceHolder? = null
        var showFlag = false
        val deliveryAddressWrapper = addressItem
        // Mask 9 is addressItem (1) or full rebind (8), so a change to position or listener alone
        // leaves the texts and flag unchanged.
        if ((dirty and 9L) != 0L) {
            val baseCountry = deliveryAddressWrapper?.baseCountry
            val importedDeliveryAddress = deliveryAddressWrapper?.deliveryAddress
            val countryCode = importedDeliveryAddress?.countryCode
            street = importedDeliveryAddress?.streetAddress1
            formattedAddress = AddressUtil.getCityStateZip(importedDeliveryAddress?.city, importedDeliveryAddress?.state, importedDeliveryAddress?.postalCode)
            val zc =
               zipCodeRegex;
            baseCountry!!
            val country = AddressFormatter.countryForCode(countryCode);
            // The flag is only shown for an address outside the base country
            imageResourceHolder = if (country != baseCountry) ResourceProvider2.forCountry(country).flag.rectangle else null
            // A foreign address gives a holder and a visible flag; a home-country one gives null
            // and a hidden flag.
            showFlag = imageResourceHolder != null
        }
        // The listeners read the current variables at click time, so they are attached only on a
        // full rebind.
        if ((dirty and 8L) != 0L) {
            BindingAdapters2.setOnClick(
               editButton,
               buttonClickListener,
               null
            )
            BindingAdapters2.setOnClick(
               rootLayout,
               layoutClickListener,
               null
            )
        }
        if ((dirty and 9L) != 0L) {
            ImageResourceAdapters.loadImageWithCache(flagImage, imageResourceHolder)
            BindingAdapters2.setVisible(flagImage, showFlag, null)

            TextViewBindingAdapter.setText(titleText, street)
            TextViewBindingAdapter.setText(subtitleText, formattedAddress)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial -1 or bit 8, counts as pending work.
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }
}
