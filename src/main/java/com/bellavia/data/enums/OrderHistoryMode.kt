/*
 * Two list modes, recents and favorites, kept intact by @Keep under shrinking.
 */
package com.bellavia.data.enums

import androidx.annotation.Keep

@Keep
enum class OrderHistoryMode {
    RECENTS,
    FAVORITES
}
