/*
 * Receives values from flows and writes them into the view model's uiState through update calls,
 * with kind choosing how each value is cast and where it is stored. Hub results and challenge
 * cards take two updates: the first stores the data, and the second rebuilds mainContent from that
 * already-updated state so buildUiItems sees the new fields. The other kinds only store a non-null
 * value and ignore null.
 */
package com.bellavia

import com.bellavia.data.network.model.announcements.AnnouncementImage
import com.bellavia.data.network.model.chipotleuhub.CampusChallengeDTO
import com.bellavia.data.network.model.chipotleuhub.CampusChallengeItem
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHub
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHubContentBlockDto
import com.bellavia.data.network.model.chipotleuhub.HtmlContent
import com.bellavia.data.network.model.chipotleuhub.IndividualRankingDto
import com.bellavia.data.network.model.chipotleuhub.StreakBottomSheetDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Folds emissions of the landing screen's flows into the [viewModel]'s state; [kind] selects
 * which flow this instance collects.
 */
class UHubEventCollector(
    private val viewModel: ChipotleULandingViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * A value of the wrong type for the kind fails its cast and throws; for kinds other than 0 the
     * cast is nullable, so a null value passes and causes no change.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Generic arguments are erased, so only the ApiResult type is checked here; the
                // ChipotleUHub cast happens later on data.
                val result = value as ApiResult<ChipotleUHub>
                when (result) {
                    is ApiSuccess<*> -> {
                        // Clears the loading and error flags and stores the hub before the list is
                        // rebuilt.
                        viewModel.uiState.update { currentState ->
                            val currentData = result.data as ChipotleUHub
                            currentState.copy(
                                globalState = GlobalState.Idle,
                                showErrorContent = false,
                                chipotleUHub = currentData,
                            )
                        }
                        // This second update reads a currentState that already holds the new hub;
                        // building the items inside the first copy would pass the state from
                        // before the update.
                        viewModel.uiState.update { currentState ->
                            currentState.copy(
                                mainContent = viewModel.buildUiItems(currentState),
                            )
                        }
                    }

                    is Failure -> {
                        // An UnexpectedError leaves the state untouched, so globalState keeps
                        // whatever value it had; every other error switches to the error content.
                        when (result.error) {
                            is UnexpectedError -> {}
                            else -> {
                                viewModel.uiState.update { currentState ->
                                    currentState.copy(
                                        globalState = GlobalState.Idle,
                                        showErrorContent = true,
                                    )
                                }
                                // Rebuilt so that the item list reflects showErrorContent set to
                                // true.
                                viewModel.uiState.update { currentState ->
                                    currentState.copy(
                                        mainContent = viewModel.buildUiItems(currentState),
                                    )
                                }
                            }

                        }
                    }

                    else -> Unit
                }
            }

            1 -> {
                // The cast smart-casts value for the branch, and a null emission leaves the state
                // as it was.
                value as StreakBottomSheetDto?
                if (value != null) {
                    viewModel.uiState.update {
                        it.copy(
                            streakBottomSheetResponse = value
                        )
                    }
                }
            }

            2 -> {
                value as IndividualRankingDto?
                if (value != null) {
                    viewModel.uiState.update {
                        it.copy(
                            individualRankingBottomSheetResponse = value
                        )
                    }
                }
            }

            3 -> {
                value as ChipotleUHubContentBlockDto?
                if (value != null) {
                    // The base URL is chosen inside the update lambda, which update may run again
                    // if another update races it; Canada region settings pick the Canada AEM host.
                    viewModel.uiState.update { currentState ->
                        val baseUrl =
                            if (viewModel.context.baseCountry is CanadaRegionSettings)
                                viewModel.navigator.networkVariables.environment.canadaAemBaseUrl()
                            else viewModel.navigator.networkVariables.environment.aemBaseUrl()

                        // imageUrl is the base URL followed directly by the image path, or null
                        // without an image. The CTA is dropped when ctaText is null or when
                        // ctaLink and ctaDestination are both null or empty, so either one is
                        // enough.
                        currentState.copy(
                            aemCardContent = ContentBlockState(
                                title = value.title,
                                subtitle = value.subtitle,
                                imageUrl = value.image?.let { baseUrl + it.path },
                                htmlContent = value.body,
                                cta = if (value.ctaText == null ||
                                    (value.ctaLink.isNullOrEmpty() && value.ctaDestination.isNullOrEmpty())
                                ) null else {
                                    // action is parsed only when a destination exists, so a CTA
                                    // that has just a link gets a null action and keeps that link.
                                    CtaButtonData(
                                        text = value.ctaText.orEmpty(),
                                        // every button type maps to the secondary style
                                        style = when (value.ctaButtonType?.lowercase()) {
                                            else -> ButtonStyle.SECONDARY
                                        },
                                        action = value.ctaDestination?.let {
                                            DestinationParser.parse(it)
                                        },
                                        link = value.ctaLink
                                    )
                                }
                            )
                        )
                    }
                }
            }

            4 -> {
                value as CampusChallengeDTO?
                if (value != null) {
                    viewModel.uiState.update {
                        it.copy(
                            aemChallengeCardContent = value
                        )
                    }
                    // Uses the same two-step order as the hub result, so the rebuilt list includes
                    // the stored challenge card.
                    viewModel.uiState.update { currentState ->
                        currentState.copy(
                            mainContent = viewModel.buildUiItems(currentState)
                        )
                    }
                }
            }

            else -> {
                // This branch handles any kind outside 0 to 4, and it stores the details response
                // without rebuilding mainContent.
                value as CampusChallengeItem?
                if (value != null) {
                    viewModel.uiState.update { currentState ->
                        currentState.copy(
                            campusChallengeDetailsResponse = value
                        )
                    }
                }
            }
        }
    }
}
