/*
 * Compose content for the meal builder fragment, reading state from the view model's flows. The
 * body variant collects the UI state and close state, remembers a close callback and an action
 * handler, and passes them to UiSupport.mealBuilderContent. The tab variant collects the category
 * tabs, their visibility and the selected index, keeps one TabItemState per tab plus a held
 * selection, and draws a scrollable tab row when tabs exist. Each remembered value is rebuilt only
 * when its input changes or its slot is still empty.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import androidx.compose.ui.Modifier;

/**
 * Composable content of the meal builder screen: variant 0 draws the meal builder body,
 * any other variant draws the category tab row.
 */
public final class MealBuilderComposable implements Function2 {
    public final int variant;
    public final MealBuilderFragment fragment;

    public MealBuilderComposable(MealBuilderFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        EmptySlot empty = EmptySlots.EMPTY;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changedFlags = (Integer) o1;
                    int staticInit = MealBuilderFragment.STATIC_INIT;
                    // Work runs unless the low two changed bits equal 2 and the composer is
                    // skipping; in that case the group is skipped and the previous output kept.
                    if (((changedFlags & 3) != 2 || !composer.getSkipping())) {
                        MealBuilderFragment fragment = this.fragment;
                        // Until the view model flow emits, the screen gets an empty item list with
                        // the mode taken from the navigation arguments.
                        StateValue uiState = FlowStates.collectWithInitial(fragment.getViewModel().uiState,
                                new MealBuilderUiState(EmptyList.INSTANCE, fragment.getNavArgs().mode), composer, 0);
                        CollectedState closeState = FlowStates.collect(fragment.getViewModel().closeState, composer);
                        MealBuilderUiState value = (MealBuilderUiState) uiState.getValue();
                        boolean changed = composer.changed(closeState);
                        Object remembered = composer.rememberedValue();
                        // The close callback is re-created only when closeState changes, so other
                        // recompositions hand the same function object down.
                        if (changed || remembered == empty) {
                            remembered = new StateCaptureLambda(closeState, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 function = (Function0) remembered;
                        MealBuilderViewModel viewModel = fragment.getViewModel();
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object actionHandler = composer.rememberedValue();
                        // The action handler is a reference to the view model's
                        // onMealBuilderAction, rebuilt only when a different view model instance
                        // is seen.
                        if (viewModelChanged || actionHandler == empty) {
                            FunctionRefAdapter reference = new FunctionRefAdapter(1, viewModel, MealBuilderViewModel.class, "onMealBuilderAction",
                                    "onMealBuilderAction(Lcom/bellavia/ordering/ui/fragment/mealbuilder/MealBuilderItemActions;)V",
                                    0, 18);
                            composer.updateRememberedValue(reference);
                            actionHandler = reference;
                        }
                        UiSupport.mealBuilderContent(0, composer, null, value, function, (Function1) (KFunction) actionHandler);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int changedFlags = (Integer) o1;
                    int staticInit = MealBuilderFragment.STATIC_INIT;
                    if (((changedFlags & 3) != 2 || !composer.getSkipping())) {
                        MealBuilderFragment fragment = this.fragment;
                        StateValue tabsState = FlowStates.collect(fragment.getViewModel().categoryTabs, composer);
                        StateValue visibleState = FlowStates.collect(fragment.getViewModel().tabsVisible, composer);
                        Pair value = (Pair) tabsState.getValue();
                        List tabs;
                        if (value != null) {
                            // The tab list comes from value.b; a null pair or a null list falls
                            // back to an empty list.
                            tabs = (List) value.b;
                        } else {
                            tabs = null;
                        }
                        List list = tabs == null ? EmptyList.INSTANCE : tabs;
                        // Nothing is drawn unless tabsVisible currently holds true, and this
                        // return happens before any tab state is remembered.
                        if (!BooleanUtils.isTrue((Boolean) visibleState.getValue())) {
                            return Unit.INSTANCE;
                        }
                        boolean changed = composer.changed(list);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // One TabItemState(0) is created per tab, so 3 tabs give 3 states; the
                            // whole list is replaced whenever the tab list changes, which drops
                            // the earlier per-tab state.
                            SnapshotStateList newStates = new SnapshotStateList<>();
                            remembered = newStates;
                            int size = list.size();
                            for (int index = 0; index < size; index++) {
                                newStates.add(new TabItemState(0));
                            }
                            composer.updateRememberedValue(remembered);
                        }
                        SnapshotStateList tabStates = (SnapshotStateList) remembered;
                        // The selected index starts at 0 until the flow emits.
                        StateValue selectedTabState = FlowStates.collectWithInitial(fragment.getViewModel().selectedTab, 0, composer, 48);
                        boolean selectedChanged = composer.changed(((Number) selectedTabState.getValue()).intValue());
                        Object rememberedSelection = composer.rememberedValue();
                        // The held selection is rebuilt whenever the collected index changes, so a
                        // new index from the view model replaces whatever is held.
                        if (selectedChanged || rememberedSelection == empty) {
                            rememberedSelection = androidx.compose.runtime.d.g(((Number) selectedTabState.getValue()).intValue());
                            composer.updateRememberedValue(rememberedSelection);
                        }
                        IntStateHolder selectedTab = (IntStateHolder) rememberedSelection;
                        // The two branches use distinct replace-group keys, so switching between
                        // an empty and a non-empty list swaps the group instead of reusing its
                        // slots.
                        if (!list.isEmpty()) {
                            composer.startReplaceGroup(-2041634606);
                            // The row is 40 high, fills the width on the BACKGROUND color and
                            // starts at the held index; the first composable lambda captures the
                            // tab states and selection, and the second captures the tab list,
                            // selection, fragment and tab states.
                            TabRows.scrollableTabRow(selectedTab.getIntValue(), SizeModifiers.fillMaxWidth(SizeModifiers.height(Modifier.Companion, 40), 1.0F), ColorValues.BACKGROUND, 0L, 0,
                                    ComposableLambdaKt.rememberComposableLambda(-1044617272, true, new BiCaptureLambda(21, tabStates, selectedTab), composer, 54), null,
                                    ComposableLambdaKt.rememberComposableLambda(-1114105400, true, new QuadCaptureLambda(list, selectedTab, fragment, tabStates, 17), composer, 54),
                                    composer, 12804528);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2038814474);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
