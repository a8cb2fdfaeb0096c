/*
 * Draws one of many Compose preview bodies, picked by an integer fixed at construction, as a
 * function of a Composer and an integer of changed flags; it returns Unit unless it throws. Every
 * case applies the same guard: when the low two bits of the flags equal 2 while the composer
 * reports skipping, it calls skipToGroupEnd, and otherwise it draws its body. Callbacks handed to
 * composables are stored in the composition with rememberedValue and updateRememberedValue, so
 * recompositions reuse one instance. Cases 6 to 11 first resolve a view model from the current
 * ViewModelStoreOwner and then bind it to a screen.
 */
package com.bellavia;

import org.koin.core.scope.Scope;
import androidx.compose.runtime.Composer;

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.ArraysKt;
import androidx.compose.ui.Modifier;

/**
 * Implements Function2 so an instance can stand where a composable content lambda taking a
 * Composer and flags is expected; the final id is its only state, so one instance always draws the
 * same preview.
 */
public final class PreviewContentLambda implements Function2 {
    // Selects which preview body invoke renders
    public final int id;

    /**
     * Every branch casts p1 to Composer and unboxes p2 as Integer, so other argument types raise
     * ClassCastException and a null p2 raises NullPointerException. Ids 0 to 28 have their own
     * cases, and any other id, negative ones included, falls to default.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Shared by cases 6 to 11; each assigns it from createViewModel just before casting it to
        // the concrete view model type its binder needs.
        BaseViewModel createViewModel;
        switch (this.id) {
            case 0:
                Composer composer2 = (Composer) p1;
                int changed2 = (Integer) p2;
                // Worked example: changed = 2 with getSkipping() true makes both sides false, so
                // the else branch skips to the end of the group and nothing is redrawn. Changed =
                // 0 or 3 makes (changed & 3) differ from 2, so the preview is drawn even while
                // skipping. Changed = 2 with getSkipping() false also draws. Every case below uses
                // this same test.
                if (((changed2 & 3) != 2 || !composer2.getSkipping())) {
                    ListUtils.previewEmpty(composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) p1;
                int changed3 = (Integer) p2;
                if (((changed3 & 3) != 2 || !composer3.getSkipping())) {
                    // Passes the same literal 1250 that cases 3 and 4 give OfferCard, along with 6
                    // and a null final argument.
                    ListUtils.previewList(1250, 6, composer3, null);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) p1;
                int changed4 = (Integer) p2;
                if (((changed4 & 3) != 2 || !composer4.getSkipping())) {
                    // Builds a fixed four-option list; the first option pairs null with "ALL", and
                    // the other three pair a capitalized word with its upper-case form. The list
                    // is not remembered, so it is rebuilt on each drawn composition.
                    List list = ArraysKt.asList(new FilterOption[]{new FilterOption(null, "ALL"), new FilterOption("Food", "FOOD"), new FilterOption("Goods", "GOODS"), new FilterOption("Giving", "GIVING")});
                    // rememberedValue returns the Composer.Companion.getEmpty() sentinel only
                    // while nothing is stored at this position. The first composition therefore
                    // creates FilterChangeLambda(29) and stores it, and every later recomposition
                    // gets that same object back instead of a new callback instance. Later cases
                    // repeat this pattern for their own callbacks.
                    Object objRememberedValue2 = composer4.rememberedValue();
                    if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new FilterChangeLambda(29);
                        composer4.updateRememberedValue(objRememberedValue2);
                    }
                    // The stored object is cast to Function1 here, so whatever is remembered at
                    // this position must implement Function1.
                    ListUtils.FilterChips(390, composer4, null, null, list, (Function1) objRememberedValue2);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) p1;
                int changed5 = (Integer) p2;
                if (((changed5 & 3) != 2 || !composer5.getSkipping())) {
                    // Sample offer built through the full constructor: only "SIDE TORTILLA", 95,
                    // "1" and "Limited availability!" are set. Every other object argument is
                    // null, the boolean is false, and the trailing 63918 and null are passed as
                    // they stand.
                    RewardsExchangeOffers offers = new RewardsExchangeOffers(null, null, null, null, "SIDE TORTILLA", null, 95, null, null, "1", "Limited availability!", null, false, null, null, null, 63918, null);
                    Object objRememberedValue3 = composer5.rememberedValue();
                    if (objRememberedValue3 == Composer.Companion.getEmpty()) {
                        // Caches PreviewActionLambda(11) as OfferCard's Function0, so the card
                        // receives one callback instance across recompositions.
                        objRememberedValue3 = new PreviewActionLambda(11);
                        composer5.updateRememberedValue(objRememberedValue3);
                    }
                    ListUtils.OfferCard(offers, 1250, (Function0) objRememberedValue3, null, composer5, 432);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) p1;
                int changed6 = (Integer) p2;
                if (((changed6 & 3) != 2 || !composer6.getSkipping())) {
                    // Differs from case 3 only in its text, in 2500 instead of 95, in "2" instead
                    // of "1", in a null where case 3 has its note, and in the cached
                    // PreviewActionLambda(12).
                    RewardsExchangeOffers offers2 = new RewardsExchangeOffers(null, null, null, null, "LARGE CHIPS & LARGE QUESO BLANCO", null, 2500, null, null, "2", null, null, false, null, null, null, 63918, null);
                    Object objRememberedValue4 = composer6.rememberedValue();
                    if (objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new PreviewActionLambda(12);
                        composer6.updateRememberedValue(objRememberedValue4);
                    }
                    ListUtils.OfferCard(offers2, 1250, (Function0) objRememberedValue4, null, composer6, 432);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer7 = (Composer) p1;
                int changed7 = (Integer) p2;
                if (((changed7 & 3) != 2 || !composer7.getSkipping())) {
                    BackButtonComposable.BackButton(composer7, 0);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer8 = (Composer) p1;
                int changed8 = (Integer) p2;
                if (((changed8 & 3) != 2 || !composer8.getSkipping())) {
                    // Opens a replace group around the view model lookup and closes it before
                    // binding, so only the lookup's composition calls sit inside it. Cases 7 to 11
                    // use the same group key and the same steps, differing only in the view model
                    // class and the binder.
                    composer8.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.current(composer8);
                    // With no ViewModelStoreOwner in the composition there is nowhere to keep the
                    // view model, so the case fails at once with IllegalStateException rather than
                    // handing null to creationExtras.
                    if (viewModelStoreOwnerCurrent == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras creationExtras = AddressFormatter2.creationExtras(viewModelStoreOwnerCurrent);
                    Scope scopeQualifier2 = ViewModelQualifierProvider.qualifier(composer8);
                    // Creates the view model from the owner's ViewModelStore, the extras built
                    // from the owner, and the scope from ViewModelQualifierProvider, with null for
                    // the two remaining arguments. The bind call below casts the result to
                    // OffersViewModel2, so createViewModel must return that type for this class
                    // argument.
                    createViewModel = ContextDrawableHelper.createViewModel(Reflection.a.b(OffersViewModel2.class), viewModelStoreOwnerCurrent.getViewModelStore(), null, creationExtras, scopeQualifier2, null);
                    composer8.endReplaceGroup();
                    BindingAdapters.bindOffersViewModel((OffersViewModel2) createViewModel, composer8, 0);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer9 = (Composer) p1;
                int changed9 = (Integer) p2;
                if (((changed9 & 3) != 2 || !composer9.getSkipping())) {
                    // Same steps as case 6, but creates a StoreViewModel and binds it with
                    // AddressFormatter2.bindStore.
                    composer9.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwnerCurrent2 = LocalViewModelStoreOwner.current(composer9);
                    if (viewModelStoreOwnerCurrent2 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras creationExtras2 = AddressFormatter2.creationExtras(viewModelStoreOwnerCurrent2);
                    Scope scopeQualifier3 = ViewModelQualifierProvider.qualifier(composer9);
                    createViewModel = ContextDrawableHelper.createViewModel(Reflection.a.b(StoreViewModel.class), viewModelStoreOwnerCurrent2.getViewModelStore(), null, creationExtras2, scopeQualifier3, null);
                    composer9.endReplaceGroup();
                    AddressFormatter2.bindStore((StoreViewModel) createViewModel, composer9, 0);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer10 = (Composer) p1;
                int changed10 = (Integer) p2;
                if (((changed10 & 3) != 2 || !composer10.getSkipping())) {
                    // Same steps as case 6, with DealsViewModel and ViewModelScopes.bindDeals.
                    composer10.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwnerCurrent3 = LocalViewModelStoreOwner.current(composer10);
                    if (viewModelStoreOwnerCurrent3 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras creationExtras3 = AddressFormatter2.creationExtras(viewModelStoreOwnerCurrent3);
                    Scope scopeQualifier4 = ViewModelQualifierProvider.qualifier(composer10);
                    createViewModel = ContextDrawableHelper.createViewModel(Reflection.a.b(DealsViewModel.class), viewModelStoreOwnerCurrent3.getViewModelStore(), null, creationExtras3, scopeQualifier4, null);
                    composer10.endReplaceGroup();
                    ViewModelScopes.bindDeals((DealsViewModel) createViewModel, composer10, 0);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer11 = (Composer) p1;
                int changed11 = (Integer) p2;
                if (((changed11 & 3) != 2 || !composer11.getSkipping())) {
                    // Same steps as case 6, with SettingsViewModel and ChipItem.bindSettings.
                    composer11.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwnerCurrent4 = LocalViewModelStoreOwner.current(composer11);
                    if (viewModelStoreOwnerCurrent4 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras creationExtras4 = AddressFormatter2.creationExtras(viewModelStoreOwnerCurrent4);
                    Scope scopeQualifier5 = ViewModelQualifierProvider.qualifier(composer11);
                    createViewModel = ContextDrawableHelper.createViewModel(Reflection.a.b(SettingsViewModel.class), viewModelStoreOwnerCurrent4.getViewModelStore(), null, creationExtras4, scopeQualifier5, null);
                    composer11.endReplaceGroup();
                    ChipItem.bindSettings((SettingsViewModel) createViewModel, composer11, 0);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer12 = (Composer) p1;
                int changed12 = (Integer) p2;
                if (((changed12 & 3) != 2 || !composer12.getSkipping())) {
                    // Same steps as case 6, with RewardsHistoryViewModel and
                    // AddMethod.bindRewardsHistory.
                    composer12.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwnerCurrent5 = LocalViewModelStoreOwner.current(composer12);
                    if (viewModelStoreOwnerCurrent5 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras creationExtras5 = AddressFormatter2.creationExtras(viewModelStoreOwnerCurrent5);
                    Scope scopeQualifier6 = ViewModelQualifierProvider.qualifier(composer12);
                    createViewModel = ContextDrawableHelper.createViewModel(Reflection.a.b(RewardsHistoryViewModel.class), viewModelStoreOwnerCurrent5.getViewModelStore(), null, creationExtras5, scopeQualifier6, null);
                    composer12.endReplaceGroup();
                    AddMethod.bindRewardsHistory((RewardsHistoryViewModel) createViewModel, composer12, 0);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer13 = (Composer) p1;
                int changed13 = (Integer) p2;
                if (((changed13 & 3) != 2 || !composer13.getSkipping())) {
                    // Same steps as case 6, with ProfileViewModel and
                    // NullableIntUtilsKt.bindProfile.
                    composer13.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwnerCurrent6 = LocalViewModelStoreOwner.current(composer13);
                    if (viewModelStoreOwnerCurrent6 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras creationExtras6 = AddressFormatter2.creationExtras(viewModelStoreOwnerCurrent6);
                    Scope scopeQualifier7 = ViewModelQualifierProvider.qualifier(composer13);
                    createViewModel = ContextDrawableHelper.createViewModel(Reflection.a.b(ProfileViewModel.class), viewModelStoreOwnerCurrent6.getViewModelStore(), null, creationExtras6, scopeQualifier7, null);
                    composer13.endReplaceGroup();
                    NullableIntUtilsKt.bindProfile((ProfileViewModel) createViewModel, composer13, 0);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer14 = (Composer) p1;
                int changed14 = (Integer) p2;
                if (((changed14 & 3) != 2 || !composer14.getSkipping())) {
                    // Caches PreviewActionLambda(13) as the button's Function0; unlike the cases
                    // above, the flags passed on are 6 rather than 0.
                    Object objRememberedValue5 = composer14.rememberedValue();
                    if (objRememberedValue5 == Composer.Companion.getEmpty()) {
                        objRememberedValue5 = new PreviewActionLambda(13);
                        composer14.updateRememberedValue(objRememberedValue5);
                    }
                    Campus.CampusButton((Function0) objRememberedValue5, composer14, 6);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer15 = (Composer) p1;
                int changed15 = (Integer) p2;
                if (((changed15 & 3) != 2 || !composer15.getSkipping())) {
                    // Modifier.Companion is the empty modifier, so the preview adds no modifier of
                    // its own.
                    ContextDrawableHelper.ModifierPreview(Modifier.Companion, composer15, 6);
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer16 = (Composer) p1;
                int changed16 = (Integer) p2;
                if (((changed16 & 3) != 2 || !composer16.getSkipping())) {
                    // Passes null as the first argument; case 17 makes this exact call too.
                    Errors.ErrorsContent(null, composer16, 0);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer17 = (Composer) p1;
                int changed17 = (Integer) p2;
                if (((changed17 & 3) != 2 || !composer17.getSkipping())) {
                    // Supplies BadgeStyle.badgeContent as the fifth argument, after four nulls;
                    // the trailing integers are passed unchanged.
                    FlowUtils.Badge(null, null, null, null, BadgeStyle.badgeContent, composer17, 24576, 15);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer18 = (Composer) p1;
                int changed18 = (Integer) p2;
                if (((changed18 & 3) != 2 || !composer18.getSkipping())) {
                    // Draws a Scaffold whose content comes from BadgeStyle.scaffoldContent, with
                    // null as the first argument.
                    ComposeScaffold.Scaffold(null, BadgeStyle.scaffoldContent, composer18, 48, 1);
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer19 = (Composer) p1;
                int changed19 = (Integer) p2;
                if (((changed19 & 3) != 2 || !composer19.getSkipping())) {
                    Errors.ErrorsContent(null, composer19, 0);
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer20 = (Composer) p1;
                int changed20 = (Integer) p2;
                if (((changed20 & 3) != 2 || !composer20.getSkipping())) {
                    Object objRememberedValue6 = composer20.rememberedValue();
                    if (objRememberedValue6 == Composer.Companion.getEmpty()) {
                        objRememberedValue6 = new PreviewActionLambda(16);
                        composer20.updateRememberedValue(objRememberedValue6);
                    }
                    // Badge card sample: the second argument is true, the number is 0 and the
                    // progress data is null, whereas cases 19 and 20 pass false, 100 and a
                    // MultiStepProgressData. The callback is PreviewActionLambda(16), remembered
                    // as in case 2.
                    Campus.BadgeCard(null, true, "SMOKED BRISKET", null, null, 0, "Wednesday, Feb 26", "Give it a try and earn this badge.", false, null, (Function0) objRememberedValue6, composer20, 14380464, 6, 769);
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer21 = (Composer) p1;
                int changed21 = (Integer) p2;
                if (((changed21 & 3) != 2 || !composer21.getSkipping())) {
                    // MultiStepProgressData(2, 1, "orders received") is built anew on each drawn
                    // composition, and only the callback PreviewActionLambda(15) is remembered.
                    // Compared with case 18, the last integer passed is 257 instead of 769.
                    MultiStepProgressData multiStepProgressData = new MultiStepProgressData(2, 1, "orders received");
                    Object objRememberedValue7 = composer21.rememberedValue();
                    if (objRememberedValue7 == Composer.Companion.getEmpty()) {
                        objRememberedValue7 = new PreviewActionLambda(15);
                        composer21.updateRememberedValue(objRememberedValue7);
                    }
                    Campus.BadgeCard(null, false, "SMOKED BRISKET", null, null, 100, "Wednesday, Feb 26", "Give it a try and earn this badge.", false, multiStepProgressData, (Function0) objRememberedValue7, composer21, 14380464, 6, 257);
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer22 = (Composer) p1;
                int changed22 = (Integer) p2;
                if (((changed22 & 3) != 2 || !composer22.getSkipping())) {
                    MultiStepProgressData multiStepProgressData2 = new MultiStepProgressData(2, 1, "orders received");
                    Object objRememberedValue8 = composer22.rememberedValue();
                    if (objRememberedValue8 == Composer.Companion.getEmpty()) {
                        objRememberedValue8 = new PreviewActionLambda(14);
                        composer22.updateRememberedValue(objRememberedValue8);
                    }
                    // Same as case 19, except that the ninth argument is true, the callback is
                    // PreviewActionLambda(14), and the first and last trailing integers are
                    // 115043760 and 1.
                    Campus.BadgeCard(null, false, "SMOKED BRISKET", null, null, 100, "Wednesday, Feb 26", "Give it a try and earn this badge.", true, multiStepProgressData2, (Function0) objRememberedValue8, composer22, 115043760, 6, 1);
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer23 = (Composer) p1;
                int changed23 = (Integer) p2;
                if (((changed23 & 3) != 2 || !composer23.getSkipping())) {
                    Object objRememberedValue9 = composer23.rememberedValue();
                    if (objRememberedValue9 == Composer.Companion.getEmpty()) {
                        // Remembers PreviewValueLambda(1) as Bind's Function1 and leaves every
                        // other argument null or false; case 22 is identical except that it
                        // remembers PreviewValueLambda(2).
                        objRememberedValue9 = new PreviewValueLambda(1);
                        composer23.updateRememberedValue(objRememberedValue9);
                    }
                    BindingAdapters2.Bind(null, null, null, null, null, null, false, null, (Function1) objRememberedValue9, composer23, 805306368, 511);
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer24 = (Composer) p1;
                int changed24 = (Integer) p2;
                if (((changed24 & 3) != 2 || !composer24.getSkipping())) {
                    Object objRememberedValue10 = composer24.rememberedValue();
                    if (objRememberedValue10 == Composer.Companion.getEmpty()) {
                        objRememberedValue10 = new PreviewValueLambda(2);
                        composer24.updateRememberedValue(objRememberedValue10);
                    }
                    BindingAdapters2.Bind(null, null, null, null, null, null, false, null, (Function1) objRememberedValue10, composer24, 805306368, 511);
                } else {
                    composer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer25 = (Composer) p1;
                int changed25 = (Integer) p2;
                if (((changed25 & 3) != 2 || !composer25.getSkipping())) {
                    // Passes three nulls, the literal 128 and true to CampusPreview.
                    Campus.CampusPreview(null, 128, null, null, true, composer25, 28080);
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer26 = (Composer) p1;
                int changed26 = (Integer) p2;
                if (((changed26 & 3) != 2 || !composer26.getSkipping())) {
                    AddressFormatter2.AddressPreview(composer26, 0);
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer27 = (Composer) p1;
                int changed27 = (Integer) p2;
                if (!((changed27 & 3) != 2 || !composer27.getSkipping())) {
                    composer27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer28 = (Composer) p1;
                int changed28 = (Integer) p2;
                if (!((changed28 & 3) != 2 || !composer28.getSkipping())) {
                    composer28.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer29 = (Composer) p1;
                int changed29 = (Integer) p2;
                if (((changed29 & 3) != 2 || !composer29.getSkipping())) {
                    Object objRememberedValue11 = composer29.rememberedValue();
                    if (objRememberedValue11 == Composer.Companion.getEmpty()) {
                        objRememberedValue11 = new PreviewActionLambda(17);
                        composer29.updateRememberedValue(objRememberedValue11);
                    }
                    // Achievement card sample with fixed strings, including an empty third string,
                    // and the remembered callback PreviewActionLambda(17).
                    ExtrasUtils.AchievementCard(Modifier.Companion, "GREETINGS FROM SAMPLE GRILL", "", "Achieved 05/06/2025", "You made that order a whole moment.", (Function0) objRememberedValue11, composer29, 224694);
                } else {
                    composer29.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer30 = (Composer) p1;
                int changed30 = (Integer) p2;
                if (((changed30 & 3) != 2 || !composer30.getSkipping())) {
                    // Loads the ic_navigation_close drawable through painterResource and draws it
                    // as an IconButton with ColorPalette.Background as the colour argument; the
                    // two nulls and the trailing integers are passed unchanged.
                    IconButtonComposable.IconButton(PainterResources.painterResource(com.bellavia.ordering.R.drawable.ic_navigation_close, 6, composer30), null, null, ColorPalette.Background, composer30, 3128, 4);
                } else {
                    composer30.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Reached for id 29 and for every other id not matched above, so any unmatched id
                // draws this chip item preview.
                Composer composer31 = (Composer) p1;
                int changed31 = (Integer) p2;
                if (((changed31 & 3) != 2 || !composer31.getSkipping())) {
                    Object objRememberedValue12 = composer31.rememberedValue();
                    // The sentinel is read once and used for both remembered slots below.
                    Object empty = Composer.Companion.getEmpty();
                    if (objRememberedValue12 == empty) {
                        objRememberedValue12 = new PreviewValueLambda(3);
                        composer31.updateRememberedValue(objRememberedValue12);
                    }
                    Function1 function1 = (Function1) objRememberedValue12;
                    // Each rememberedValue call reads the next stored slot in order, so this
                    // second read returns PreviewValueLambda(4) and not the first callback.
                    // Swapping these two blocks would give each parameter the other's cached
                    // function on recomposition.
                    Object objRememberedValue13 = composer31.rememberedValue();
                    if (objRememberedValue13 == empty) {
                        objRememberedValue13 = new PreviewValueLambda(4);
                        composer31.updateRememberedValue(objRememberedValue13);
                    }
                    // The first cached function goes in as the fifth argument and the second as
                    // the sixth.
                    ChipItem.ChipItemContent(null, false, false, 0, function1, (Function1) objRememberedValue13, composer31, 224688);
                } else {
                    composer31.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Accepts any int; values outside 0 to 28 all select the default body.
     */
    public PreviewContentLambda(int i) {
        this.id = i;
    }
}
