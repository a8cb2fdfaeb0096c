package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditViewModel

/** The retro-credit intro's customer-service link: opens the contact page. */
class CustomerServiceClick(private val viewModel: RetroCreditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openUrl(viewModel.navController.context.getString(R.string.url_email_us))
    }
}
