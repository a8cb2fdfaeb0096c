/*
 * Packs many two-argument lambda bodies into one Function2: the int selector chosen at
 * construction decides which body invoke runs, and the two captured objects are cast to whatever
 * that body needs. All bodies except cases 11 and 20 treat p1 as the Composer and p2 as the boxed
 * changed-flags int, then call composable code. Case 11 is a measure lambda that builds a case-12
 * instance of this same class for subcomposition. Case 20 handles slot values for a
 * RememberManager instead of composing. A wrong pairing of selector and captured objects fails
 * with ClassCastException when invoke runs, not at construction.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.bellavia.data.network.model.chipotleuhub.SemesterStudentRank;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.activity.developer.compose.DeveloperV2Activity;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment;
import com.bellavia.ordering.ui.fragment.pepper.AmeliaPepperFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaDispatcher2 implements Function2 {
    /**
     * Chooses the body in invoke: 0 to 28 have their own cases, and any other value runs the
     * default.
     */
    public final int selector;
    /**
     * The two captured objects; each case casts them to its own types, so they must match the
     * selector.
     */
    public final Object first;
    public final Object second;

    /**
     * The selector comes first here, as in the case-12 instance that case 11 builds.
     */
    public ComposeLambdaDispatcher2(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Here the selector is the fourth argument, and the third int is not stored.
     */
    public ComposeLambdaDispatcher2(Object obj, Object obj2, int i, int i2) {
        this.selector = i2;
        this.first = obj;
        this.second = obj2;
    }

    // Each selector value is the body of a separate composable lambda.
    @Override
    public final Object invoke(Object p1, Object p2) {
        int selector = this.selector;
        // Sentinel returned by rememberedValue when nothing has been stored yet in the current
        // slot.
        Object empty = Composer.Companion.getEmpty();
        boolean fallback = false;
        Object second = this.second;
        Object first = this.first;
        switch (selector) {
            // Rebuilds the dialog callback only when the fragment instance changes, so
            // recompositions otherwise hand TestDialog the same remembered lambda object.
            case 0: {
                ABTestsFragment fragment = (ABTestsFragment) first;
                MutableStateRef state = (MutableStateRef) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int stability = ABTestsFragment.stability;
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping. For example, changed 2 while skipping calls
                // skipToGroupEnd, while changed 0 or 3 always runs the body. The other cases with
                // this test follow the same rule.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    ContentBase value = (ContentBase) state.getValue();
                    boolean instanceChanged = composer.changedInstance(fragment);
                    Object remembered = composer.rememberedValue();
                    // changedInstance compares by identity. When it reports a change, or when the
                    // slot is still empty, a new callback is created and stored for later passes.
                    if (instanceChanged || remembered == empty) {
                        remembered = new ABTestsDialogLambda(fragment, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    fragment.TestDialog(value, (Function2) remembered, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Re-calls Content with the captured state and callback; unlike the other pass-through
            // cases, it sends flags 9 rather than 1 through updateChangedFlags.
            case 1: {
                ContentState contentState = (ContentState) first;
                Function0 function = (Function0) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SharedComposables.Content(contentState, function, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            }
            case 2: {
                ToolbarModel model = (ToolbarModel) first;
                Function1 onBackClick = (Function1) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Both slot contents are created with rememberComposableLambda under their own
                    // fixed keys, and each captures onBackClick; the trailing ints are fixed flag
                    // arguments for SessionContent.
                    ScreenComposables.SessionContent(model, null,
                            ComposableLambdaKt.rememberComposableLambda(1375762369, true, new SessionEventLambda(1, onBackClick), composer, 54),
                            SessionDefaults.DEFAULT_VALUE,
                            ComposableLambdaKt.rememberComposableLambda(914654039, true, new ContentBlockRenderer(0, onBackClick), composer, 54), 0,
                            false, composer, 28032, 226);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Cases 3 to 8, like 13, 14, 16 to 19, 21, 23, 25, 27, 28 and the default, only
            // forward the two captured objects to one composable, passing flags 1 through
            // updateChangedFlags.
            case 3: {
                ScopeState scopeState = (ScopeState) first;
                Function1 function = (Function1) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ScopeKt.Scope(scopeState, function, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                NullableScopeState scopeState = (NullableScopeState) first;
                Function1 function = (Function1) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ScopeKt.NullableScope(scopeState, function, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                Modifier modifier = (Modifier) first;
                ListItemState styledItem = (ListItemState) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ListUtils.ListContent(modifier, styledItem, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier modifier = (Modifier) first;
                MenuItemState menuItem = (MenuItemState) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                MenuComposables.MenuContent(modifier, menuItem, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 7: {
                Modifier modifier = (Modifier) first;
                ArrayList flags = (ArrayList) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ScreenComposables.Toggles(modifier, flags, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                AmeliaPepperFragment fragment = (AmeliaPepperFragment) first;
                Modifier modifier = (Modifier) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int stability = AmeliaPepperFragment.stability;
                fragment.Content(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Reads the details from the state; a null details field throws
            // IllegalArgumentException instead of rendering the error view.
            case 9: {
                Function1 function = (Function1) first;
                MutableStateRef state = (ComposeState) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    RetentionPercentage details = ((DetailsState) state.getValue()).details;
                    if (details == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    DetailsViews.Error(details, null, function, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Observes the view model's points and tier sources as Compose state, then passes
            // both, with the content mode and the fragment, to a SwitchingComposeLambda built with
            // 5 and wrapped by rememberComposableLambda.
            case 10: {
                BagFragment fragment = (BagFragment) first;
                ContentMode contentMode = (ContentMode) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int stability = BagFragment.stability;
                // fallback is always false here, so this is the same skip test as in the other
                // cases.
                if (((changed & 3) != 2 ? true : fallback) || !composer.getSkipping()) {
                    ComposeState pointsState = CursorUtils.observeAsState(fragment.getViewModel().pointsState, composer);
                    ComposeState tierState = CursorUtils.observeAsState(fragment.getViewModel().tierState, composer);
                    ScreenContainer.Content(null,
                            ComposableLambdaKt.rememberComposableLambda(761392370, true,
                                    new SwitchingComposeLambda(contentMode, fragment, pointsState, tierState, 5),
                                    composer, 54),
                            composer, 48, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Unlike the composable cases, p1 is the measure scope host and p2 the constraints:
            // the content is subcomposed, and the result is then measured by the policy.
            case 11: {
                MeasurePolicy policy = (MeasurePolicy) first;
                Function3 content = (Function3) second;
                MeasureScopeHost scope = (MeasureScopeHost) p1;
                ConstraintsValue constraints = (ConstraintsValue) p2;
                // The scope and the packed constraints are bundled together so that case 12 can
                // hand them to the content.
                ConstraintsScope constraintsScope = new ConstraintsScope(scope, constraints.packed);
                // Subcomposes, under the single slot id Unit.INSTANCE, a lambda that is case 12 of
                // this class capturing the content and the constraints scope. It then passes the
                // scope, what subcompose returns and the packed constraints to policy.g.
                return policy.g(scope,
                        scope.subcompose(Unit.INSTANCE,
                                ComposableLambdaKt.composableLambdaInstance(-431986394, true,
                                        new ComposeLambdaDispatcher2(12, content, constraintsScope))),
                        constraints.packed);
            }
            // Runs the content captured by case 11 with the constraints scope and flags 0, unless
            // the skip test holds.
            case 12: {
                Function3 content = (Function3) first;
                ConstraintsScope constraintsScope = (ConstraintsScope) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    content.invoke(constraintsScope, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Modifier modifier = (Modifier) first;
                ClearIconLeading onBackClick = (ClearIconLeading) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                NavigationComposables.BackButton(modifier, onBackClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 14: {
                Modifier modifier = (Modifier) first;
                Badge badge = (Badge) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                MenuComposables.ToolbarContent(modifier, badge, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // The helper is cast to BadgesEmptyState to read its opt-in flag, so any other helper
            // type throws ClassCastException.
            case 15: {
                AddressComponentsHelper helper = (AddressComponentsHelper) first;
                Function0 onOptInToggled = (Function0) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    CoordinateSource.ExtrasToggle(((BadgesEmptyState) helper).isOptedIntoExtras, onOptInToggled,
                            composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Modifier modifier = (Modifier) first;
                List items = (List) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SharedComposables.Items(modifier, items, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 17: {
                Modifier modifier = (Modifier) first;
                SemesterStudentRank semesterStudentRank = (SemesterStudentRank) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SharedComposables.RankContent(modifier, semesterStudentRank, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 18: {
                Spacing feedback = (Spacing) first;
                ChipotleULandingViewModel viewModel = (ChipotleULandingViewModel) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                RankViewsKt.ShowRankView(feedback, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 19: {
                ChipotleURewardsViewModel model = (ChipotleURewardsViewModel) first;
                ChipotleUPointsViewModel viewModel = (ChipotleUPointsViewModel) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ChipotleUComposables.Content(model, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Not a composable: p1 is a slot index and p2 the value found there. ObserverHolder
            // values go straight to manager.g. ReleasableValue and KeyMapDispatchContext values
            // are first written to the aux slot of that index, then handed to manager.e or
            // released. No-op markers and any other value are ignored.
            case 20: {
                RememberManager manager = (RememberManager) first;
                SlotWriter writer = (SlotWriter) second;
                int slot = (Integer) p1;
                if (p2 instanceof ObserverHolder) {
                    manager.g((ObserverHolder) p2);
                } else if (!(p2 instanceof ComposeNoOpValue)) {
                    if (p2 instanceof ReleasableValue) {
                        SlotUtils.writeAux(writer, slot, p2);
                        manager.e((ReleasableValue) p2);
                    } else if (p2 instanceof KeyMapDispatchContext) {
                        SlotUtils.writeAux(writer, slot, p2);
                        ((KeyMapDispatchContext) p2).release();
                    }
                }
                return Unit.INSTANCE;
            }
            case 21: {
                ComposeTarget composeTarget = (ComposeTarget) first;
                ComposeTargetState composeTargetState = (ComposeTargetState) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                composeTarget.Content(composeTargetState, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Calls the content with the captured items and flags 0, unless the skip test holds.
            case 22: {
                Function3 content = (Function3) first;
                ArrayList items = (ArrayList) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    content.invoke(items, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                TextRenderer renderer = (TextRenderer) first;
                TextInput input = (TextInput) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                renderer.Render(input, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Keeps the context menu data in remembered state, which is rebuilt only when the
            // provider changes.
            case 24: {
                ContextMenuDataProvider provider = (ContextMenuDataProvider) first;
                ContextMenuToolbarState toolbarState = (ContextMenuToolbarState) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // changed compares by equality, unlike changedInstance in case 0, so a
                    // different but equal provider reuses the stored state.
                    boolean providerChanged = composer.changed(provider);
                    Object remembered = composer.rememberedValue();
                    if (providerChanged || remembered == empty) {
                        remembered = androidx.compose.runtime.d.e(new ReferenceLambda(0, provider,
                                ContextMenuDataProvider.class, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                11));
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered object is cast to MutableStateRef, and its current value is
                    // passed to Toolbar as the menu data.
                    ContextMenuComposables.Toolbar(toolbarState,
                            (ContextMenuData) ((MutableStateRef) remembered).getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same Toolbar call as case 24, but with data captured directly rather than read from
            // remembered state.
            case 25: {
                ContextMenuToolbarState toolbarState = (ContextMenuToolbarState) first;
                ContextMenuData data = (ContextMenuData) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ContextMenuComposables.Toolbar(toolbarState, data, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Shows the activity toolbar only when the state's inner value is not
            // ToolbarType.NONE.
            case 26: {
                DeveloperV2Activity activity = (DeveloperV2Activity) first;
                MutableStateRef state = (ComposeState) second;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int stability = DeveloperV2Activity.stability;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The state holds another ComposeState whose value is the toolbar type; it is
                    // read twice, once for this test and once for the call.
                    if (((ComposeState) state.getValue()).getValue() != ToolbarType.NONE) {
                        // Distinct replace-group keys for the two branches keep the toolbar's
                        // slots apart from the empty branch when the type switches to or from
                        // NONE.
                        composer.startReplaceGroup(-2021113901);
                        activity.Toolbar((ToolbarType) ((ComposeState) state.getValue()).getValue(), composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        // An empty group is still opened and closed, so the NONE branch keeps a
                        // group of its own.
                        composer.startReplaceGroup(-2021029333);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Forwards a captured toolbar type, where case 26 reads it from state.
            case 27: {
                DeveloperV2Activity activity = (DeveloperV2Activity) first;
                ToolbarType type = (ToolbarType) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int stability = DeveloperV2Activity.stability;
                activity.Toolbar(type, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 28: {
                DeveloperV2Activity activity = (DeveloperV2Activity) first;
                DeveloperScreenState screenState = (DeveloperScreenState) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int stability = DeveloperV2Activity.stability;
                activity.Content(screenState, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Any selector outside 0 to 28 ends here and is forwarded to HandleActionClicks, so it
            // fails only if the captured objects are not a List and a Collection.
            default: {
                List list = (List) first;
                Collection collection = (Collection) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                MenuComposables.HandleActionClicks(list, collection, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
