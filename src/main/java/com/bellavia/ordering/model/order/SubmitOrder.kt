/*
 * Collects what is needed to submit an order: pickup time, guest contact details, tip, the chosen
 * payment source, and some view values such as yAxis and animatedValue. Each secondary constructor
 * stamps a different type code and fills only its own subset of fields. Fields a constructor skips
 * keep their defaults (null, 0 or false), so the type code tells which fields were set.
 */
package com.bellavia.ordering.model.order

import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.network.model.payment.GooglePayPaymentMethodToken

class SubmitOrder {

    var type: Int = 0 // 3 = pickup time only, 2 = WalletCards, 1 = Payment Token

    var selectedPickupTime: String? = null
    var guestFirstName: String? = null
    var guestEmail: String? = null
    var guestPhone: String? = null
    var tip: Double = 0.toDouble()
    var formattedTip: String? = null
    var isOnlinePayment: Boolean = false
    var yAxis: Int = 0
    var animatedValue: Float = 0.toFloat()
    var shouldRemoveReward: Boolean = false

    var walletCard: WalletCard? = null
    var paymentProviderId: String? = null

    var token: GooglePayPaymentMethodToken? = null
    /**
     * No constructor sets isFavorite or favoriteName, so they change only by assignment after
     * construction.
     */
    var isFavorite: Boolean = false
    var favoriteName: String? = null

    /**
     * Leaves type at 0, which none of the listed codes uses. Callers must set the fields
     * themselves.
     */
    constructor()

    /**
     * Pickup-time-only variant (type 3). Guest details, tip, wallet card and token stay null or
     * zero.
     */
    constructor(selectedPickupTime: String, isOnlinePayment: Boolean, yAxis: Int, animatedValue: Float) {
        this.type = 3
        this.selectedPickupTime = selectedPickupTime
        this.isOnlinePayment = isOnlinePayment
        this.yAxis = yAxis
        this.animatedValue = animatedValue
    }

    /**
     * Wallet-card variant (type 2). guestName is stored in guestFirstName, and
     * analyticsFormattedTip is stored in formattedTip.
     */
    constructor(selectedPickupTime: String, guestName: String, guestEmail: String, guestPhone: String, tip: Double, analyticsFormattedTip: String, isOnlinePayment: Boolean, yAxis: Int, animatedValue: Float, shouldRemoveReward: Boolean, walletCard: WalletCard) {
        this.type = 2
        this.selectedPickupTime = selectedPickupTime
        this.guestFirstName = guestName
        this.guestEmail = guestEmail
        this.guestPhone = guestPhone
        this.tip = tip
        this.formattedTip = analyticsFormattedTip
        this.isOnlinePayment = isOnlinePayment
        this.yAxis = yAxis
        this.animatedValue = animatedValue
        this.shouldRemoveReward = shouldRemoveReward
        this.walletCard = walletCard
    }

    /**
     * Payment-token variant (type 1). Unlike the wallet variant, it leaves yAxis, animatedValue
     * and shouldRemoveReward at 0, 0.0 and false.
     */
    constructor(selectedPickupTime: String, guestName: String, guestEmail: String, guestPhone: String, tip: Double, analyticsFormattedTip: String, isOnlinePayment: Boolean, token: GooglePayPaymentMethodToken) {
        this.type = 1
        this.selectedPickupTime = selectedPickupTime
        this.guestFirstName = guestName
        this.guestEmail = guestEmail
        this.guestPhone = guestPhone
        this.tip = tip
        this.formattedTip = analyticsFormattedTip
        this.isOnlinePayment = isOnlinePayment
        this.token = token
    }
}
