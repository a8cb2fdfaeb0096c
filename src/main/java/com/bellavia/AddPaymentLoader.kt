package com.bellavia

import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment

public class AddPaymentLoader(
    private val flow: fy5,
    private val fragment: AddPaymentFragment,
    private val mode: Int
) {
    public suspend fun run() {
        // The action is built with a null first argument and forwards the fragment and mode to the
        // collector.
        bjg.q(flow, AddPaymentCollectAction(null, fragment, mode))
    }
}
