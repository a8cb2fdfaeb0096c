package com.bellavia

import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Keeps the email-marketing state's app context current: each app context the use case emits
 * replaces the state's one (so the disclosure follows the country).
 */
class EmailMarketingObserveJob(
    private val viewModel: EmailMarketingViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appContextFlowUseCase.observe(Unit).collect { appContext ->
            viewModel._uiState.update { it.copy(appContext = appContext) }
        }
    }
}
