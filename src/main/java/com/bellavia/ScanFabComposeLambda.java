/*
 * Composable content for the scan FAB fragment, with one Function2 class serving three bodies
 * chosen by caseIndex. Case 1 collects the fragment's UI state and renders the scaffold with a
 * case-0 lambda as content. Case 0 provides the state's value through a composition local around a
 * case-2 lambda. Case 2, and any other index, draws the forgot-to-scan prompt and either the list
 * content or the FAB scaffold. Each body skips its work when Compose reports nothing changed.
 */
package com.bellavia;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.Lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScanFabComposeLambda implements Function2 {
    /**
     * Selects which body invoke runs; the two-argument constructor always selects 0.
     */
    public final int caseIndex;
    public final UiState3 state;
    public final ScanFabMainFragment fragment;

    public ScanFabComposeLambda(UiState3 state, ScanFabMainFragment fragment) {
        caseIndex = 0;
        this.state = state;
        this.fragment = fragment;
    }

    public ScanFabComposeLambda(ScanFabMainFragment fragment, UiState3 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int b = ((Integer) p2).intValue();
                // When the low two bits of the change mask equal 2 and the composer can skip, the
                // previous output is reused through skipToGroupEnd. Any other value, such as 0 or
                // 3, runs the body.
                if (((b & 0x3) != 2 || !composer.getSkipping())) {
                    UiState3 displayState = this.state;
                    // The nested content is the case-2 lambda with the same fragment and state.
                    // The lambda itself is remembered by Compose under a fixed key.
                    CoroutineLauncher2.provideLocal(ComposeTheme.compositionLocal, displayState.providedValue, ComposableLambdaKt.rememberComposableLambda(-489553352, true, new ScanFabComposeLambda(this.fragment, displayState, 2), composer, 54), composer, 390, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                Composer composer2 = (Composer) p1;
                int b = ((Integer) p2).intValue();
                if (((b & 0x3) != 2 || !composer2.getSkipping())) {
                    ScanFabMainFragment scanFabMainFragment = this.fragment;
                    // collectAsState turns the fragment's UI state into a snapshot value, so this
                    // body recomposes when it emits. Its current value is passed as CartOptions.
                    ComposeScaffold.render((CartOptions) SnapshotStateKt.collectAsState(scanFabMainFragment.getUiState(), null, composer2, 0, 1).getValue(), ComposableLambdaKt.rememberComposableLambda(514751513, true, new ScanFabComposeLambda(this.state, scanFabMainFragment), composer2, 54), composer2, 48, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                Composer composer3 = (Composer) p1;
                int b = ((Integer) p2).intValue();
                if (((b & 0x3) != 2 || !composer3.getSkipping())) {
                    ScanFabMainFragment scanFabMainFragment = this.fragment;
                    // Starts from an empty list until the model's forgotToScanItems emits.
                    MutableStateRef forgotToScanItems = ViewInsetsUtils.collectStateWithInitial(scanFabMainFragment.getViewModel().forgotToScanItems, EmptyList.INSTANCE, composer3);
                    boolean showForgotToScan = ((ScanFabMainFragmentArgs) scanFabMainFragment.viewModelProvider.getValue()).showForgotToScan;
                    UiState3 displayState = this.state;
                    EmptyMarker empty = ComposerEmpty.marker;
                    if (showForgotToScan) {
                        // Each branch opens a replace group with its own key, so the remembered
                        // slots of one branch are never read as the other's after showForgotToScan
                        // or listVisible flips.
                        composer3.startReplaceGroup(1425234122);

                        Boolean showForgetToScan = displayState.listVisible;
                        List itemList = (List) forgotToScanItems.getValue();

                        // Uses the non-short-circuit | so all three changed checks always run.
                        // Each consumes a slot in the composer, and skipping one would shift the
                        // slots read later.
                        boolean toggle1 = composer3.changed(displayState) | composer3.changed(forgotToScanItems) | composer3.changedInstance(scanFabMainFragment);

                        Object value = composer3.rememberedValue();
                        // The callback is rebuilt on first composition, when the slot holds the
                        // empty marker, or when the state, item list or fragment instance changed.
                        // Otherwise the stored one is reused.
                        if (toggle1 || value == empty) {
                            value = new CoroutineTaskLambda(displayState, scanFabMainFragment, forgotToScanItems, null, 9);
                            composer3.updateRememberedValue(value);
                        }
                        Function2 onHighlightChange = (Function2) value;
                        ScanFabListComponents.ForgotToScanPrompt(showForgetToScan, itemList, onHighlightChange, composer3);
                        composer3.endReplaceGroup();
                    } else {
                        // The empty group keeps the group structure balanced when the prompt is
                        // not shown.
                        composer3.startReplaceGroup(1426187434);
                        composer3.endReplaceGroup();
                    }
                    if (displayState.listVisible) {
                        composer3.startReplaceGroup(1426275505);

                        EventFlow scanEvents = scanFabMainFragment.getViewModel().scanEvents;
                        Lifecycle.State lifecycleState = Lifecycle.State.RESUMED;
                        // Starts collecting scan events while the fragment is resumed; the job is
                        // remembered so it is launched once per fragment and event flow.
                        boolean collectorKeysChanged = composer3.changedInstance(scanFabMainFragment) | composer3.changed(scanEvents);
                        Object collectorJob = composer3.rememberedValue();
                        // Launching only when the slot is empty or a key changed keeps
                        // recomposition from starting a second collector for the same fragment and
                        // event flow.
                        if (collectorKeysChanged || collectorJob == empty) {
                            collectorJob = BuildersKt.launch(LifecycleOwners.lifecycleScope(scanFabMainFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiStateLambda(scanFabMainFragment, lifecycleState, scanEvents, null, scanFabMainFragment, 15));
                            composer3.updateRememberedValue(collectorJob);
                        }

                        // The current index starts at 0 until the model's currentIndex emits.
                        MutableStateRef activeOrderListState = ViewInsetsUtils.collectStateWithInitial(scanFabMainFragment.getViewModel().currentIndex, 0, composer3);

                        List forgotToScanItems2 = (List) forgotToScanItems.getValue();

                        int i2 = ((Number) activeOrderListState.getValue()).intValue();

                        ScreenViewModel viewModel = scanFabMainFragment.getViewModel();

                        boolean b2 = composer3.changedInstance(viewModel);

                        Object c = composer3.rememberedValue();

                        if (b2 || c == empty) {
                            // A function reference to the model's handleEvent, remembered per
                            // model instance so ScanFabContent gets the same callback object
                            // across recompositions.
                            HandleEventReference reference = new HandleEventReference(1, viewModel, ScreenViewModel.class, "handleEvent", "handleEvent(Lcom/bellavia/ordering/ui/fragment/scanfab/ScanEvent;)V", 0, 7);
                            composer3.updateRememberedValue(reference);
                            c = reference;
                        }

                        Function1 handleEvent = (Function1) (KFunction) c;

                        boolean b3 = composer3.changedInstance(scanFabMainFragment);

                        Object c2 = composer3.rememberedValue();

                        // Keyed only on the fragment instance, so this callback is rebuilt only
                        // when the fragment changes.
                        if (b3 || c2 == empty) {
                            c2 = new SwitchLambda1(scanFabMainFragment, 28);
                            composer3.updateRememberedValue(c2);
                        }

                        scanFabMainFragment.ScanFabContent(null, forgotToScanItems2, i2, handleEvent, (Function1) c2, composer3, 0);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(1426957350);

                        ScreenViewModel viewModel = scanFabMainFragment.getViewModel();

                        boolean scanFabNavigationState = composer3.changedInstance(viewModel);

                        Object c3 = composer3.rememberedValue();

                        // Same remember pattern as the list branch, but in its own group, so the
                        // FAB scaffold gets a stable handleEvent reference for the current model.
                        if (scanFabNavigationState || c3 == empty) {
                            HandleEventReference reference = new HandleEventReference(1, viewModel, ScreenViewModel.class, "handleEvent", "handleEvent(Lcom/bellavia/ordering/ui/fragment/scanfab/ScanEvent;)V", 0, 8);
                            composer3.updateRememberedValue(reference);
                            c3 = reference;
                        }
                        scanFabMainFragment.FabScaffold(0, composer3, null, (Function1) (KFunction) c3);
                        composer3.endReplaceGroup();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
