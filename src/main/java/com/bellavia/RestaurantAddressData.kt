/*
 * Pairs a restaurant with an optional delivery address and compares, hashes and prints them using
 * both fields.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant

class RestaurantAddressData(
    val restaurant: Restaurant,
    val deliveryAddress: DeliveryAddress?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RestaurantAddressData) {
            return false
        }
        if (restaurant != other.restaurant) {
            return false
        }
        if (deliveryAddress != other.deliveryAddress) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null address contributes 0, so a restaurant hash of 5 gives 155 when there is no
        // address.
        return restaurant.hashCode() * 31 + (deliveryAddress?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The printed label starts with Data rather than the class name.
        return "Data(restaurant=$restaurant, deliveryAddress=$deliveryAddress)"
    }
}
