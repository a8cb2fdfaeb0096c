package com.bellavia

import com.bellavia.ordering.R

/** The retro-credit flow's shared state (RetroCreditViewModel): loading, the pager's page and the result texts. */
data class RetroCreditState(
    val loading: Boolean = false,
    val currentPage: Int = 0,
    val visible: Boolean = false,
    val headerText: String = "",
    val titleText: String = "",
    val messageText: String = "",
    val enabled: Boolean = false,
    val titleResource: Int = R.string.retro_credit_result_success_title,
)
