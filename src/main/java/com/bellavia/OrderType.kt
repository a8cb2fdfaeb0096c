package com.bellavia

/**
 * The order's type as the backend's Order.orderType code ([info]): a regular order or a group
 * order. Regular is 0, the code the legacy Order model defaults to.
 */
enum class OrderType(val info: Int) {
    REGULAR(0),
    GROUP(1)
}
