/*
 * Maps an integer kind, fixed at construction, to one of 29 behaviours behind a single
 * one-argument function. Some branches read a field of a state object, some return a modified copy
 * of that state, and some configure a navigation or semantics receiver and return Unit. Each
 * branch casts p1 to the type it expects, so passing the wrong type throws ClassCastException. A
 * kind outside 0 to 28 returns p1 unchanged.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as Definition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.module.Module
import com.bellavia.RewardsExchangeState as OfferSearchState
import androidx.sqlite.SQLiteStatement as SQLiteStatement2
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import com.bellavia.NavigationBuilder as NavigationScope

/**
 * Because it implements (Any?) -> Any?, one instance can be passed wherever a selector, reducer or
 * builder lambda is expected; its kind never changes after construction.
 */
class ActionDispatcher2(private val kind: Int) : (Any?) -> Any? {

    /**
     * Always produces kind 22, the branch that maps offer types to view types.
     */
    constructor(viewModel: RewardsStoreOnboardingViewModel) : this(22)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 4 are plain selectors reading one property of OfferSearchState, which is
            // an alias of RewardsExchangeState.
            0 -> return (p1 as OfferSearchState).pointsDifference
            1 -> return (p1 as OfferSearchState).selectedRewardsExchangeOffer
            2 -> return (p1 as OfferSearchState).selectedOffer
            3 -> return (p1 as OfferSearchState).pointsNeededText
            4 -> return (p1 as OfferSearchState).canAfford
            5 -> {
                val scope = p1 as NavigationScope
                NavigationHelper.applyDefaults(scope)
                return Unit
            }
            6 -> {
                p1 as OfferSearchState
                // Kind 6 is a reducer: copy keeps every other field and replaces only
                // offersApiError with a visible error built from two string resources.
                return p1.copy(
                    offersApiError = ApiErrorState(
                        bannerTextResource = StringResourceHolder(R.string.error_something_went_wrong),
                        errorContent = StringResourceHolder(R.string.error_rewards_redeem_sparkfly),
                        isVisible = true,
                    )
                )
            }
            // Kinds 7 to 10 are selectors on HistoryState.
            7 -> return (p1 as HistoryState).entries
            8 -> return (p1 as HistoryState).isLoading
            9 -> return (p1 as HistoryState).isRefreshing
            10 -> return (p1 as HistoryState).error
            11 -> {
                val scope = p1 as SemanticsScope
                // Kinds 11 to 13 set fixed accessibility labels; kinds 12 and 13 write the same
                // text.
                scope.contentDescription = "Rewards Extra Card"
                return Unit
            }
            12 -> {
                val scope = p1 as SemanticsScope
                scope.contentDescription = "Rewards Tab Challenge Image"
                return Unit
            }
            13 -> {
                val scope = p1 as SemanticsScope
                scope.contentDescription = "Rewards Tab Challenge Image"
                return Unit
            }
            14 -> {
                val navigationScope = p1 as NavigationScope
                // Kinds 14 and 16 call singleTop before attaching options, with actions 5 and 7;
                // kind 15 attaches action 6 without calling singleTop.
                NavigationHelper.singleTop(navigationScope)
                NavigationHelper.withOptions(navigationScope, NavigationOptionsAction(5))
                return Unit
            }
            15 -> {
                val navigationScope = p1 as NavigationScope
                NavigationHelper.withOptions(navigationScope, NavigationOptionsAction(6))
                return Unit
            }
            16 -> {
                val navigationScope = p1 as NavigationScope
                NavigationHelper.singleTop(navigationScope)
                NavigationHelper.withOptions(navigationScope, NavigationOptionsAction(7))
                return Unit
            }
            17 -> {
                p1 as RewardsOnBoardingState
                // Kinds 17 and 18 return a copy differing only in isLoggedIn, true or false
                // respectively.
                return p1.copy(isLoggedIn = true)
            }
            18 -> {
                p1 as RewardsOnBoardingState
                return p1.copy(isLoggedIn = false)
            }
            19 -> return (p1 as RewardsStoreOnboardingState).isFirstPage
            20 -> return (p1 as RewardsStoreOnboardingState).isLastPage
            21 -> return (p1 as RewardsStoreOnboardingState).progress
            22 -> {
                p1 as RewardsStoreOnboardingState
                // Builds one view type per entry, in the same order, so an empty offersType gives
                // an empty list; an entry that is not a RewardsExchangeOffersType makes the cast
                // throw.
                val sectionIndex = p1.offersType.map { filter ->
                    RewardsExchangeOffersViewType(
                        model = filter as RewardsExchangeOffersType,
                    )
                }
                return sectionIndex

            }

            23 -> return (p1 as RewardsStoreOnboardingState).currentPage
            24 -> {
                val scope = p1 as SemanticsScope
                // Kinds 24 and 25 resolve their description through TextResolver on each call
                // rather than using a fixed string.
                scope.contentDescription = TextResolver.resolve(ChooseAPriceDescription)
                return Unit
            }

            25 -> {
                val scope = p1 as SemanticsScope
                scope.contentDescription =
                    TextResolver.resolve(ChooseWelcomeBonusDescription)
                return Unit
            }

            26 -> {
                // Kind 26 only checks that p1 is an SQLiteStatement: a failed cast throws,
                // otherwise nothing happens.
                p1 as SQLiteStatement2
                return Unit
            }
            27 -> {
                // A new RewardsModuleBody is created on every call and receives p1 without any
                // cast.
                RewardsModuleBody().invoke(p1)
                return Unit
            }
            // The Map cast is unchecked, so the key and value types are not verified at runtime.
            28 -> return ErrorHolder(p1 as Map<String, String>)
        }
        // Reached only by kinds with no branch; returns the argument untouched.
        return p1
    }
}
