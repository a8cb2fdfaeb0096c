/*
 * Function2 that Compose calls with a Composer to re-run one of seven composables, chosen by
 * variant. Each dedicated constructor fixes the variant and stores its arguments in the shared
 * first, second and third slots, so a slot's type depends on the variant. The general constructor
 * takes the variant as an argument. invoke casts the slots back and passes the incoming Composer,
 * while the changed argument is unboxed and ignored.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda7 implements Function2 {
    /**
     * Selects the branch in invoke: 0 ActionButton, 1 ClickableCard, 2 OfferItem, 3
     * observeComposeState, 4 ActionMenu, 5 RewardsScreen, and any other value ToolbarIconButton.
     */
    public final int variant;
    public final Object third;
    public final Object first;
    public final Object second;
    /**
     * In variant 0, variant 1 and the default branch this is the flags word and secondInt is an
     * extra argument. In variants 2 to 5 it is a data argument and secondInt is the flags word.
     */
    public final int firstInt;
    public final int secondInt;

    /**
     * Variant 1: third holds the Modifier, first the title and second the navigation callback.
     */
    public ComposeLambda7(int firstInt, int secondInt, Modifier modifier, String title, Function0 navigation) {
        this.variant = 1;
        this.third = modifier;
        this.first = title;
        this.second = navigation;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Variant 5: first holds the Modifier, second the RedeemPointsState and third the option
     * callback.
     */
    public ComposeLambda7(int firstInt, Modifier modifier, RedeemPointsState redeemPointsState, Function1 redeemOption, int secondInt) {
        this.variant = 5;
        this.firstInt = firstInt;
        this.first = modifier;
        this.second = redeemPointsState;
        this.third = redeemOption;
        this.secondInt = secondInt;
    }

    /**
     * Variant 6, served by the default branch: first holds the Modifier, third the ToolbarIcon and
     * second the click callback.
     */
    public ComposeLambda7(Modifier modifier, ToolbarIcon toolbarIcon, Function0 onClick, int firstInt, int secondInt) {
        this.variant = 6;
        this.first = modifier;
        this.third = toolbarIcon;
        this.second = onClick;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Variant 4: second holds the Modifier, first the text and third the actions List.
     */
    public ComposeLambda7(Modifier iconModifier, String text, int firstInt, List actions, int secondInt) {
        this.variant = 4;
        this.second = iconModifier;
        this.first = text;
        this.firstInt = firstInt;
        this.third = actions;
        this.secondInt = secondInt;
    }

    /**
     * The only constructor that builds variants 2 and 3. A variant above 5 built here runs the
     * default branch, which expects a Modifier in first and a ToolbarIcon in third.
     */
    public ComposeLambda7(Object first, int firstInt, Object second, Object third, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.firstInt = firstInt;
        this.second = second;
        this.third = third;
        this.secondInt = secondInt;
    }

    /**
     * Variant 0: first holds the label, second the action and third the Integer icon.
     */
    public ComposeLambda7(String label, Function0 action, Integer icon, int firstInt, int secondInt) {
        this.variant = 0;
        this.first = label;
        this.second = action;
        this.third = icon;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                String str = (String) this.first;
                Function0 function0 = (Function0) this.second;
                Integer num = (Integer) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // firstInt gets its lowest bit set before updateChangedFlags, and secondInt is
                // passed unchanged.
                ContextDrawableHelper.ActionButton(str, function0, num, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) this.third;
                String str2 = (String) this.first;
                Function0 function02 = (Function0) this.second;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Errors.ClickableCard(modifier, str2, function02, composer2, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 2:
                RewardsExchangeOffers rewardsExchangeOffers = (RewardsExchangeOffers) this.first;
                Function0 function03 = (Function0) this.second;
                Modifier modifier2 = (Modifier) this.third;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here firstInt is the offer's int argument and secondInt supplies the flags.
                ListUtils.OfferItem(rewardsExchangeOffers, this.firstInt, function03, modifier2, composer3, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 3:
                StateSource stateSource = (StateSource) this.second;
                ComposableLambda composableContent3 = (ComposableLambda) this.third;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // first is passed on without a cast.
                CursorUtils.observeComposeState(this.first, this.firstInt, stateSource, composableContent3, composer4, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 4:
                Modifier modifier3 = (Modifier) this.second;
                String str3 = (String) this.first;
                List list = (List) this.third;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ActionFactory.ActionMenu(modifier3, str3, this.firstInt, list, composer5, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 5:
                Modifier modifier4 = (Modifier) this.first;
                RedeemPointsState redeemPointsState = (RedeemPointsState) this.second;
                Function1 function1 = (Function1) this.third;
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // firstInt leads the argument list as data, and secondInt | 1 becomes the flags.
                OrderExtensions.RewardsScreen(this.firstInt, modifier4, redeemPointsState, function1, composer6, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            default:
                Modifier modifier5 = (Modifier) this.first;
                ToolbarIcon toolbarIcon = (ToolbarIcon) this.third;
                Function0 function04 = (Function0) this.second;
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BundleArgsKt.ToolbarIconButton(modifier5, toolbarIcon, function04, composer7, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
        }
    }
}
