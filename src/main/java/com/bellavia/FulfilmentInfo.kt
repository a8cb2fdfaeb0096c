/*
 * Pairs an optional fulfilment with an optional title resource; either may be null.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.ordering.model.StringResourceHolder

data class FulfilmentInfo(
    val fulfilment: Fulfilment?,
    val fulfilmentTitle: StringResourceHolder?
)
