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

/**
 * Folds emissions of the landing screen's flows into the [viewModel]'s state; [kind] selects
 * which flow this instance collects.
 */
class UHubEventCollector(
    private val viewModel: ChipotleULandingViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each emission is cast to the type that the collected flow carries for [kind], so a value of
     * another type throws ClassCastException here.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as BaseResource<ChipotleUHub>
                when (result) {
                    is BaseResource.Success -> {
                        viewModel._stateFlow.update { currentState ->
                            val currentData = result.data
                            currentState.copy(
                                globalState = GlobalState.Idle,
                                showErrorContent = false,
                                chipotleUHub = currentData,
                            )
                        }
                        // Badges are rebuilt in a separate update so buildBadges sees the state
                        // that already holds the new chipotleUHub and cleared error flag.
                        viewModel._stateFlow.update { currentState ->
                            currentState.copy(
                                mainContent = viewModel.buildBadges(currentState),
                            )
                        }
                    }

                    is BaseResource.Failure -> {
                        // An UnknownError leaves the state untouched, so neither the error content
                        // nor the badges change for it.
                        when (result.error) {
                            is Errors.UnknownError -> {}
                            else -> {
                                viewModel._stateFlow.update { currentState ->
                                    currentState.copy(
                                        globalState = GlobalState.Idle,
                                        showErrorContent = true,
                                    )
                                }
                                // Badges are rebuilt even on failure, from whatever chipotleUHub
                                // the state held before.
                                viewModel._stateFlow.update { currentState ->
                                    currentState.copy(
                                        mainContent = viewModel.buildBadges(currentState),
                                    )
                                }
                            }

                        }
                    }

                    else -> Unit
                }
            }

            // A null streak sheet is ignored, so the previous response stays in the state.
            1 -> {
                value as StreakBottomSheetDto?
                if (value != null) {
                    viewModel._stateFlow.update {
                        it.copy(
                            streakBottomSheetResponse = value
                        )
                    }
                }
            }

            // A null ranking is ignored, keeping the previous bottom sheet response.
            2 -> {
                value as IndividualRankingDto?
                if (value != null) {
                    viewModel._stateFlow.update {
                        it.copy(
                            individualRankingBottomSheetResponse = value
                        )
                    }
                }
            }

            3 -> {
                value as ChipotleUHubContentBlockDto?
                if (value != null) {
                    // The image path is relative, so the AEM base URL for the selected country is
                    // prefixed to it. A Canadian region uses the Canadian host.
                    viewModel._stateFlow.update { currentState ->
                        val baseUrl =
                            if (viewModel.appCountry.getSelectedCountry() is CanadaRegionSettings)
                                viewModel.networkInjection.networkVariables.environment.canadaAemBaseUrl()
                            else viewModel.networkInjection.networkVariables.environment.aemBaseUrl()

                        // A CTA is built only when there is text and at least one of link or
                        // destination is non-empty. Otherwise cta is null.
                        currentState.copy(
                            aemCardContent = ContentBlockState(
                                title = value.title,
                                subtitle = value.subtitle,
                                imageUrl = value.image?.let { baseUrl + it.path },
                                htmlContent = value.body,
                                cta = if (value.ctaText == null ||
                                    (value.ctaLink.isNullOrEmpty() && value.ctaDestination.isNullOrEmpty())
                                ) null else {
                                    CtaButtonData(
                                        text = value.ctaText,
                                        // every button type maps to the secondary style
                                        style = when (value.ctaButtonType?.lowercase()) {
                                            else -> ButtonStyle.SECONDARY
                                        },
                                        action = value.ctaDestination?.let {
                                            // The destination string is parsed only when present,
                                            // so a CTA with only a link has a null action.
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

            // The campus challenge is stored before the badges are rebuilt, since buildBadges
            // reads it from the state it is given.
            4 -> {
                value as CampusChallengeDTO?
                if (value != null) {
                    viewModel._stateFlow.update {
                        it.copy(
                            campusChallenge = value
                        )
                    }
                    viewModel._stateFlow.update { currentState ->
                        currentState.copy(
                            mainContent = viewModel.buildBadges(currentState)
                        )
                    }
                }
            }

            else -> {
                // Any kind other than 0 to 4 is treated as a campus challenge item, and a null
                // item is ignored.
                value as CampusChallengeItem?
                if (value != null) {
                    viewModel._stateFlow.update { currentState ->
                        currentState.copy(
                            campusChallengeItem = value
                        )
                    }
                }
            }
        }
    }
}
