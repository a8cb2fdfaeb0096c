package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.flowOn
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import com.bellavia.ChipotleULandingViewModel as UHubLandingViewModel

/**
 * Runs one landing-screen job on viewModel, chosen by switchId. Ids 0 to 9 each have their own
 * branch, and any other id resets the screen and reloads content.
 */
class ScreenStateCollector(
    val switchId: Int,
    val viewModel: UHubLandingViewModel
) {
    suspend operator fun CoroutineScope2.invoke() {
        when (switchId) {
            0 -> with(viewModel) {
                val stateFlow = uiState
                val response = locationRepo.fetch(Unit)
                // Only a Success sets badgesListState to true or false. A Failure that is not
                // UnknownError sets it to null, and an UnknownError changes nothing.
                if (response is Success) {
                    val nearbyData = response.value
                    if (nearbyData.items.isNotEmpty()) {
                        stateFlow.update {
                            it.copy(
                                badgesState = it.badgesState.copy(
                                    badgesListState = true
                                )
                            )
                        }
                        // At most four items are kept. A shorter list is kept whole, so two items
                        // stay two.
                        stateFlow.update {
                            it.copy(
                                badgesState = it.badgesState.copy(
                                    badgesList = nearbyData.items.take(4)
                                )
                            )
                        }
                    } else {
                        stateFlow.update {
                            it.copy(
                                badgesState = it.badgesState.copy(
                                    badgesListState = false
                                )
                            )
                        }
                    }
                    // Rebuilt after the badge updates so buildUiItems reads the new badgesState.
                    stateFlow.update {
                        it.copy(
                            mainContent = buildUiItems(it)
                        )
                    }
                }
                if (response is Failure && response.error !is UnknownError) {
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
                    MappedFlow(analytics.tracker.events, 27).flowOn(analytics.dispatcher)

                // Each collector gets its own index (0 to 5), so each source is handled by a
                // distinct UHubEventCollector.
                timedEvents.collect(UHubEventCollector(viewModel, 0))
            }
            2 -> {
                val timedGriffinSwitches =
                    ConvertingFlow(viewModel.rewardsRepo.store.strategySwitch, 5).flowOn(viewModel.rewardsRepo.dispatcher)

                timedGriffinSwitches.collect(UHubEventCollector(viewModel, 1))
            }
            3 -> {
                val timedCustomerData =
                    ConvertingFlow(viewModel.sessionStore.store.customer, 1).flowOn(viewModel.sessionStore.dispatcher)

                timedCustomerData.collect(UHubEventCollector(viewModel, 2))
            }
            4 -> {
                val loader = viewModel.contentLoader
                // The session is read on the caller's context, and only the load itself runs on
                // the loader's dispatcher.
                val session = viewModel.sessionManager.currentSession()
                withContext(loader.dispatcher) {
                    with(ContentLoadTask(23, loader, session)) { invoke() }
                }
            }
            5 -> {
                val timedCampusChallengeData = MappedFlow(viewModel.campusRepo.strategy.campusChallenges, 26).flowOn(viewModel.campusRepo.dispatcher)

                timedCampusChallengeData.collect(UHubEventCollector(viewModel, 3))
            }
            6 -> {
                val timedStreakData = MappedFlow(viewModel.streakRepo.strategy.streaks, 25).flowOn(viewModel.streakRepo.dispatcher)

                timedStreakData.collect(UHubEventCollector(viewModel, 4))
            }
            7 -> {
                val timedRankData = MappedFlow(viewModel.rankRepo.strategy.ranks, 24).flowOn(viewModel.rankRepo.dispatcher)

                timedRankData.collect(UHubEventCollector(viewModel, 5))
            }
            8 -> with(viewModel) {
                val stateFlow = uiState
                val response = challengeRepo.fetch(Unit)
                if (response is Success) {
                    val rewardsExtras = response.value
                    // Extras count only when campaigns is non-empty and groupCampaigns is neither
                    // null nor empty.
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
                val isOrdered = stateHolder.state.value.orderedBefore
                // For a user who ordered before, LandingTask is launched in viewModelScope, so
                // this branch returns without waiting for it and syncs nothing.
                if (isOrdered) {
                    viewModelScope.launch {
                        with(LandingTask(1, viewModel)) { invoke() }
                    }
                } else {
                    // A missing campaignId is sent as 0.
                    val campaignId = stateHolder.state.value.campaignId ?: 0L
                    val response = dispatcher.syncRewards(campaignId, false)
                    if (response is Success) {
                        val responseData = response.value
                        stateFlow.update {
                            val title = responseData.title
                            // Null terms become an empty description.
                            val detail = responseData.terms.orEmpty()
                            // Each level of hub, campusChallenge and challenge is copied only if
                            // present. A null at any level stays null, but the terms fields are
                            // still set.
                            it.copy(
                                hub = it.hub
                                    ?.copy(
                                        campusChallenge = it.hub.campusChallenge
                                            ?.copy(
                                                challenge = it.hub.campusChallenge.challenge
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

                    // Only failures other than UnknownError send an EventFactory(25) event to the
                    // view, and an UnknownError stays silent.
                    if (response is Failure &&
                        response.error !is UnknownError
                    ) {
                        ViewEvents.send(viewModel, EventFactory(25))
                    }
                }
            }
            else -> with(viewModel) {
                val stateFlow = uiState
                // Resets globalState and hides the error content before the load starts. The load
                // then runs exactly as in branch 4.
                stateFlow.update {
                    it.copy(
                        globalState = EmptyStateValue.Empty,
                        showErrorContent = false
                    )
                }

                val loader = contentLoader
                val session = sessionManager.currentSession()
                withContext(loader.dispatcher) {
                    with(ContentLoadTask(23, loader, session)) { invoke() }
                }
            }
        }
    }
}
