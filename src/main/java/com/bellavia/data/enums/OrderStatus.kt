/*
 * Three status values: active, current and complete, in that declared order.
 */
package com.bellavia.data.enums

import androidx.annotation.Keep

@Keep
enum class OrderStatus {
    ACTIVE,
    CURRENT,
    COMPLETE
}
