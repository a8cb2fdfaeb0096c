package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditViewModel

/** The retro-credit intro's terms-and-conditions link: opens the terms page. */
class TermsAndConditionsClick(private val viewModel: RetroCreditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openUrl(viewModel.navController.context.getString(R.string.url_terms_conditions))
    }
}
