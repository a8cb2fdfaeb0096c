package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The pieces of [NutritionViewModel] whose decompiled grab-bag cases stand nowhere: the list rows
 * and the link text read off its state, the chart rows put into the state, and the app context it
 * follows.
 */
object NutritionViewModelParts {
    @Suppress("UNCHECKED_CAST")
    private fun states(source: NutritionViewModel) = source.stateHolder as StateHolder3<CampaignUiState>

    /** The list's rows: each chart item as a row_nutrition row (StateSelectingFlow's last case). */
    @JvmStatic
    fun rows(state: StateFlow<*>): Flow<List<ItemRecordModel>> =
        state.map { (it as CampaignUiState).nutritionItems.map { item -> ItemRecordModel(item as NutritionItem) } }

    /** The nutrition calculator link's text (StateFieldEmitter's case 0). */
    @JvmStatic
    fun title(state: StateFlow<*>): Flow<StringResourceHolder> = state.map { (it as CampaignUiState).title }

    /** The chart's rows, in display order, put into the state (SwitchLambda2's case 3). */
    @JvmStatic
    fun withItems(source: NutritionViewModel): (CampaignUiState) -> CampaignUiState = {
        it.copy(
            nutritionItems = listOf(
                source.softTortillaItem, source.crispyCornTortillaItem, source.cilantroLimeRiceItem,
                source.beansItem, source.fajitaVeggiesItem, source.meatsItem, source.sofritasItem,
                source.salsaItem, source.quesoBlancoItem, source.cheeseItem, source.sourCreamItem,
                source.guacamoleItem, source.romaineItem, source.supergreensItem, source.chipsItem,
                source.vinaigretteItem
            )
        )
    }

    /** Each app context the profile and fulfilment countries give replaces the state's context. */
    @JvmStatic
    fun followAppContext(source: NutritionViewModel): suspend CoroutineScope.() -> Unit = {
        AppContextFlowUseCase(source.router).observe(Unit).collect { appContext ->
            states(source).update { it.copy(appContext = appContext) }
        }
    }
}
