package com.bellavia

import com.bellavia.ordering.R

public data class LottieViewType(
  public override val model: LottieInfo,
) : ViewType<LottieInfo> {
  public override val layoutRes: Int
    get() = R.layout.row_lottie

  /**
   * Rows with the same animation resource share an id, so two such rows count as the same item.
   */
  public override val id: Long
    get() = model.animationRes.toLong()
}
