/*
 * Runs one of several loading jobs for a ChipotleULandingViewModel, chosen by switchId, when
 * invoked on a coroutine scope. Some cases call a repository once and fold the result into
 * uiState, rebuilding mainContent last so that it reflects the new fields. Other cases collect a
 * store flow, moved onto a given dispatcher with flowOn, into a UHubEventCollector set apart by an
 * index. Failures whose error is UnexpectedError leave the state untouched.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.flowOn
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.ChipotleULandingViewModel

class ScreenStateCollector(
    val switchId: Int,
    val viewModel: ChipotleULandingViewModel
) {
    suspend operator fun CoroutineScope2.invoke() {
        // Flow cases suspend the caller until their flow completes; case 9 may instead start a
        // separate coroutine and return.
        when (switchId) {
            0 -> with(viewModel) {
                val stateFlow = uiState
                // The result is checked as either ApiSuccess or Failure; any other result changes
                // nothing.
                val response = challengeRepo(Unit)
                if (response is ApiSuccess<*>) {
                    val nearbyData = response.data as AchievementsHolder
                    if (nearbyData.achievements.isNotEmpty()) {
                        // A non-empty list sets badgesListState to true and keeps only the first
                        // four achievements, so seven achievements show four.
                        stateFlow.update {
                            it.copy(
                                badgesState = it.badgesState.copy(
                                    badgesListState = true
                                )
                            )
                        }
                        stateFlow.update {
                            it.copy(
                                badgesState = it.badgesState.copy(
                                    badgesList = nearbyData.achievements.take(4)
                                )
                            )
                        }
                    } else {
                        // An empty achievements list sets the flag to false.
                        stateFlow.update {
                            it.copy(
                                badgesState = it.badgesState.copy(
                                    badgesListState = false
                                )
                            )
                        }
                    }
                    // Rebuilt after the badge updates, because buildUiItems reads the state passed
                    // to it.
                    stateFlow.update {
                        it.copy(
                            mainContent = buildUiItems(it)
                        )
                    }
                }
                // Any other failure sets badgesListState to null; an UnexpectedError leaves it as
                // it was.
                if (response is Failure && response.error !is UnexpectedError) {
                    stateFlow.update {
                        it.copy(
                            badgesState = it.badgesState.copy(
                                badgesListState = null
                            )
                        )
                    }

                    stateFlow.update {
                        it.copy(
                            mainContent = buildUiItems(it)
                        )
                    }
                }
            }
            1 -> {
                val analytics = viewModel.analytics
                val timedEvents =
                    analytics.tracker.events.flowOn(analytics.dispatcher)

                // The index passed to UHubEventCollector tells it which flow it is handling; each
                // flow case uses its own value, from 0 to 5.
                timedEvents.collect(UHubEventCollector(viewModel, 0))
            }
            2 -> {
                val timedGriffinSwitches =
                    viewModel.rewardsRepo.store.streakSheet().flowOn(viewModel.rewardsRepo.dispatcher)

                timedGriffinSwitches.collect(UHubEventCollector(viewModel, 1))
            }
            3 -> {
                val timedCustomerData =
                    viewModel.sessionStore.first.rankingSheet().flowOn(viewModel.sessionStore.second)

                timedCustomerData.collect(UHubEventCollector(viewModel, 2))
            }
            4 -> {
                val loader = viewModel.analytics
                // Only the load itself runs on the loader's dispatcher.
                withContext(loader.dispatcher) {
                    loader.load()
                }
            }
            5 -> {
                val timedCampusChallengeData = viewModel.campusRepo.content.contentBlock().flowOn(viewModel.campusRepo.cachePolicy)

                timedCampusChallengeData.collect(UHubEventCollector(viewModel, 3))
            }
            6 -> {
                val timedStreakData = viewModel.streakRepo.primary.completedChallenge().flowOn(viewModel.streakRepo.secondary)

                timedStreakData.collect(UHubEventCollector(viewModel, 4))
            }
            7 -> {
                val timedRankData = viewModel.preferences.first.challengeDetails().flowOn(viewModel.preferences.second)

                timedRankData.collect(UHubEventCollector(viewModel, 5))
            }
            8 -> with(viewModel) {
                val stateFlow = uiState
                val response = locationRepo.fetch(Unit)
                if (response is ApiSuccess<*>) {
                    val rewardsExtras = response.data as RewardsExtras
                    // hasExtras is true only when campaigns is non-empty and groupCampaigns is
                    // neither null nor empty; a failed fetch changes nothing.
                    val badgesState = rewardsExtras.campaigns.isNotEmpty() &&
                            !rewardsExtras.groupCampaigns.isNullOrEmpty()
                    stateFlow.update {
                        it.copy(
                            badgesState = it.badgesState.copy(
                                hasExtras = badgesState
                            )
                        )
                    }
                    stateFlow.update {
                        it.copy(
                            mainContent = buildUiItems(it)
                        )
                    }
                }
            }
            9 -> with(viewModel) {
                val stateFlow = uiState
                val isOrdered = stateHolder.value.orderedBefore
                if (isOrdered) {
                    // With orderedBefore set, the analytics collection of case 1 starts in
                    // viewModelScope, and this call returns without waiting for it.
                    viewModelScope.launch {
                        with(ScreenStateCollector(1, viewModel)) { invoke() }
                    }
                } else {
                    // A missing campaignId is sent as 0.
                    val campaignId = stateHolder.value.campaignId ?: 0L
                    val response = dispatcher.syncRewards(campaignId, false)
                    if (response is ApiSuccess<*>) {
                        val responseData = response.data as RewardsExtra
                        stateFlow.update {
                            val title = responseData.title
                            val detail = responseData.terms.orEmpty()
                            // Each nullable level is copied only if present, so a null
                            // chipotleUHub, campusChallenge or challenge stays null and nothing is
                            // activated; null terms become an empty string.
                            it.copy(
                                chipotleUHub = it.chipotleUHub
                                    ?.copy(
                                        campusChallenge = it.chipotleUHub.campusChallenge
                                            ?.copy(
                                                challenge = it.chipotleUHub.campusChallenge?.challenge
                                                    ?.copy(
                                                        activated = true
                                                    )
                                            )
                                    ),
                                termsTitle = title,
                                termsDescription = detail
                            )
                        }

                        stateFlow.update {
                            it.copy(
                                mainContent = buildUiItems(it)
                            )
                        }
                    }

                    // Only failures other than UnexpectedError show the generic error.
                    if (response is Failure &&
                        response.error !is UnexpectedError
                    ) {
                        showGenericError(true)
                    }
                }
            }
            else -> with(viewModel) {
                val stateFlow = uiState
                // Loading is shown and the error content is hidden before load starts, so the
                // screen leaves the error view at once.
                stateFlow.update {
                    it.copy(
                        globalState = GlobalState.Loading,
                        showErrorContent = false
                    )
                }

                val loader = analytics
                withContext(loader.dispatcher) {
                    loader.load()
                }
            }
        }
    }
}
