/*
 * Declares three search kinds as bare constants that carry no values.
 */
package com.bellavia.domain.enums

import androidx.annotation.Keep

@Keep
enum class SearchType {
    NEARBY,
    THIS_AREA,
    GEO_CODE;
}
