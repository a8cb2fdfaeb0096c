package com.bellavia

import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel

/**
 * The email-marketing radio group's listener: the picked option's key ("true" = yes) becomes the
 * state's answer.
 */
class EmailMarketingCallback(private val viewModel: EmailMarketingViewModel) : MessageSink {
    override fun onMessage(event: String) {
        viewModel._uiState.update { it.copy(optIn = event.toBoolean()) }
    }
}
