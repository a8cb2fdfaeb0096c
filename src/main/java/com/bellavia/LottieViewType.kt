/*
 * Presents a LottieInfo as a row_lottie list item, keyed by its animation resource id.
 */
package com.bellavia

import com.bellavia.ordering.R

public data class LottieViewType(
  public val model: LottieInfo,
) : ViewType {
  public override fun getViewType(): Int = R.layout.row_lottie

  public override fun getPayload(): Any = model

  public override fun getId(): Long = model.animationRes.toLong()
}
