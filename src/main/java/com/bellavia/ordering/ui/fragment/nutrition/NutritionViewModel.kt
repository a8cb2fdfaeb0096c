package com.bellavia.ordering.ui.fragment.nutrition

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.EmptyItemList
import com.bellavia.FlowOps
import com.bellavia.NamedLink
import com.bellavia.NutritionInitJob
import com.bellavia.NutritionItem
import com.bellavia.NutritionLinkLambda
import com.bellavia.NutritionState
import com.bellavia.NutritionStateObserver
import com.bellavia.StateStore
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Screen model for the nutrition page: a fixed set of ingredient rows plus header and footer
 * fields derived from the state store.
 */
class NutritionViewModel(
    defaultAppContext: AppContext,
    val appContextFlowUseCase: AppContextFlowUseCase
) : BaseViewModel() {
    /**
     * Starts with the default app context, a false flag and EmptyItemList until the init job fills
     * it in.
     */
    val nutritionState = StateStore(NutritionState(defaultAppContext, false, EmptyItemList))

    /**
     * Because this block runs before the properties declared below it, nothing here may read them.
     */
    init {
        // The derived flow is built but its result is not kept
        FlowOps.distinct(FlowOps.mapValues(nutritionState) { it.appContext })
    }

    val headerState = FlowOps.distinct(FlowOps.mapValues(nutritionState) { it.header })
    
    val footerState = FlowOps.distinct(FlowOps.mapValues(nutritionState) { it.footerTitle })

    val veganMessage = StringResourceHolder(
        R.string.nutrition_vegan_message
    )

    /**
     * Each link list holds exactly one entry. The second argument to NutritionLinkLambda, 0 here
     * and 1 for nutritionLinks, picks which link is opened.
     */
    val allergyLinks = listOf(NamedLink(
            "allergyLink",
            NutritionLinkLambda(this, 0)
        ))

    val nutritionLinks = listOf(NamedLink(
            "nutritionLink",
            NutritionLinkLambda(this, 1)
        ))

    /**
     * Each row is built once at construction and never changes. The flags control what the row
     * shows: a vegan ticker or warning, protein, allergens, a header, and a spacer below.
     */
    val softTortillaItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_soft_tortilla),
        subTitle = StringResourceHolder(R.string.nutrition_burrito_taco),
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = true,
        hasAllergens = true,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val crispyCornTortillaItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_soft_crispy_corn_tortilla),
        subTitle = StringResourceHolder(R.string.nutrition_taco),
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val riceItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_cilantro_lime_rice),
        subTitle = StringResourceHolder(R.string.nutrition_white_brown),
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val beansItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_beans),
        subTitle = StringResourceHolder(R.string.nutrition_black_pinto),
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val fajitaVeggiesItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_fajita_veggies),
        subTitle = null,
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    /**
     * Unlike the other rows, the meats row has neither a header nor a spacer below.
     */
    val meatsItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_meats),
        subTitle = StringResourceHolder(R.string.nutrition_all),
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = false,
        hasSpacerBelow = false
    )

    /**
     * Sofritas is the only row with hasVeganWarning set, and one of three rows with hasAllergens
     * set, along with soft tortilla and vinaigrette.
     */
    val sofritasItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_sofritas),
        subTitle = null,
        hasVeganTicker = false,
        hasVeganWarning = true,
        hasProtein = false,
        hasAllergens = true,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val salsaItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_salsa),
        subTitle = StringResourceHolder(R.string.nutrition_all),
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    /**
     * Queso blanco, cheese and sour cream set hasVeganTicker and have no spacer below.
     */
    val quesoBlancoItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_queso_blanco),
        subTitle = null,
        hasVeganTicker = true,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = false
    )

    val cheeseItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_cheese),
        subTitle = null,
        hasVeganTicker = true,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = false
    )

    val sourCreamItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_sour_cream),
        subTitle = null,
        hasVeganTicker = true,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = false
    )

    val guacamoleItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_guacamole),
        subTitle = null,
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val romaineItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_romaine_lettuce),
        subTitle = null,
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val supergreensItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_supergreens_lettuce_blend),
        subTitle = null,
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val chipsItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_chips),
        subTitle = null,
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = false,
        hasHeader = true,
        hasSpacerBelow = true
    )

    val vinaigretteItem = NutritionItem(
        title = StringResourceHolder(R.string.nutrition_vinaigrette),
        subTitle = null,
        hasVeganTicker = false,
        hasVeganWarning = false,
        hasProtein = false,
        hasAllergens = true,
        hasHeader = true,
        hasSpacerBelow = false
    )

    /**
     * This block must stay after every row property. Kotlin runs initialisers in source order, so
     * the job and observer here need to find every row already built.
     */
    init {
        this.viewModelScope.launch(block = NutritionInitJob(this, null))
        
        // The observer is attached only after the init job is launched; both hold a reference to
        // this view model.
        nutritionState.observe(NutritionStateObserver(this, 0))
    }
}
