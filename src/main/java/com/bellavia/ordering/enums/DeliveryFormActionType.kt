/*
 * Three kinds of delivery-form action: EDIT_CARD, NOT_EDIT and EDIT_LIST.
 */
package com.bellavia.ordering.enums

enum class DeliveryFormActionType {
    EDIT_CARD,
    NOT_EDIT,
    EDIT_LIST,
}
