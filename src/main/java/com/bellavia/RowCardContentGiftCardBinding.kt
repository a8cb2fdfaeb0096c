/*
 * Binds a gift card to a row of title, subtitle, balance and disclaimer text views. setCard stores
 * the card and sets dirty bit 1, invalidateAll sets bit 8, and each requests a rebind.
 * executeBindings then takes and clears the bits under the object lock and derives texts and
 * colors from the card. It writes the views only when bit 1 or 8 was set, using extra local bits
 * to record whether the balance is known.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import androidx.databinding.ViewDataBinding

class RowCardContentGiftCardBinding private constructor(views: Array<View>, viewArr: Array<Any?>) :
    ViewDataBinding(null, views[0], 0) {
    @JvmField
    var card: Card? = null
    @JvmField
    var mDirtyFlags: Long
    @JvmField
    val balanceText: TextView
    @JvmField
    val disclaimerText: TextView
    @JvmField
    val guideline: Guideline
    @JvmField
    val subtitleText: TextView
    @JvmField
    val titleText: TextView

    /**
     * Maps five views from the root array with no binding component; the indexes of the resulting
     * array fix which view each field gets.
     */
    constructor(views: Array<View>) : this(views, ViewDataBinding.mapBindings(null, views, 5, null, null))

    init {
        // Replaced at once by invalidateAll, which sets 8.
        mDirtyFlags = -1
        val guideline = viewArr[0] as Guideline
        this.guideline = guideline
        guideline.tag = null
        val textView = viewArr[2] as TextView
        balanceText = textView
        textView.tag = null
        val textView2 = viewArr[3] as TextView
        titleText = textView2
        textView2.tag = null
        val textView3 = viewArr[1] as TextView
        subtitleText = textView3
        textView3.tag = null
        val textView4 = viewArr[4] as TextView
        disclaimerText = textView4
        textView4.tag = null
        setRootTag(views)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Ids 2 and 52 are accepted but not stored; the cast still throws ClassCastException for a
     * non-null value of the wrong type. Returning false for other ids tells the caller the
     * variable is not handled here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> {
                (variable as AddressItemListener?)
                return true
            }
            40 -> {
                setCard(variable as Card?)
                return true
            }
            52 -> {
                (variable as Int?)
                return true
            }
            else -> return false
        }
    }

    fun setCard(card: Card?) {
        this.card = card
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        obj: Any?,
        fieldId: Int
    ): Boolean {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Snapshot and clear under the lock, so a setCard arriving during binding sets a fresh
            // bit for the next pass.
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0
        }
        val card = this.card
        var enabled = true
        var disclaimerEnabled = false
        var balance: Double? = null
        val title: String?
        val subtitle: String?
        val isBalanceUnknown: Boolean
        val hasBalance: Boolean
        val disclaimerBackground: Int
        val disclaimer: String?
        val disclaimerTextColor: Int
        // Bit 1 marks a card change, bit 8 a full invalidation
        val cardDirty = dirtyFlags and 9
        if (cardDirty != 0L) {
            balance = card?.giftCardBalance
            title = AddressFormatter2.formatLine(card, root.context)
            subtitle = AddressFormatter2.formatLocality(card, root.context)
            isBalanceUnknown = balance == null
            hasBalance = balance != null
            if (cardDirty != 0L) {
                // 8864 includes bit 16 only when the balance is known (4432), which isZeroBalance
                // below needs.
                dirtyFlags = dirtyFlags or (if (isBalanceUnknown) 8864L else 4432L)
            }
            if (dirtyFlags and 9 != 0L) {
                dirtyFlags = dirtyFlags or (if (hasBalance) 2048L else 1024L)
            }
            // Unknown balance gets a white background, default text color and the unknown-balance
            // disclaimer; a known balance gets the error background, white text and the empty-card
            // disclaimer.
            disclaimerBackground = if (isBalanceUnknown) getColorFromResource(disclaimerText, R.color.white) else getColorFromResource(disclaimerText, R.color.error)
            disclaimer = if (isBalanceUnknown) {
                disclaimerText.resources.getString(R.string.gift_card_balance_unknown_disclaimer)
            } else {
                disclaimerText.resources.getString(R.string.gift_card_empty_disclaimer)
            }
            if (isBalanceUnknown) {
                disclaimerTextColor = getColorFromResource(disclaimerText, R.color.text_color_default)
            } else {
                disclaimerTextColor = getColorFromResource(disclaimerText, R.color.white)
            }
        } else {
            title = null
            subtitle = null
            isBalanceUnknown = false
            hasBalance = false
            disclaimerBackground = 0
            disclaimer = null
            disclaimerTextColor = 0
        }
        // Bit 2048 is set only when the balance read through card?. was non-null, so card!! cannot
        // be null here; after construction mDirtyFlags itself only gets bits 1 and 8.
        var balanceLabel: String? = if ((dirtyFlags and 2048) != 0L) {
            NumberFormatUtils.formatNumber(card!!.giftCardBalance, AddressFormatter.countryForCode(card.currencyCountryCode))
        } else {
            null
        }
        // Bit 16 comes only from 4432, so this is true only for a known balance equal to 0.0:
        // balance 0.0 gives true, while 5.0 or null gives false.
        val isZeroBalance = (dirtyFlags and 16) != 0L && (balance ?: 0.0) == 0.0
        val viewsDirty = dirtyFlags and 9
        // The disclaimer stays enabled when the balance is unknown or zero and is disabled for a
        // known non-zero balance. For example, null shows the unknown-balance label, while 12.5
        // shows the formatted amount with the disclaimer disabled.
        if (viewsDirty != 0L) {
            if (!isBalanceUnknown) {
                enabled = isZeroBalance
            }
            if (!hasBalance) {
                balanceLabel = balanceText.resources.getString(R.string.gift_card_balance_unknown)
            }
            disclaimerEnabled = enabled
        } else {
            balanceLabel = null
        }
        if (viewsDirty != 0L) {
            TextViewBindingAdapter.setText(balanceText, balanceLabel)
            TextViewBindingAdapter.setText(titleText, title)
            TextViewBindingAdapter.setText(subtitleText, subtitle)
            disclaimerText.setBackground(ColorDrawable(disclaimerBackground))
            TextViewBindingAdapter.setText(disclaimerText, disclaimer)
            disclaimerText.setTextColor(disclaimerTextColor)
            BindingAdapters2.setEnabledState(disclaimerText, disclaimerEnabled, null)
        }
    }
}
