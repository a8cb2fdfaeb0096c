/*
 * Two-value show-or-hide switch, with names kept intact by @Keep under shrinking.
 */
package com.bellavia.data.enums

import androidx.annotation.Keep

@Keep
enum class OrderStatusRewards {
    SHOW, HIDE
}
