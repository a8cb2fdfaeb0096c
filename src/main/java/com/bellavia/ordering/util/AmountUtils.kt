/*
 * Tip helpers that build three tip options from a price, label an option, parse currency-formatted
 * input into a Double and convert a tip into a percentage of a total.
 */
package com.bellavia.ordering.util

import android.content.Context
import com.blackcat.currencyedittext.CurrencyTextFormatter
import com.bellavia.ordering.R
import com.bellavia.ordering.model.payment.TipAmount
import java.util.Locale

class AmountUtils {

    companion object {

        /**
         * Prices above 25 get 10, 15 and 20 percent tips, so 40.0 gives 4.0, 6.0 and 8.0. Prices
         * of 25 or less, including exactly 25, get flat tips of 2, 3 and 5. In both cases only the
         * middle option is built with the extra true argument.
         */
        fun calculateTipAmounts(extendedPrice: Double): List<TipAmount> {
            val tipAmounts: List<TipAmount>
            if (extendedPrice > 25) {
                val first = TipAmount("10%", extendedPrice * .10)
                val second = TipAmount("15%", extendedPrice * .15, true)
                val third = TipAmount("20%", extendedPrice * .20)
                tipAmounts = listOf(first, second, third)
            } else {
                val first = TipAmount("$2", 2.0)
                val second = TipAmount("$3", 3.0, true)
                val third = TipAmount("$5", 5.0)
                tipAmounts = listOf(first, second, third)
            }
            return tipAmounts
        }

        /**
         * A label containing "$" is a flat amount and is returned as is. Other labels are combined
         * with displayAmount through tip_percentage, and a null percentage gives null.
         */
        fun getFormattedTip(context: Context, tipAmount: TipAmount): String? {
            return tipAmount.percentage?.let {
                if (!it.contains("$")) {
                    context.getString(R.string.tip_percentage, it, tipAmount.displayAmount)
                } else {
                    it
                }
            }
        }

        fun formatTipDouble(currencyEditTextString: String): Double {
            return CurrencyTextFormatter.formatText(currencyEditTextString, Locale.US).replace(Regex("[$ ,]"), "").toDouble()
        }

        /**
         * Uses Float division: a 6.0 tip on a 40.0 total gives 15.0, and a zero total gives
         * Infinity or NaN rather than an exception.
         */
        fun calculateTipPercentage(tipAmount: Double, orderTotal: Double): Float = tipAmount.toFloat() / orderTotal.toFloat() * 100
    }
}
