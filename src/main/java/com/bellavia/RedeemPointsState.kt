/*
 * Data class variant of RedeemState holding redeem-points texts, image URL, terms, point displays
 * and an isRedeeming flag.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

public data class RedeemPointsState(
  public val subTitle: StringResourceHolder,
  public val imageUrl: String,
  public val description: String,
  public val terms: String,
  public val pointsDisplay: StringResourceHolder,
  public val redeemPointsDisplay: StringResourceHolder,
  public val isRedeeming: Boolean
) : RedeemState()
