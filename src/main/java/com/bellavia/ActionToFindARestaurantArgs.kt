/*
 * Describes one navigation action that carries a fulfilment mode and a fixed origin marker;
 * navigation reads actionId and arguments to perform it.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToFindARestaurantArgs(val fulfilmentMode: FulfilmentType) : NavDirections {

    override val actionId: Int get() = R.id.action_to_find_a_chipotle

    override val arguments: Bundle get() {
        return Bundle().apply {
            // The check is on the declared class: the mode is stored as Parcelable if
            // FulfilmentType implements it, else as Serializable, and if neither holds, no
            // fulfilmentMode entry is written.
            if (Parcelable::class.java.isAssignableFrom(FulfilmentType::class.java)) {
                putParcelable("fulfilmentMode", fulfilmentMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FulfilmentType::class.java)) {
                putSerializable("fulfilmentMode", fulfilmentMode as Serializable)
            }
            putString("fromAction", "arg_from_checkout")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToFindARestaurantArgs) return false
        // Equality depends only on fulfilmentMode, as hashCode does, since fromAction never
        // varies.
        return fulfilmentMode == other.fulfilmentMode
    }

    // fromAction is always "arg_from_checkout", so its part of the hash is a fixed number.
    override fun hashCode(): Int = fulfilmentMode.hashCode() * 31 + 1688658962

    override fun toString(): String =
        "ActionToFindAChipotle(fulfilmentMode=$fulfilmentMode, fromAction=arg_from_checkout)"
}
