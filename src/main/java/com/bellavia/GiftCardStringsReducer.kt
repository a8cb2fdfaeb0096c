package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * RedeemState's reducers of its texts (TaggedFunction1 case 7 and SwitchLambda2
 * case 27 call them): kind 0 sets the "Gift card" title, kind 1 the message, the card number as typed with
 * its stray symbols removed (empty when there is none).
 */
class GiftCardStringsReducer(val viewModel: RedeemState?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val strings = input as OrderingStrings
        return when (kind) {
            0 -> strings.copy(title = StringResourceHolder(R.string.gift_card))
            else -> {
                val raw = strings.cardNumber
                strings.copy(message = StringResourceHolder(raw?.let { InputSanitizer.sanitize(it) }.orEmpty()))
            }
        }
    }
}
