/*
 * Sends a loaded Resource into RewardsViewModel state, chosen by mode: 0 is link status, 1
 * vouchers, 2 points and any other value scan buttons. Only Success results change state, and any
 * other Resource is ignored. A linked account starts a voucher load in the view model's scope. An
 * unlinked account and the scan-button result each end loading in both uiState and loadingState.
 */
package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.domain.model.scanfab.ScanFabData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Applies a loaded result to the state of the [RewardsViewModel]; [mode] selects
 * which kind of result is handled.
 */
class RewardsResultHandler(
    val mode: Int,
    val viewModel: RewardsViewModel
) : suspend (Resource<*>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(result: Resource<*>) {
        // mode is fixed for each instance, so one handler only ever handles one kind of result.
        when (mode) {
            0 -> {
                // Loyalty link status
                if (result is Success<*>) {
                    // Each cast assumes the data type matches the mode; a mismatch throws
                    // ClassCastException.
                    val isLinked = result.data as Boolean
                    viewModel.uiState.update {
                        it.copy(
                            isLinked = isLinked
                        )
                    }
                    if (isLinked) {
                        // The load is launched rather than awaited, so this handler returns before
                        // the vouchers arrive, and isLoading is left unchanged in this branch.
                        viewModel.viewModelScope.launch {
                            viewModel.loadLoyaltyVouchers()
                        }
                    } else {
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false
                            )
                        }
                        viewModel.loadingState.update { false }
                    }
                }
            }

            1 -> {
                // Loyalty vouchers
                if (result is Success<*>) {
                    val vouchers = result.data as LoyaltyVouchers
                    viewModel.loyaltyVouchers.update { vouchers }
                }
            }

            2 -> {
                // Points balance; keep the current amount when none was returned
                if (result is Success<*>) {
                    val response = result.data as PointsResponse
                    // The fallback reads uiState.value outside the update lambda rather than the
                    // lambda's own it.
                    viewModel.uiState.update {
                        it.copy(
                            points = response.currentPointsBalance ?: viewModel.uiState.value.points
                        )
                    }
                }
            }

            else -> {
                // Scan buttons; look for a member card among them
                if (result is Success<*>) {
                    val scanFabs = result.data as List<ScanFabData>
                    // An empty list gives false.
                    val hasMemberCard = scanFabs.any { it.type == ScanFabType.MEMBER_CARD }
                    viewModel.uiState.update {
                        it.copy(
                            hasMemberCard = hasMemberCard,
                            isLoading = false
                        )
                    }
                    viewModel.loadingState.update { false }
                }
            }
        }
    }
}
