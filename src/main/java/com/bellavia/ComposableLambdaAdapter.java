/*
 * Packs the arguments of one of seventeen composable calls (kinds 0 to 15 plus a default) into a
 * single Function2, so the call can be re-run later with a Composer and a changed value. A
 * constructor fixes the kind, four argument slots and a flags int. invoke switches on kind, casts
 * each slot back to the type that callee expects, calls it and returns Unit. All fields are final,
 * so an instance always replays the same call. Which slot a value lands in depends on the
 * constructor used, and invoke must read it from that same slot.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class ComposableLambdaAdapter implements Function2 {
    /**
     * Argument slots read by invoke; which value sits in which slot, and its type, depends on
     * kind.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * For most kinds this gets its lowest bit set and goes through updateChangedFlags as the
     * callee's changed mask; kinds 2 and 11 pass it as a plain argument instead.
     */
    public final int flags;
    /**
     * Selects the switch branch in invoke; any value outside 0 to 15, including negatives, falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Holds the first argument slot despite its name. It is a Modifier for most kinds, but a
     * ScreenState2 for kind 4, a Boolean for kind 9 and the lambda to call for kind 6.
     */
    public final Object modifier;

    /**
     * Kind 2: the stored flags become the first CartScreen argument rather than feeding the
     * changed mask.
     */
    public ComposableLambdaAdapter(int flags, Modifier modifier, CartRepository3 cartRepository3, ChipotleUPointsViewModel chipotleUPointsViewModel, String str, int defaultFlags) {
        this.kind = 2;
        this.flags = flags;
        this.modifier = modifier;
        this.arg1 = cartRepository3;
        this.arg2 = chipotleUPointsViewModel;
        this.arg3 = str;
    }

    public ComposableLambdaAdapter(SpanCountState spanCountState, Modifier modifier, ComposeCallback composeCallback, Duration2 duration2, int flags) {
        this.kind = 13;
        this.arg1 = spanCountState;
        this.modifier = modifier;
        this.arg2 = composeCallback;
        this.arg3 = duration2;
        this.flags = flags;
    }

    /**
     * Kind 11: the menu item goes to arg3 and the callback to arg2, matching the casts in invoke's
     * kind 11 branch.
     */
    public ComposableLambdaAdapter(MealBuilderCoordinatedState mealBuilderCoordinatedState, MenuItem2 menuItem2, int flags, Function1 function1, Modifier modifier, int defaultFlags) {
        this.kind = 11;
        this.arg1 = mealBuilderCoordinatedState;
        this.arg3 = menuItem2;
        this.flags = flags;
        this.arg2 = function1;
        this.modifier = modifier;
    }

    public ComposableLambdaAdapter(ScreenState2 screenState2, ComposableLambda composableContent3, FlowTarget flowTarget, ComposableLambda composableContent32, int flags) {
        this.kind = 4;
        this.modifier = screenState2;
        this.arg1 = composableContent3;
        this.arg2 = flowTarget;
        this.arg3 = composableContent32;
        this.flags = flags;
    }

    public ComposableLambdaAdapter(RewardsExtra rewardsExtra, Function0 function0, Function1 function1, Modifier modifier, int flags) {
        this.kind = 7;
        this.arg1 = rewardsExtra;
        this.arg3 = function0;
        this.arg2 = function1;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Generic form: the arguments fill modifier, arg1, arg2 and arg3 in order, so the caller's
     * kind must agree with what that kind's branch casts each slot to.
     */
    public ComposableLambdaAdapter(Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.modifier = first;
        this.arg1 = second;
        this.arg2 = third;
        this.arg3 = fourth;
        this.flags = flags;
    }

    /**
     * Java picks this overload over the all-Object one when the fourth argument is statically a
     * Function1. Here the third argument goes to arg3 and the function to arg2, the reverse of
     * that form.
     */
    public ComposableLambdaAdapter(Object first, Object second, Object third, Function1 function1, int flags, int kind) {
        this.kind = kind;
        this.modifier = first;
        this.arg1 = second;
        this.arg3 = third;
        this.arg2 = function1;
        this.flags = flags;
    }

    public ComposableLambdaAdapter(String str, Function0 function0, Function0 function02, Modifier modifier, int flags) {
        this.kind = 10;
        this.arg1 = str;
        this.arg2 = function0;
        this.arg3 = function02;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Each branch casts the slots to the callee's parameter types, so a slot holding the wrong
     * type for its kind fails with ClassCastException. Every branch returns Unit.INSTANCE as the
     * Function2 result.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int flags = this.flags;
        Object modifierValue = this.modifier;
        Object thirdArg = this.arg3;
        Object secondArg = this.arg2;
        Object firstArg = this.arg1;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                Function1 function1 = (Function1) secondArg;
                OnCard onCard = (OnCard) thirdArg;
                ((Number) changedArg).intValue();
                // flags | 1 sets the lowest bit before updateChangedFlags, so flags 4 is sent as 5
                // and flags 5 stays 5.
                CardListKt.ProvideLayout((Modifier) modifierValue, (ListState) firstArg, function1, onCard, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                Function0 function0 = (Function0) thirdArg;
                Function0 function02 = (Function0) secondArg;
                ((Number) changedArg).intValue();
                ColorResolver.ShowItemRow((Modifier) modifierValue, (ItemState) firstArg, function02, function0, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ChipotleUPointsViewModel chipotleUPointsViewModel = (ChipotleUPointsViewModel) secondArg;
                String str = (String) thirdArg;
                ((Number) changedArg).intValue();
                // Unlike most branches, flags travels as the first ordinary argument, and the
                // changed mask sent is updateChangedFlags(1).
                CartScreenKt.CartScreen(flags, (Modifier) modifierValue, (CartRepository3) firstArg, chipotleUPointsViewModel, str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                CoreQualifiers.showRewardsContainer((Modifier) modifierValue, (androidx.compose.runtime.e) firstArg, (Function5) secondArg, (ComposableLambda) thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                FlowTarget flowTarget = (FlowTarget) secondArg;
                ComposableLambda composableContent3 = (ComposableLambda) thirdArg;
                ((Number) changedArg).intValue();
                CardListKt.ProvideCards((ScreenState2) modifierValue, (ComposableLambda) firstArg, flowTarget, composableContent3, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                Function1 onTap = (Function1) secondArg;
                Function1 onTap2 = (Function1) thirdArg;
                ((Number) changedArg).intValue();
                CardListKt.ShowCardList((Modifier) modifierValue, (List) firstArg, onTap, onTap2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                // Replays a stored three-argument composable lambda directly. Here the lowest bit
                // is set after updateChangedFlags rather than before it.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((ComposableLambda) modifierValue).invoke(firstArg, secondArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(flags) | 1);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                RewardsExtra rewardsExtra = (RewardsExtra) firstArg;
                Function0 function0 = (Function0) thirdArg;
                Function1 function1 = (Function1) secondArg;
                ((Number) changedArg).intValue();
                NavigationHelper.ShowExtraCard(rewardsExtra, function0, function1, (Modifier) modifierValue, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                HomeUiCardState homeUiCardState = (HomeUiCardState) firstArg;
                Function2 function2 = (Function2) secondArg;
                HomeViewModel homeViewModel = (HomeViewModel) thirdArg;
                ((Number) changedArg).intValue();
                HomeCardsKt.HomeCards((Modifier) modifierValue, homeUiCardState, function2, homeViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ToggleSectionHost toggleSectionHost = (ToggleSectionHost) thirdArg;
                Function1 function1 = (Function1) secondArg;
                ((Number) changedArg).intValue();
                // The modifier slot is cast to Boolean, and firstArg is passed on without any
                // cast.
                ToggleSection.Show((Boolean) modifierValue, firstArg, toggleSectionHost, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                Function0 function03 = (Function0) thirdArg;
                Function0 function04 = (Function0) secondArg;
                ((Number) changedArg).intValue();
                BundleArgsKt.ShowButton((String) firstArg, function04, function03, (Modifier) modifierValue, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                MenuItem2 menuItem2 = (MenuItem2) thirdArg;
                Function1 function1 = (Function1) secondArg;
                ((Number) changedArg).intValue();
                // Same pattern as kind 2: flags becomes SelectionBadge's third argument, and the
                // mask is updateChangedFlags(1).
                SelectionBadgeKt.SelectionBadge((MealBuilderCoordinatedState) firstArg, menuItem2, flags, function1, (Modifier) modifierValue, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                Function0 function0 = (Function0) thirdArg;
                Function1 function1 = (Function1) secondArg;
                ((Number) changedArg).intValue();
                // MealBuilderScreen takes the changed mask and the composer first, then the
                // modifier, the state and the two callbacks.
                ExtrasUtils.MealBuilderScreen(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer, (Modifier) modifierValue, (MealBuilderUIState) firstArg, function0, function1);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                Duration2 duration2 = (Duration2) thirdArg;
                ComposeCallback composeCallback = (ComposeCallback) secondArg;
                ((Number) changedArg).intValue();
                ComposeUtils.ShowSpanCount((SpanCountState) firstArg, (Modifier) modifierValue, composeCallback, duration2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                RedeemPointsState redeemPointsState = (RedeemPointsState) firstArg;
                ((Number) changedArg).intValue();
                OrderExtensions.RewardsDescription((Modifier) modifierValue, redeemPointsState, (Context) thirdArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                Function1 function1 = (Function1) secondArg;
                ((Number) changedArg).intValue();
                MenuTabsKt.RedeemedCard((Modifier) modifierValue, (CartItemExtra) firstArg, (Context) thirdArg, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Catches every kind not listed above. It renders the three-slot layout from two
            // Function3 values and a ComposableLambda.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ComposableLambda composableContent3 = (ComposableLambda) thirdArg;
                Function3 function3 = (Function3) secondArg;
                Function3 function32 = (Function3) firstArg;
                SlotLayoutsKt.ShowTriple((Modifier) modifierValue, function32, function3, composableContent3, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
