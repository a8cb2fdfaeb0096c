package com.bellavia

/**
 * The delivery address form's checked fields. DeliveryFormViewModel posts the first invalid one
 * on its validation events, in this order.
 */
enum class FieldAddress {
    ADDRESS,
    CITY,
    ZIP,
    NAME,
    PHONE,
    NICKNAME,
}
