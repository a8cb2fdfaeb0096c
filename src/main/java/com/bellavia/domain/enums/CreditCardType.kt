package com.bellavia.domain.enums

import androidx.annotation.Keep
import com.bellavia.ListUtils

@Keep
enum class CreditCardType(val descriptors: List<String>) {
    VISA(descriptors = ListUtils.singleton("Visa")),
    AMEX(descriptors = ListUtils.ofArray(arrayOf("American Express", "american-express", "AMEX"))),
    MASTER(descriptors = ListUtils.singleton("Mastercard")),
    DISCOVER(descriptors = ListUtils.singleton("Discover"))
}
