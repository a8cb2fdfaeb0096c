/*
 * Describes a navigation action to the delivery form, bundling the form action type, an optional
 * address with its id, and the originating action under fixed keys whenever the arguments are
 * read.
 */
package com.bellavia

import android.location.Address
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.DeliveryFormActionType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToDeliveryForm(
    val deliveryFormActionType: DeliveryFormActionType,
    val deliveryAddress: Address?,
    val deliveryAddressId: String?,
    val fromAction: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_delivery_form

    override val arguments: Bundle get() = Bundle().apply {
        // A null address or id is stored as a null value under its key rather than skipped.
        putParcelable("deliveryAddress", deliveryAddress)
        putString("deliveryAddressId", deliveryAddressId)
        if (Parcelable::class.java.isAssignableFrom(DeliveryFormActionType::class.java)) {
            putParcelable("deliveryFormActionType", deliveryFormActionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeliveryFormActionType::class.java)) {
            putSerializable("deliveryFormActionType", deliveryFormActionType as Serializable)
        } else {
            // Unlike the other keys, a type that is neither Parcelable nor Serializable fails
            // here, so no Bundle is returned.
            throw UnsupportedOperationException(
                DeliveryFormActionType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        putString("fromAction", fromAction)
    }
}
