/*
 * Defines the coroutine blocks that ConfirmViewModel launches. One keeps the Preferences answers
 * in step with the preferences store, and the other signals the effect sink once.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine blocks started by [ConfirmViewModel].
 */
internal sealed class ConfirmViewModelEffect(
    val effect: suspend CoroutineScope.() -> Unit,
) {
    /**
     * collectLatest cancels an unfinished update when a newer value arrives. The `!!` requires
     * that answers already holds an entry for ConfirmField.Preferences.id.
     */
    class PreferencesSync internal constructor(
        viewModel: ConfirmViewModel,
    ) : ConfirmViewModelEffect(
            effect = {
                viewModel.preferencesStore
                    .observe(Unit)
                    .collectLatest { viewModel.answers[ConfirmField.Preferences.id]!!.updateAnswers(it) }
            },
        )

    class SentReceiptSync internal constructor(
        viewModel: ConfirmViewModel,
    ) : ConfirmViewModelEffect(
            effect = { viewModel.effectSink(true) },
        )
}
