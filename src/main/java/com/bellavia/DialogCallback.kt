package com.bellavia

import com.bellavia.ordering.R

/**
 * The order-limit dialog's dismiss callback: the dialog's "View bag" button has no action of its
 * own, so when [isBSG] is set, closing the dialog takes the view model's screen to the bag.
 */
class DialogCallback(
    private val isBSG: Boolean,
    private val viewModel: BaseViewModel,
) : () -> Unit {
    override fun invoke() {
        if (isBSG) {
            viewModel.navController.navigate(R.id.bagFragment)
        }
    }
}
