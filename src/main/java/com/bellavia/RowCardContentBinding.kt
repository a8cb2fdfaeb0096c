package com.bellavia

import android.view.View
import android.widget.TextView
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import androidx.databinding.ViewDataBinding

/**
 * Binding of row_card_content, the content merged into every credit card row: the payment method,
 * the last four digits and the expiry of the bound card (the expired notice when it has expired).
 */
class RowCardContentBinding private constructor(views: Array<View>, viewArr: Array<Any?>) :
    ViewDataBinding(null, views[0], 0) {
    @JvmField
    var card: Card? = null
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val titleText: TextView = viewArr[0] as TextView
    @JvmField
    val numberText: TextView = viewArr[1] as TextView
    @JvmField
    val expiryText: TextView = viewArr[2] as TextView

    /**
     * Three slots: 0 the payment method, 1 the last four digits, 2 the expiry.
     */
    constructor(views: Array<View>) : this(views, ViewDataBinding.mapBindings(null, views, 3, null, null))

    init {
        titleText.tag = null
        numberText.tag = null
        expiryText.tag = null
        setRootTag(views)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Flag 2 means every field needs rebinding.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 40) {
            setCard(variable as Card?)
            return true
        }
        return false
    }

    fun setCard(card: Card?) {
        this.card = card
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (flags and 3L == 0L) return
        val card = this.card
        val paymentCard = card?.paymentCard
        titleText.text = paymentCard?.paymentMethod
        numberText.text = paymentCard?.lastFourAccountNumbers
        val month = paymentCard?.expirationMonth
        val year = paymentCard?.expirationYear
        // An expired card says so in place of its expiry date.
        expiryText.text = when {
            card?.isCardExpired == true -> expiryText.resources.getString(R.string.checkout_expired_card)
            month != null && year != null -> expiryText.resources.getString(R.string.expires, "$month/$year")
            else -> null
        }
    }
}
