package com.bellavia

/**
 * CouponViewModel's click actions; [kind] picks one: 0 closes the screen (closeToolbar), 1 opens the
 * order's status screen, 2 goes back.
 */
class CouponAction(private val viewModel: CouponViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.closeToolbar()
            1 -> viewModel.openOrderStatus()
            else -> EventBus.post(viewModel) { it.popBackStack() }
        }
    }
}
