/*
 * Defers one of thirty small computations behind a single Function0: kind picks the branch, and
 * source is cast to whatever type that branch needs, so nothing runs until invoke. The branches
 * build navigation routes, Koin ParametersHolder instances, a coroutine scope or bound callbacks,
 * read state snapshots, or run side effects and return Unit or true.
 */
package com.bellavia

import com.bellavia.data.network.model.chipotleuhub.IndividualRankingDto
import com.bellavia.data.network.model.chipotleuhub.StreakBottomSheetDto
import com.bellavia.ordering.ui.activity.developer.DeveloperActivity
import com.bellavia.ordering.ui.activity.developer.compose.DeveloperV2Activity
import com.bellavia.ordering.ui.fragment.developer.components.ComponentsFragment
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentFragment
import com.bellavia.ordering.ui.fragment.developer.featureflags.FeatureFlagsFragment
import com.bellavia.ordering.ui.fragment.developer.home.DevHomeFragment
import com.bellavia.ordering.ui.fragment.epop.EpopFragment
import com.bellavia.ordering.ui.fragment.extras.ExtrasFragment
import com.bellavia.ordering.ui.fragment.extras.details.extra.ExtraDetailsFragment
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import com.bellavia.ordering.ui.fragment.extras.termsandconditions.ExtrasTermsAndConditionsFragment
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationFragment
import com.bellavia.ordering.ui.view.DietaryTagsRecyclerView
import com.urbanairship.meteredusage.EventsDatabase_Impl
import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.Job as LaunchedJob
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.CoroutineScope

/**
 * If source does not match the type its kind's branch expects, the failure comes only when invoke
 * runs, as a ClassCastException from the cast.
 */
class DeferredValueProvider(@JvmField val source: Any?, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (this.kind) {
            // Reads the state's current value once, so later state changes do not reach the
            // returned data.
            0 -> ((this.source as CheckoutViewModel4).uiState.value as CheckoutUiState).data
            // The fresh Job has no parent, so this scope is cancelled only through itself and not
            // by any enclosing scope.
            1 -> CoroutineScope((this.source as DispatcherHolder).dispatcher + LaunchedJob())
            2 -> {
                val promoViewModel = this.source as PromoViewModel
                // Reads the challenge state twice, once for each field; when there is no
                // challenge, both title and terms become empty strings.
                CursorUtils.routeOf(
                    TermsAndConditionsDestination(
                        ((promoViewModel.challengeState.flow as StateFlowHolder).value as ChallengeUiState).challenge?.title ?: "",
                        ((promoViewModel.challengeState.flow as StateFlowHolder).value as ChallengeUiState).challenge?.terms ?: ""
                    )
                )
            }
            3 -> {
                val dto = this.source as IndividualRankingDto
                // A missing calendar passes null as the third route argument instead of failing.
                CursorUtils.encodeRoute(
                    RankingDestination(
                        dto.title,
                        dto.description,
                        dto.calendar?.html
                    )
                )
            }
            4 -> {
                val dto = this.source as StreakBottomSheetDto
                CursorUtils.encodeRoute(
                    StreakCardDestination(
                        dto.title,
                        dto.description
                    )
                )
            }
            5 -> (this.source as Iterable<*>).iterator()
            // Returns true whether or not an onClick handler was set; a null handler is simply
            // skipped.
            6 -> {
                (this.source as KeyboardClickableNode).onClick?.invoke()
                true
            }
            // A null job is skipped; otherwise the job is cancelled with no cause.
            7 -> {
                ((this.source as CustomEventBuilder).job as LaunchedJob?)?.cancel(null)
                Unit
            }
            8 -> BoundCallback((this.source as ComponentsFragment).viewModel, 5)
            // The parameters are, in order, itemId, itemType and then the fixed REWARDS source.
            9 -> parametersOf(
                (this.source as HomeRoute).itemId,
                this.source.itemType,
                ReadyToActivateSource.REWARDS
            )
            // Passes SQLite's ":memory:" name, which asks for an in-memory database.
            10 -> (this.source as ExecutorHolder).open(":memory:")
            // True only when the exchange state has at least one item.
            11 ->
                !(this.source as RewardsExchangeState2).items().isEmpty()
            12 -> {
                (this.source as ConsolidatedRewardsExchangeViewModel).handle(ExchangeAction)
                Unit
            }
            13 -> (this.source as TextFieldState).value()
            14 -> ScrollOffsetState2((this.source as IndicationFactory), 0.0F)
            15 -> {
                (this.source as AllergyCallback).listener = null
                Unit
            }
            16 -> {
                (this.source as Dismissible).close()
                Unit
            }
            17 -> BoundCallback((this.source as DevHomeFragment).viewModel, 5)
            18 -> AppToolbar(this.source as DeveloperActivity, 0)
            19 -> {
                (this.source as DeveloperV2Activity).navHostController.popBackStack()
                Unit
            }
            20 -> BoundCallback(this.source as DietaryTagsRecyclerView, 1)
            // Spreads the messages so that each becomes its own parameter; an empty list yields a
            // holder with no parameters.
            21 -> parametersOf(*(this.source as EpopFragment).args.messages.toTypedArray())
            22 -> BoundCallback((this.source as ErrorComponentFragment).viewModel, 5)
            23 -> EventsDao((this.source as EventsDatabase_Impl))
            // Builds a holder with a single parameter, the extra taken from the fragment's
            // arguments.
            24 -> ParametersHolder(
                arrayOf<Any?>(
                    (this.source as ExtraDetailsFragment)
                        .args
                        .extra
                )
                    .toMutableList()
            )
            25 -> {
                OrderActions.handle(
                    (this.source as ExtrasFragment).viewModel
                )
                Unit
            }
            26 -> {
                val fragment = this.source as ExtrasTermsAndConditionsFragment
                // Two parameters, in order: title, then terms.
                ParametersHolder(
                    arrayOf<Any?>(
                        fragment.args.title,
                        fragment.args.terms
                    )
                        .toMutableList()
                )
            }
            // Calls the source function, treats its result as a map and rekeys each entry by its
            // key's name; keys that share a name collapse into one, keeping the last entry in
            // iteration order.
            27 -> ((this.source as () -> Any?).invoke()
                    as Map<*, *>)
                .map { (key, value) -> Pair((key as Named).name, value) }
                .toMap()
            28 -> BoundCallback((this.source as FeatureFlagsFragment).viewModel, 5)
            else -> {
                // Any kind not matched above, including negative values and values over 28, lands
                // here; the parameters are headline, then message.
                val fragment = this.source as FeedbackConfirmationFragment
                ParametersHolder(
                    arrayOf<Any?>(
                        fragment.args.headline,
                        fragment.args.message
                    )
                        .toMutableList()
                )
            }
        }
    }
}
