/*
 * Packs many unrelated one-argument functions into one class, choosing the behavior by the `kind`
 * given at construction. The branches fall into a few groups. Some set a semantics property, some
 * configure a navigation builder with a tagged `ClickAction`, and one builds enter and exit
 * transitions. Others copy rewards screen state or reduce order state with an event. One assembles
 * the rewards screen item list from `OrderState3`, and the rest read single fields. Every branch
 * casts `arg` to the type it expects, so passing the wrong type throws `ClassCastException`.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.semantics.SemanticsProperties
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as Definition
import org.koin.core.definition.Kind as ServiceLifetime
import org.koin.core.module.Module
import org.koin.core.definition.KoinDefinition as DefinitionBinding
import org.koin.dsl.binds
import com.bellavia.KoinQualifiers as Campus
import kotlinx.coroutines.Deferred as DataFetcher2
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset

/**
 * `kind` stays fixed for the life of the object. Kinds 13 and anything unmatched both format a
 * string.
 */
internal class MappingLambdas(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as SemanticsScope
                // Marks the node with `SemanticsValue.DEFAULT` as its progress range; the
                // function's result is `Unit`.
                scope.set(SemanticsProperties.ProgressBarRangeInfo, SemanticsValue.DEFAULT)
                return Unit
            }

            1 -> {
                AuthModuleBody().invoke(arg)
                return Unit
            }

            2 -> {
                // The enter transition slides with a 500 ms tween and adds a fade-in. The exit
                // transition slides on a spring of stiffness 400, uses `MappingLambdas(3)` to
                // negate the offset, and adds a fade-out.
                val tweenSpec = tween<IntOffset>(500)
                val slideOffset = SlideOffsetAdapter(2, OffsetLambdas(21))
                val enter = EnterTransitionSpec(
                    TransitionSpecData(null, SlideSpec(tweenSpec, slideOffset), null, null, null, 125)
                ).plus(Transitions.fadeIn(null, 3))
                val negate = MappingLambdas(3)
                val one = 1L
                // The packed threshold evaluates to `0x100000001`, which is 4294967297.
                return ContentTransforms.combine(
                    enter,
                    Transitions.slideOut(
                        // x = 1 and y = 1 packed into one long
                        spring(stiffness = 400.0f, visibilityThreshold = PackedOffset((one and 0xffffffffL) or (one shl 32))),
                        negate
                    ).plus(Transitions.fadeOut(null, 3))
                )
            }

            // This negates the value, so 40 becomes -40; it serves as the exit slide's offset
            // function.
            3 -> return -(arg as Int)
            4 -> return Unit
            5 -> {
                // Kinds 8, 9, 10, 11, 17 and 20 do the same thing with a different `ClickAction`
                // tag. Kind 28 instead uses `configureTab` for the `MENU` tab.
                NavigationActions.configure(arg as NavigationBuilder, ClickAction(7))
                return Unit
            }

            6 -> {
                val state = arg as ScreenStateHolder
                // This cast throws when `enrollment` is not an `EnrolledState`. Kinds 6 and 7
                // differ only in the integer passed to `RewardsDetails.copy`.
                val enrolled = state.enrollment as EnrolledState
                return ScreenStateHolder.copy(
                    state,
                    false,
                    false,
                    EnrolledState.copy(enrolled, RewardsDetails.copy(enrolled.details, 15359)),
                    false,
                    111
                )
            }

            7 -> {
                val state = arg as ScreenStateHolder
                val enrolled = state.enrollment as EnrolledState
                return ScreenStateHolder.copy(
                    state,
                    false,
                    false,
                    EnrolledState.copy(enrolled, RewardsDetails.copy(enrolled.details, 14335)),
                    false,
                    111
                )
            }

            8 -> {
                NavigationActions.configure(arg as NavigationBuilder, ClickAction(5))
                return Unit
            }

            9 -> {
                NavigationActions.configure(arg as NavigationBuilder, ClickAction(6))
                return Unit
            }

            10 -> {
                NavigationActions.configure(arg as NavigationBuilder, ClickAction(8))
                return Unit
            }

            11 -> {
                NavigationActions.configure(arg as NavigationBuilder, ClickAction(9))
                return Unit
            }

            12 -> {
                // Like kinds 6 and 7, but the enrollment is replaced with null and 95 is passed
                // instead of 111.
                return ScreenStateHolder.copy(
                    arg as ScreenStateHolder,
                    false,
                    false,
                    null,
                    false,
                    95
                )
            }

            13 -> {
                val text = arg as String
                return StringFormatter.format(text)
            }

            14 -> {
                val state = arg as OrderState3
                // Signed-out users and non-members get an empty list with no sections at all.
                if (!state.isLoggedIn || !state.isRewardsMember) {
                    return emptyList<Any>()
                }
                val items = ArrayList<Any>()
                val rewardsResult = state.rewardsResult
                val offersEnabled = state.offersEnabled
                val history = state.history
                val extraOffers = state.extraOffers
                val offers = state.offers
                var placeholderRewards = false
                // The rewards section is added only for a successful, non-empty result.
                // `placeholderRewards` then records that a section was added.
                if (rewardsResult is ApiSuccess<*> && (rewardsResult.value as Collection<*>).isNotEmpty()) {
                    val points = state.points
                    val rewards = (rewardsResult.value as Iterable<Reward>).map {
                        val expirationDate = it.expirationDate
                        // Expiration info is attached only when `expirationDate` is neither null
                        // nor empty. The applied flag comes from checking the reward against the
                        // current order.
                        RewardItem(
                            it.name,
                            it.description,
                            if (!expirationDate.isNullOrEmpty())
                                ExpirationInfo(expirationDate.toUsDate(), it.expirationText)
                            else null,
                            OrderExtensions.isRewardApplied(state.order, it),
                            true,
                            it.id,
                            null,
                            null
                        )
                    }
                    items.add(RewardsSection(points, rewards))
                    placeholderRewards = true
                }
                // Without a rewards section, a `Failure` shows the error section. Every other
                // result, including a successful empty list, shows the empty section.
                if (!placeholderRewards) {
                    if (rewardsResult is Failure) {
                        items.add(RewardsErrorSection)
                    } else {
                        items.add(RewardsEmptySection)
                    }
                }
                if (state.showLeaderboard)
                    items.add(LeaderboardIndex(state.leaderboard))
                // The checks run in order: loading wins over empty, and empty wins over show-all.
                // Only the last branch caps the display.
                if (state.offersLoading)
                    items.add(OffersLoadingSection)
                else if (offers.isEmpty())
                    items.add(OffersEmptySection)
                else if (state.showAllOffers)
                    items.add(OffersSection(offers, extraOffers, false, offersEnabled))
                else {
                    // At most three offers are shown in total, with offers filled first and extras
                    // taking what is left. For example, 2 offers and 4 extras show 2 offers and 1
                    // extra, with `hasMore` true because 6 > 3. With 1 offer and 2 extras,
                    // everything is shown and `hasMore` is false.
                    val hasMore = offers.size + extraOffers.size > 3
                    val shownOffers = if (offers.size > 3)
                        offers.take(3)
                    else offers
                    val shownExtras = if (extraOffers.size > 3 - shownOffers.size)
                        extraOffers.take(3 - shownOffers.size)
                    else extraOffers
                    items.add(OffersSection(shownOffers, shownExtras, hasMore, offersEnabled))
                }
                // For members, this item always sits between the offers and history sections.
                items.add(DefaultSerializer)
                if (state.historyLoading)
                    items.add(HistoryLoadingSection)
                else if (history.isEmpty())
                    items.add(HistoryEmptySection)
                else {
                    // `collapseHistory` is checked first, so it wins even when `showAllHistory` is
                    // also set. With 8 entries, collapsed or default both show 5; only show-all
                    // gives all 8. The boolean is true only in the collapsed case.
                    val pair = if (state.collapseHistory)
                        Pair(history.take(5), true)
                    else if (state.showAllHistory)
                        Pair(history, false)
                    else Pair(history.take(5), false)
                    items.add(
                        HistorySection(
                            pair.first,
                            pair.second as Boolean
                        )
                    )
                }
                // The order is rewards (or its error or empty section), the optional leaderboard,
                // offers, `DefaultSerializer`, then history.
                return items
            }

            15 -> {
                // Returns the state produced by reducing with `RewardsEvent`; kind 18 does the
                // same with `OffersEvent`.
                return OrderStateUpdates.reduce(arg as OrderState3, RewardsEvent)
            }

            16 -> return arg as GlobalState
            17 -> {
                NavigationActions.configure(arg as NavigationBuilder, ClickAction(11))
                return Unit
            }

            18 -> {
                return OrderStateUpdates.reduce(arg as OrderState3, OffersEvent)
            }

            // Kinds 19 through 27 each return a single field of `OrderState3`.
            19 -> return (arg as OrderState3).content
            20 -> {
                NavigationActions.configure(arg as NavigationBuilder, ClickAction(10))
                return Unit
            }

            21 -> return (arg as OrderState3).isLoggedIn
            22 -> return (arg as OrderState3).isRewardsMember
            23 -> return (arg as OrderState3).message
            24 -> return (arg as OrderState3).filter
            25 -> return (arg as OrderState3).selection
            26 -> return (arg as OrderState3).status
            27 -> return (arg as OrderState3).points
            28 -> {
                NavigationActions.configureTab(arg as NavigationBuilder, BottomNavTab.MENU, ClickAction(12))
                return Unit
            }

            else -> {
                // Any kind not listed, including negative values, formats the string just as kind
                // 13 does.
                val text = arg as String
                return StringFormatter.format(text)
            }
        }
    }

    /**
     * `viewModel` is not stored; this constructor only selects kind 14, the rewards list builder.
     */
    constructor(viewModel: OrderViewModel) : this(14)
}
