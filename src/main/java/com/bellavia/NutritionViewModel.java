/*
 * View model for a nutrition screen. It keeps one state holder seeded with the app context and an
 * empty list, and exposes two views of that state. It also defines fixed link actions and one row
 * per ingredient. uiState is a flow of rows and allergyCallback a LiveData of a title; both derive
 * from the same state flow and skip repeats. After every field is assigned, the constructor
 * launches the followAppContext coroutine and then applies withItems to the state.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.FlowLiveDataConversions;

import kotlinx.coroutines.flow.StateFlow;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;

public final class NutritionViewModel extends BaseViewModel {
    public final CardRepository router;
    public final Flow uiState;
    public final LiveData allergyCallback;
    public final StringResourceHolder veganMessage;
    public final List allergyLinks;
    public final List nutritionLinks;
    public final NutritionItem softTortillaItem;
    public final NutritionItem crispyCornTortillaItem;
    public final NutritionItem cilantroLimeRiceItem;
    public final NutritionItem beansItem;
    public final NutritionItem fajitaVeggiesItem;
    public final NutritionItem meatsItem;
    public final NutritionItem sofritasItem;
    public final NutritionItem salsaItem;
    public final NutritionItem quesoBlancoItem;
    public final NutritionItem cheeseItem;
    public final NutritionItem sourCreamItem;
    public final NutritionItem guacamoleItem;
    public final NutritionItem romaineItem;
    public final NutritionItem supergreensItem;
    public final NutritionItem chipsItem;
    public final NutritionItem vinaigretteItem;
    /**
     * Holds the screen's state; both derived streams read its state flow.
     */
    public final StateHolder3 stateHolder;

    public NutritionViewModel(AppContext appContext, CardRepository findAppContextHolder) {
        // Assigned first, because the derived streams below read its state flow.
        this.stateHolder = new StateHolder3(new CampaignUiState(appContext, EmptyList.INSTANCE));
        this.router = findAppContextHolder;
        StateFlow stateFlowHolder2 = this.stateHolder.getStateFlow();
        // distinctUntilChanged drops an emission equal to the one before it, so collectors only
        // see real changes.
        this.uiState = FlowKt.distinctUntilChanged(NutritionViewModelParts.rows(stateFlowHolder2));
        StateFlow stateFlowHolder22 = this.stateHolder.getStateFlow();
        // Converted to LiveData so views can observe it with a lifecycle; it too skips consecutive
        // equal values.
        this.allergyCallback = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(NutritionViewModelParts.title(stateFlowHolder22)));
        // Each label is a StringResourceHolder of one string resource id; the two nulls and 30 are
        // passed the same way for every label in this class.
        this.veganMessage = new StringResourceHolder(Integer.valueOf(R.string.nutrition_vegan_message), null, null, 30);
        // Each link pairs a name with an OpenUrlAction; index 0 and 1 tell the two actions apart.
        this.allergyLinks = CollectionsKt.listOf(new Pair("allergyLink", new OpenUrlAction(this, 0)));
        this.nutritionLinks = CollectionsKt.listOf(new Pair("nutritionLink", new OpenUrlAction(this, 1)));
        // Each item takes a name, an optional second label, and six flags; single-label rows pass
        // null. Queso blanco, cheese and sour cream are the only rows with the first flag set.
        this.softTortillaItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_soft_tortilla), null, null, 30), new StringResourceHolder(Integer.valueOf(R.string.nutrition_burrito_taco), null, null, 30), false, false, true, true, true, true);
        this.crispyCornTortillaItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_soft_crispy_corn_tortilla), null, null, 30), new StringResourceHolder(Integer.valueOf(R.string.nutrition_taco), null, null, 30), false, false, false, false, true, true);
        this.cilantroLimeRiceItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_cilantro_lime_rice), null, null, 30), new StringResourceHolder(Integer.valueOf(R.string.nutrition_white_brown), null, null, 30), false, false, false, false, true, true);
        this.beansItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_beans), null, null, 30), new StringResourceHolder(Integer.valueOf(R.string.nutrition_black_pinto), null, null, 30), false, false, false, false, true, true);
        this.fajitaVeggiesItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_fajita_veggies), null, null, 30), (StringResourceHolder) null, false, false, false, false, true, true);
        // Meats is the only row with all six flags false.
        this.meatsItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_meats), null, null, 30), new StringResourceHolder(Integer.valueOf(R.string.nutrition_all), null, null, 30), false, false, false, false, false, false);
        // Sofritas is the only row with the second flag set.
        this.sofritasItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_sofritas), null, null, 30), (StringResourceHolder) null, false, true, false, true, true, true);
        this.salsaItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_salsa), null, null, 30), new StringResourceHolder(Integer.valueOf(R.string.nutrition_all), null, null, 30), false, false, false, false, true, true);
        this.quesoBlancoItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_queso_blanco), null, null, 30), (StringResourceHolder) null, true, false, false, false, true, false);
        this.cheeseItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_cheese), null, null, 30), (StringResourceHolder) null, true, false, false, false, true, false);
        this.sourCreamItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_sour_cream), null, null, 30), (StringResourceHolder) null, true, false, false, false, true, false);
        this.guacamoleItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_guacamole), null, null, 30), (StringResourceHolder) null, false, false, false, false, true, true);
        this.romaineItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_romaine_lettuce), null, null, 30), (StringResourceHolder) null, false, false, false, false, true, true);
        this.supergreensItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_supergreens_lettuce_blend), null, null, 30), (StringResourceHolder) null, false, false, false, false, true, true);
        this.chipsItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_chips), null, null, 30), (StringResourceHolder) null, false, false, false, false, true, true);
        this.vinaigretteItem = new NutritionItem(new StringResourceHolder(Integer.valueOf(R.string.nutrition_vinaigrette), null, null, 30), (StringResourceHolder) null, false, false, false, true, true, false);
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; DEFAULT start
        // schedules it at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, NutritionViewModelParts.followAppContext(this));
        // Runs after every item field is assigned, so anything reading them through this sees them
        // set.
        this.stateHolder.update(NutritionViewModelParts.withItems(this));
    }
}
