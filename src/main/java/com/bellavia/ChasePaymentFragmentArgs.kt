/*
 * Turns the Chase payment screen's arguments into a Bundle and back. toBundle stores every field
 * as a Serializable under its own name, and fromBundle reads the same keys, so the two must keep
 * the same names.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The Chase payment screen's navigation arguments (nav_graph_main's chasePaymentFragment): the
 * payment flow, the amount to authorize and the order id, the three values ChasePaymentViewModel
 * is built from.
 */
data class ChasePaymentFragmentArgs(
    @JvmField
    val flow: PaymentFlow,
    @JvmField
    val amount: Double? = null,
    @JvmField
    val orderId: Long? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("flow", flow)
        putSerializable("amount", amount)
        putSerializable("orderId", orderId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChasePaymentFragmentArgs {
            // Lets the bundle load the app's own PaymentFlow class when it reads it.
            bundle.classLoader = ChasePaymentFragmentArgs::class.java.classLoader
            // flow has no default value, so both a missing key and a stored null are rejected.
            if (!bundle.containsKey("flow")) {
                throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
            }
            val flow = bundle.get("flow") as PaymentFlow?
                ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
            // A missing amount or orderId key gives null, the same as a stored null.
            val amount = if (bundle.containsKey("amount")) bundle.get("amount") as Double? else null
            val orderId = if (bundle.containsKey("orderId")) bundle.get("orderId") as Long? else null
            return ChasePaymentFragmentArgs(flow, amount, orderId)
        }
    }
}
