/*
 * Holds up to five captured values and a variant number, and on each call with a Composer and a
 * changed-flags integer casts the values back to the types that variant expects and emits
 * composable UI. Variants 0, 1 and 8 build their content inline: they either skip when Compose
 * reports nothing changed, or emit nodes and cache callbacks in the composer's remembered slots.
 * The other variants pass the stored values on to a single composable function with fixed changed
 * flags, the shape of a restart lambda that re-runs a composable on recomposition. Values are
 * positional, so each constructor call must pass them in the order its variant reads them.
 */
package com.bellavia;

import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.ranges.IntRange;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.bellavia.data.network.model.order.order.Discount;
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment;
import com.bellavia.ordering.ui.fragment.pepper.AmeliaPepperFragment;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

/**
 * Composable lambda shared by several screens; {@code variant} selects which body runs.
 */
public final class ScreenContentLambda2 implements Function2 {
    /**
     * Positional captured values whose types depend on variant; only the casts in invoke check
     * them, so a wrong order shows up as a ClassCastException during composition.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Selects the branch in invoke: 0 to 9 each pick a specific body, and any other value falls to
     * the default branch, which expects a ViewAllOrdersFragment in the first slot.
     */
    public final int variant;

    /**
     * Builds the variant 0 instance; ping, wsInfo, termsOfService and flagState fill the second to
     * fifth slots, which invoke reads as the message text, the personal info and two boolean
     * flags.
     */
    public ScreenContentLambda2(AmeliaPepperFragment ameliaPepperFragment, ComposeState ping, ComposeState wsInfo, ComposeState termsOfService, ComposeState flagState) {
        this.variant = 0;
        this.first = ameliaPepperFragment;
        this.second = ping;
        this.third = wsInfo;
        this.fourth = termsOfService;
        this.fifth = flagState;
    }

    /**
     * Generic constructor; the five values are stored as given under the chosen variant.
     */
    public ScreenContentLambda2(Object first, Object second, Object third, Object fourth, Object fifth, int mask, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Same as the generic constructor, but the call site passes Kotlin function types in the third
     * and fifth slots.
     */
    public ScreenContentLambda2(Object first, Object second, Function third, Object fourth, Function fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Sentinel that rememberedValue returns for a slot never written; comparing against it
        // detects the first composition of this group.
        AlignmentHorizontal empty = Composer.Companion.getEmpty();
        Object fifthValue = this.fifth;
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.variant) {
            case 0:
                AmeliaPepperFragment ameliaPepperFragment = (AmeliaPepperFragment) firstValue;
                ReadableState messageState = (ReadableState) secondValue;
                ReadableState personalInfoState = (ReadableState) thirdValue;
                ReadableState firstFlagState = (ReadableState) fourthValue;
                ReadableState secondFlagState = (ReadableState) fifthValue;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                int defaultCode = AmeliaPepperFragment.DEFAULT_CODE;
                // Bit 0 of changed is passed along, and the low two bits equal to 2 signal that
                // nothing changed, so rendering may be skipped in favor of composer.skipToGroupEnd().
                boolean shouldRender = ((changed & 3) != 2 || !composer.getSkipping());
                if (shouldRender) {
                    AlignmentRatioElement fullSize = ComposeTheme.FULL_SIZE;
                    // Box layout aligned top-left that does not propagate minimum constraints; the
                    // policy may come from a cache instead of being allocated on each call.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(ExtrasColors.TOP_LEFT, false);
                    int hashCode = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = BackButtonComposable.materialize(composer, fullSize);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier errorMessageSupplier = ComposeUiNode.Companion.getConstructor();
                    // Node emission order matters: start a reusable node, create it when inserting
                    // or reuse the existing one, then apply measure policy, composition locals,
                    // key hash, init and modifier before emitting children, and close with
                    // endNode.
                    if (composer.getApplier() != null) {
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(errorMessageSupplier);
                        } else {
                            composer.useNode();
                        }
                        BreakIteratorUtils.update(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        BreakIteratorUtils.update(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        BreakIteratorUtils.updateKeyHash(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        BreakIteratorUtils.initNode(composer, ComposeNodeFactory.INIT_NODE);
                        BreakIteratorUtils.update(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        String message = (String) messageState.getValue();
                        String actionType = ConversationAction.AmeliaConversationAttributes.getActionType();
                        PersonalInfo personalInfo = (PersonalInfo) personalInfoState.getValue();
                        OrderStatusViewModel viewModel = ameliaPepperFragment.getViewModel();
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object joinedCallback = composer.rememberedValue();
                        // The conversationJoined reference is rebuilt only when the view model
                        // instance differs from the one recorded last time or the slot is new, so
                        // the chat screen gets a stable callback across recompositions.
                        if (viewModelChanged || joinedCallback == empty) {
                            joinedCallback = new BoundMethodReference(0, viewModel, OrderStatusViewModel.class, "conversationJoined", "conversationJoined()V", 0, 2);
                            composer.updateRememberedValue(joinedCallback);
                        }
                        KFunction kFunction = (KFunction) joinedCallback;
                        boolean booleanValue = (Boolean) firstFlagState.getValue();
                        boolean booleanValue2 = (Boolean) secondFlagState.getValue();
                        // The view model is read a second time because each changedInstance call
                        // uses its own slot; the cookies callback follows the same caching rule.
                        OrderStatusViewModel viewModel2 = ameliaPepperFragment.getViewModel();
                        boolean viewModel2Changed = composer.changedInstance(viewModel2);
                        Object cookiesCallback = composer.rememberedValue();
                        if (viewModel2Changed || cookiesCallback == empty) {
                            cookiesCallback = new BoundMethodReference(0, viewModel2, OrderStatusViewModel.class, "onCookiesRemoved", "onCookiesRemoved()V", 0, 3);
                            composer.updateRememberedValue(cookiesCallback);
                        }
                        KFunction cookiesRemoved = (KFunction) cookiesCallback;
                        String tag = EnumInspector.tagName(AmeliaChatTag.INSTANCE);
                        Modifier.Companion baseModifier = Modifier.Companion;
                        // The chat screen is tagged with the name derived from AmeliaChatTag so
                        // tests can find it.
                        BreakIteratorUtils.ameliaChatScreen(TestTagKt.testTag(baseModifier, tag), message, actionType, personalInfo, booleanValue, booleanValue2, (Function0) kFunction, (Function0) cookiesRemoved, composer, 384);
                        BoxAlignment closeAlignment = ExtrasColors.CLOSE_BUTTON_ALIGNMENT;
                        // The close button is aligned within the box, sized 44, padded, and drawn
                        // on the button background with the button shape.
                        Modifier closeModifier = TestTagKt.testTag(BackgroundModifiers.background(ListUtils.padding(ComposeTheme.size(BoxScopeImpl.INSTANCE.align(baseModifier, closeAlignment), 44), 0.0f, 0.0f, 10, 0.0f, 11), ColorPalette.BUTTON_BACKGROUND, BackButtonComposable.BUTTON_SHAPE), "Back Left Arrow");
                        ToolbarIcon closeIcon = ToolbarIcon.Close;
                        boolean fragmentChanged = composer.changedInstance(ameliaPepperFragment);
                        Object closeCallback = composer.rememberedValue();
                        // The close callback is keyed on the fragment instance, so a new fragment
                        // gets a fresh callback instead of one bound to the old fragment.
                        if (fragmentChanged || closeCallback == empty) {
                            closeCallback = new FragmentCallbackLambda(ameliaPepperFragment, 1);
                            composer.updateRememberedValue(closeCallback);
                        }
                        BundleArgsKt.iconButton(closeModifier, closeIcon, (Function0) closeCallback, composer, 48, 0);
                        composer.endNode();
                    } else {
                        // invalidApplier throws, so throw null is never reached; it only tells the
                        // compiler that the branch ends here.
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                } else {
                    // Nothing changed and the composer allows skipping, so the group's previous
                    // output is kept as is.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                IntRange listState = (IntRange) firstValue;
                ExtrasHeader extrasHeader = (ExtrasHeader) secondValue;
                Function1 onFirstAction = (Function1) thirdValue;
                ExtrasScreenUiState uiState = (ExtrasScreenUiState) fourthValue;
                Function1 onSecondAction = (Function1) fifthValue;
                Composer composer2 = (Composer) composerArg;
                int changed2 = (Integer) changedArg;
                // Same skip rule as variant 0: low bits equal to 2 with a skipping composer mean
                // the last output is reused.
                if (((changed2 & 3) != 2 || !composer2.getSkipping())) {
                    Modifier listModifier = TestTagKt.testTag(ComposeTheme.FULL_SIZE, EnumInspector.tagName(ExtrasLazyColumn.INSTANCE));
                    // The non-short-circuit | makes every changed call run, so each of the four
                    // inputs records its current value in its slot even when an earlier one has
                    // already changed.
                    boolean inputsChanged = composer2.changed(extrasHeader) | composer2.changed(onFirstAction) | composer2.changed(uiState) | composer2.changed(onSecondAction);
                    Object listContent = composer2.rememberedValue();
                    if (inputsChanged || listContent == empty) {
                        // The list content lambda is rebuilt only when one of those four inputs
                        // changed; listState goes straight to lazyColumn and does not invalidate
                        // the cached builder.
                        listContent = new ExtrasListBuilder(uiState, onSecondAction, onFirstAction, extrasHeader);
                        composer2.updateRememberedValue(listContent);
                    }
                    BindingAdapters2.lazyColumn(listModifier, listState, null, null, null, null, false, null, (Function1) listContent, composer2, 0, 508);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).getClass();
                // Passing 1 sets bit 0 of the callee's changed flags, the force bit that stops it
                // from skipping.
                ViewInsetsUtils.discountRow((Discount) firstValue, (String) secondValue, (Modifier) thirdValue, (Function0) fourthValue, (Function1) fifthValue, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).getClass();
                // 3073 is 2048 + 1024 + 1: the force bit plus two fixed higher bits for this
                // callee's parameters.
                ViewInsetsUtils.linkText((Modifier) firstValue, (String) secondValue, (String) thirdValue, (AppNavigator) fourthValue, (Function1) fifthValue, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).getClass();
                ColorResolver.disclosure((DisclosureStrings) firstValue, (RewardUrls) secondValue, (Function0) thirdValue, (Function0) fourthValue, (Modifier) fifthValue, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).getClass();
                // 49 is 32 + 16 + 1: the force bit plus two fixed bits for this callee's
                // parameters.
                CoroutineLauncher2.extrasScreen((ExtrasScreenUiState) firstValue, (Function1) secondValue, (Function1) thirdValue, (IntRange) fourthValue, (Modifier) fifthValue, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedArg).getClass();
                SuspendFunction2.homeCard((HomeScreenBackground) firstValue, (HomeUiCardState) secondValue, (Function2) thirdValue, (Function1) fourthValue, (Modifier) fifthValue, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) changedArg).getClass();
                ContextDrawableHelper.globalContent((GlobalState) firstValue, (StateOptions) secondValue, (Function0) thirdValue, (Function1) fourthValue, (IntRange) fifthValue, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                Modifier boxModifier = (Modifier) firstValue;
                ComposeState state = (ComposeState) secondValue;
                ComposableContent content = (ComposableContent) thirdValue;
                OverlayContent overlayContent = (OverlayContent) fourthValue;
                Function0 onAction = (Function0) fifthValue;
                Composer composer3 = (Composer) composerArg;
                int changed3 = (Integer) changedArg;
                // Same skip rule as variant 0.
                if (((changed3 & 3) != 2 || !composer3.getSkipping())) {
                    Object stateCallback = composer3.rememberedValue();
                    // The state-update callback is remembered with no key, so it is created once
                    // per slot and keeps the first state object even if later calls carry a
                    // different one.
                    if (stateCallback == empty) {
                        stateCallback = new StateUpdateLambda(state, 8);
                        composer3.updateRememberedValue(stateCallback);
                    }
                    Modifier callbackModifier = LazyFactory.withCallback(boxModifier, (Function1) stateCallback);
                    // Unlike variant 0, this box passes minimum constraints down to its children.
                    MeasurePolicy measurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(ExtrasColors.TOP_LEFT, true);
                    int hashCode2 = composer3.getCompoundKeyHash();
                    ReadOnlyMap localMap2 = composer3.getCurrentCompositionLocalMap();
                    Modifier materialized2 = BackButtonComposable.materialize(composer3, callbackModifier);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier errorMessageSupplier2 = ComposeUiNode.Companion.getConstructor();
                    if (composer3.getApplier() != null) {
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(errorMessageSupplier2);
                        } else {
                            composer3.useNode();
                        }
                        BreakIteratorUtils.update(composer3, measurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
                        BreakIteratorUtils.update(composer3, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        BreakIteratorUtils.updateKeyHash(composer3, hashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        BreakIteratorUtils.initNode(composer3, ComposeNodeFactory.INIT_NODE);
                        BreakIteratorUtils.update(composer3, materialized2, ComposeUiNode.Companion.getSetModifier());
                        // The main content is emitted first and the overlay after it, so the
                        // overlay stacks on top within the box; the content receives changed flags
                        // 0.
                        content.invoke(composer3, Integer.valueOf(0));
                        overlayContent.render(onAction, composer3, 6);
                        composer3.endNode();
                    } else {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                ((Integer) changedArg).getClass();
                ErrorMessageFactory.errorMessage((Modifier) firstValue, (String) secondValue, (String) thirdValue, (Integer) fourthValue, (Function1) fifthValue, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                // Any variant outside 0 to 9 lands here, so the first slot must hold a
                // ViewAllOrdersFragment, whose card renderer gets the remaining four values.
                int defaultCode2 = ViewAllOrdersFragment.DEFAULT_CODE;
                ((ViewAllOrdersFragment) firstValue).renderRecentOrderCard(
                        (Modifier) secondValue,
                        (RecentOrderItem) thirdValue,
                        (Function1) fourthValue,
                        (Function2) fifthValue,
                        (Composer) composerArg,
                        RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
