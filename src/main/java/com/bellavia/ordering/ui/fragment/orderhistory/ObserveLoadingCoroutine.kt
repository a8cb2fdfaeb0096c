/*
 * Passes each loading-flow value to onLoadingChanged, cancelling an unfinished handler when a
 * newer value arrives.
 */
package com.bellavia.ordering.ui.fragment.orderhistory

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeLoading(viewModel: OrderHistoryViewModel) =
    viewModel.loadingFlow(Unit).collectLatest { viewModel.onLoadingChanged(it) }
