package com.bellavia.ordering.ui.fragment.foodprint

import androidx.lifecycle.viewModelScope
import kotlin.Pair as BundlePair
import com.bellavia.data.network.model.sustainability.SustainabilityHistory
import com.bellavia.FoodprintLinkSource
import com.bellavia.FoodprintHistoryState
import com.bellavia.FoodprintStateSelectors
import com.bellavia.FoodprintStateUpdate
import com.bellavia.LoadState
import com.bellavia.StateHolder
import com.bellavia.SustainabilityHistoryUseCase
import com.bellavia.ViewModelEventListener
import com.bellavia.Failure
import com.bellavia.ApiSuccess
import androidx.lifecycle.distinctUntilChanged as asState
import androidx.lifecycle.map as derive
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.BaseViewModel
import com.bellavia.FoodprintDescriptionViewType
import com.bellavia.FoodprintValue
import com.bellavia.FoodprintViewType
import com.bellavia.ViewType
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Screen model for the yearly foodprint view; the sustainability history is loaded once, when the
 * model is created.
 */
class FoodprintViewModel(
    private val sustainabilityHistoryUseCase: SustainabilityHistoryUseCase
) : BaseViewModel(), ViewModelEventListener<Any?> {

    /**
     * Starts in LoadState.INITIAL with no data, so every impact value below is derived from an
     * empty state until a load or event fills it.
     */
    private val state = StateHolder(FoodprintHistoryState(
        loadState = LoadState.INITIAL,
        foodprintData = null,
        showLoginDialog = false,
        serverError = null
    ))

    /**
     * Each impact is a separate derived view of the single state holder, so one state update
     * refreshes all eight together.
     */
    val impactA = state.derive(FoodprintStateSelectors.impactA).asState()
    val impactB = state.derive(FoodprintStateSelectors.impactB).asState()
    val impactC = state.derive(FoodprintStateSelectors.impactC).asState()
    val impactD = state.derive(FoodprintStateSelectors.impactD).asState()
    val impactE = state.derive(FoodprintStateSelectors.impactE).asState()
    val impactF = state.derive(FoodprintStateSelectors.impactF).asState()
    val impactG = state.derive(FoodprintStateSelectors.impactG).asState()
    val impactH = state.derive(FoodprintStateSelectors.impactH).asState()

    /**
     * The year is read once, at construction, so a model that stays alive across New Year keeps
     * showing the previous year.
     */
    val yearImpactTitle = StringResourceHolder(
        R.string.foodprint_your_year_impact,
        listOf(Calendar.getInstance().get(Calendar.YEAR))
    )

    val metricsProvidedByText = StringResourceHolder(R.string.foodprint_metrics_provided_by)
    /**
     * The two link sources differ only by the index passed (1 here, 0 for the other link), which
     * selects the link they open.
     */
    val howGoodLinks = listOf(BundlePair("howGoodLink", FoodprintLinkSource(this, 1)))
    val learnMoreText = StringResourceHolder(R.string.foodprint_learn_more_at)
    val realFoodPrintLinks = listOf(BundlePair("realFoodPrint", FoodprintLinkSource(this, 0)))

    /** The history is loaded: the impact list and its texts show. */
    val contentShown = state.derive { it.foodprintData != null }.asState()

    /** The history counts at least one order: the detail metrics show. */
    val hasOrders = impactF.derive { it > 0 }.asState()

    /** "Based on your N orders in YEAR", the loaded history's order count in the current year. */
    val ordersDisclaimer = impactF.derive {
        StringResourceHolder(R.string.foodprint_year_disclaimer, listOf(it, Calendar.getInstance().get(Calendar.YEAR)))
    }.asState()

    /**
     * The list's rows: each loaded impact (row_foodprint), the tapped one followed by its
     * description row.
     */
    val homeCards: Flow<List<ViewType>> = state.asFlow().map { current ->
        listOf(FoodprintStateSelectors.impactA, FoodprintStateSelectors.impactB, FoodprintStateSelectors.impactC,
            FoodprintStateSelectors.impactD, FoodprintStateSelectors.impactE)
            .mapNotNull { it(current) }
            .flatMap { value ->
                if (value.foodprint == current.activeItem?.foodprint) listOf(FoodprintViewType(value), FoodprintDescriptionViewType(value))
                else listOf(FoodprintViewType(value))
            }
    }.distinctUntilChanged()

    /** The screen's title; the fragment tracks the screen view when it is shown. */
    val title: Flow<StringResourceHolder> = flowOf(yearImpactTitle)

    /** The tapped impact, shown at once in the list. */
    val foodprintOptimistic: Flow<FoodprintValue?> = state.asFlow().map { it.activeItem }.distinctUntilChanged()

    /** True once the screen should close. */
    val shouldFinish = MutableStateFlow(false)

    init {
        // The load runs in viewModelScope, so it is cancelled when the model is cleared.
        viewModelScope.launch {
            loadFoodprintImpacts(sustainabilityHistoryUseCase)
        }
    }

    /** The error view's retry (SuspendTaskLambda4 case 1): loads the history again. */
    suspend fun reload() = loadFoodprintImpacts(sustainabilityHistoryUseCase)

    /** Loading first, then the history, or the error of a failed load. */
    private suspend fun loadFoodprintImpacts(useCase: SustainabilityHistoryUseCase) {
        state.update(FoodprintStateSelectors.startLoading)
        when (val result = useCase.execute(Unit)) {
            is ApiSuccess<*> -> state.update(FoodprintStateUpdate(0, result.data as SustainabilityHistory?))
            is Failure -> state.update { it.copy(loadState = LoadState.ERROR, serverError = result.error) }
            else -> {}
        }
    }

    /** A tap on an impact row opens its description; a tap on the open one closes it. */
    fun selectFoodprint(value: FoodprintValue?) {
        state.update { it.copy(activeItem = if (it.activeItem == value) null else value) }
    }

    override fun onResult(eventId: Int, data: Any?) {
        val foodprintData = data as SustainabilityHistory?
    }

    /**
     * Loading is set first and the data is applied after it, so observers see the loading state
     * before the new values replace it.
     */
    override fun onEvent(eventId: Int, data: Any?) {
        val foodprintData = data as SustainabilityHistory?
        state.update(FoodprintStateSelectors.startLoading)
        state.update(FoodprintStateUpdate(0, foodprintData))
    }

    override fun onSelected(data: Any?) {
        val foodprintData = data as SustainabilityHistory?
    }

    override fun onDismiss() {
        // do nothing
    }

}
