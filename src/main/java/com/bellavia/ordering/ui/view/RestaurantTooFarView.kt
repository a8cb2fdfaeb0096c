/*
 * Shows that a restaurant is out of range, with address text, a message and an embedded map. The
 * caller passes a Fulfilment to setFulfilment, which only stores its restaurant and delivery
 * address. The caller then calls setIsDelivery, which picks the address and message and writes
 * them into the bound views. The map is fetched asynchronously once the view is attached and
 * released on detach.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.databinding.DataBindingUtil as DataBindingInflater
import com.bellavia.ViewTooFarRestaurantDialogBinding
import com.bellavia.addressLocation
import com.bellavia.addressString
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.deliveryLocation
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.setTextOrGoneIfNullOrEmpty
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment

class RestaurantTooFarView(context: Context) : FrameLayout(
    context, null, DEFAULT_MODE
) {

    companion object {
        /**
         * Passed as the defStyleAttr argument; zero means no default style attribute is applied.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding = DataBindingInflater.inflate<ViewTooFarRestaurantDialogBinding>(
        LayoutInflater.from(context),
        R.layout.view_too_far_restaurant_dialog,
        this,
        true
    )
    private var map: GoogleMap? = null
    private val unsetValue: Int = -100
    private var restaurant: Restaurant? = null
    private var deliveryAddress: DeliveryAddress? = null
    private var isDelivery = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val mapFragment: SupportMapFragment =
            findViewById<FragmentContainerView>(R.id.map)
                .getFragment()
        // The GoogleMap arrives in a later callback, so map stays null until then.
        mapFragment.getMapAsync {
            map = it
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        map = null
    }

    /**
     * Does not refresh the text; setIsDelivery must run afterwards for these values to appear.
     */
    fun setFulfilment(fulfilment: Fulfilment) {
        restaurant = fulfilment.restaurant
        deliveryAddress = fulfilment.deliveryAddress
    }

    /**
     * Set state of view, true= delivery state, false = restaurant state
     */
    fun setIsDelivery(isDelivery: Boolean) {
        this.isDelivery = isDelivery
        binding.tvDialogAddress.text = getReadableAddressText()
        binding.tvDialogMessage.setTextOrGoneIfNullOrEmpty(
            if (this.isDelivery) {
                StringResourceHolder(R.string.meal_builder_too_far_away_delivery_description)
            } else {
                StringResourceHolder(R.string.meal_builder_too_far_away_description)
            }
        )
    }

    private fun getReadableAddressText(): CharSequence {
        var firstLine = restaurant.addressString
        var secondLine = restaurant.addressLocation
        // In delivery mode with a null deliveryAddress, both lines stay as the restaurant's.
        if (isDelivery) {
            val address = deliveryAddress
            if (address != null) {
                // A null addressLine gives an empty first line, yet the newline below is still
                // added.
                firstLine = address.addressLine ?: ""
                secondLine = address.deliveryLocation
            }
        }
        return firstLine + "\n" + secondLine
    }
}
