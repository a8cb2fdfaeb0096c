/*
 * Captures the arguments of one composable call so it can run later as a two-argument function
 * that receives a Composer. invoke switches on kind and casts the stored Objects back to the types
 * that case's target expects. A slot holding the wrong type therefore fails only when invoked,
 * with ClassCastException. The change masks come from the stored changed and changedFlags fields.
 * The three typed constructors fix kind at 3, 4 or 5 and put each argument in the slot its case
 * reads, while the generic constructor serves any kind.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeCallThunk implements Function2 {

    /**
     * Selects the branch in invoke. Values 0 to 5 each pick one target, and any other value, 6
     * included, runs the default branch.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object leftArg;
    public final Object middleArg;
    public final Object rightArg;
    /**
     * Typed as the Function supertype so one field can carry a Function0, Function1, Function2 or
     * ComposableLambda, whichever the chosen case casts it to.
     */
    public final Function callback;
    /**
     * For kinds 0, 1, 2, 5 and the default, changed gets bit 0 set and goes through
     * updateChangedFlags, while changedFlags is passed as is. Kinds 3 and 4 use this pair
     * differently.
     */
    public final int changed;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0:
                TextActionComposables.TextAction(
                        modifier,
                        (String) leftArg,
                        (String) middleArg,
                        (Integer) rightArg,
                        (Function0) callback,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        changedFlags);
                return Unit.INSTANCE;
            case 1:
                FlowUtils.FlowContent(
                        modifier,
                        (Arranger) leftArg,
                        (IntReducer) middleArg,
                        (Function2) rightArg,
                        (Function2) callback,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        changedFlags);
                return Unit.INSTANCE;
            case 2:
                ColorResolver.RewardDisclosure(
                        modifier,
                        (DisclosureStrings) leftArg,
                        (RewardUrls) middleArg,
                        (SizeProvider) rightArg,
                        (ComposableLambda) callback,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        changedFlags);
                return Unit.INSTANCE;
            case 3: {
                // In this case changed and changedFlags go in as ordinary arguments in the middle
                // of the call, between constraints and widthMode, not as the trailing masks.
                LayoutContent layoutContent = (LayoutContent) leftArg;
                Arranger heightMode = (Arranger) middleArg;
                LayoutConstraints constraints = (LayoutConstraints) rightArg;
                ComposableLambda widthMode = (ComposableLambda) callback;
                Composer com2 = (Composer) composerObj;
                // This call always uses a fixed changed bitmask.
                LayoutComposables.LayoutWithDefaults(
                        modifier,
                        layoutContent,
                        heightMode,
                        constraints,
                        changed,
                        changedFlags,
                        widthMode,
                        com2,
                        RecomposeScopeImplKt.updateChangedFlags(1794049));
                return Unit.INSTANCE;
            }
            case 4:
                // The roles are swapped from most cases: changed is the second plain argument, and
                // changedFlags is the one that gets bit 0 set and goes through updateChangedFlags.
                // modifier follows the callback.
                ReadyToActivateNavigator.MealBuilderItem(
                        (MenuItem2) leftArg,
                        changed,
                        (MealBuilderCoordinatedState) middleArg,
                        (MealBuilderUIState) rightArg,
                        (Function1) callback,
                        modifier,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                // The callback goes before rightArg, matching TermsDialogContent's parameter order
                // rather than the order of the fields.
                ObjectParsingUtils.TermsDialogContent(
                        modifier,
                        (String) leftArg,
                        (String) middleArg,
                        (Function0) callback,
                        (Arranger) rightArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        changedFlags);
                return Unit.INSTANCE;
            default:
                // Reached by any kind outside 0 to 5. An unknown kind is not rejected but runs
                // this route content call.
                ComposeRouteContent.Content(
                        modifier,
                        (String) leftArg,
                        (String) middleArg,
                        (String) rightArg,
                        (Function2) callback,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        changedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The two masks come first and kind third. Each later argument is stored in the slot named for
     * its position, whatever the kind.
     */
    public ComposeCallThunk(
            int $changed,
            int $changedFlags,
            int kind,
            Modifier modifier,
            Object leftArg,
            Object middleArg,
            Object rightArg,
            Function callback) {
        this.kind = kind;
        this.modifier = modifier;
        this.leftArg = leftArg;
        this.middleArg = middleArg;
        this.rightArg = rightArg;
        this.callback = callback;
        this.changed = $changed;
        this.changedFlags = $changedFlags;
    }

    // Constructor for case 3; the last argument is not used.
    public ComposeCallThunk(
            Modifier modifier,
            LayoutContent layoutContent,
            Arranger heightMode,
            LayoutConstraints constraints,
            int $changed,
            int $changedFlags,
            ComposableLambda widthMode,
            int unusedFlags) {
        // widthMode is stored in callback, the slot that case 3 casts back to ComposableLambda.
        this.kind = 3;
        this.modifier = modifier;
        this.leftArg = layoutContent;
        this.middleArg = heightMode;
        this.rightArg = constraints;
        this.changed = $changed;
        this.changedFlags = $changedFlags;
        this.callback = widthMode;
    }

    // Constructor for case 5.
    public ComposeCallThunk(
            Modifier modifier,
            String text,
            String buttonText,
            Function0 onClick,
            Arranger preview,
            int $changed,
            int $changedFlags) {
        // preview goes into rightArg and onClick into callback, and case 5 passes them in the
        // reverse order.
        this.kind = 5;
        this.modifier = modifier;
        this.leftArg = text;
        this.middleArg = buttonText;
        this.callback = onClick;
        this.rightArg = preview;
        this.changed = $changed;
        this.changedFlags = $changedFlags;
    }

    // Constructor for case 4.
    public ComposeCallThunk(
            MenuItem2 menuItem,
            int $changed,
            MealBuilderCoordinatedState coordinatedState,
            MealBuilderUIState uiState,
            Function1 onAction,
            Modifier modifier,
            int $changedFlags) {
        // changed is the int right after the menu item, and case 4 later forwards it unchanged.
        this.kind = 4;
        this.leftArg = menuItem;
        this.changed = $changed;
        this.middleArg = coordinatedState;
        this.rightArg = uiState;
        this.callback = onAction;
        this.modifier = modifier;
        this.changedFlags = $changedFlags;
    }

}
