/*
 * Three fulfilment states: NOT_SELECTED, PICKUP and DELIVERY.
 */
package com.bellavia.ordering.enums

enum class FulfilmentType {
    NOT_SELECTED,
    PICKUP,
    DELIVERY,
}
