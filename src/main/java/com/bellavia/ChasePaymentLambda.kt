package com.bellavia

import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentFragment

public class ChasePaymentLambda public constructor(
    private val chasePaymentFragment: ChasePaymentFragment,
    private val variant: Int
) : suspend (Any?) -> Unit {

  // Variant 0 toggles the progress indicator, any other shows the message for a string resource id.
  public override suspend fun invoke(value: Any?) {
    // The value type depends on variant: a Boolean for variant 0, otherwise a Number holding a
    // string resource id.
    if (0 == this.variant) this.chasePaymentFragment.setProgressVisible(value as Boolean) else this.chasePaymentFragment.showMessage(
        this.chasePaymentFragment.getString((value as Number).toInt()))
  }
}
