/*
 * Packs one composable call into a Function2 so Compose can run it later with a Composer and a
 * change-flag argument. A constructor stores up to three arguments, one int and a kind number.
 * invoke switches on kind, casts the three stored slots to the types that branch expects, and
 * calls the matching composable. Most branches OR 1 into the stored int before passing it through
 * RecomposeScopeImplKt.updateChangedFlags, which marks the call as forced. All fields are final
 * and set once, so one instance can be invoked any number of times with the same result.
 */
package com.bellavia;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType;
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Raw Function2: both arguments arrive as Object and are cast inside invoke, so anything other
 * than a Composer and an Integer fails with ClassCastException there.
 */
public final class ComposableLambdaWrapper
        implements Function2 {

    /**
     * Kind 1: here the int is an ordinary argument for BoolUtils.ItemCard, not a change mask, and
     * case 1 passes it through unchanged.
     */
    public ComposableLambdaWrapper(int changed, Modifier modifier, ItemDisplayState state, ItemActionHandler handler, int flags) {
        this.kind = 1;
        this.changed = changed;
        this.arg0 = modifier;
        this.arg1 = state;
        this.arg2 = handler;
    }

    /**
     * Kind 6: the int becomes the second argument of SectionComposables.Section rather than a
     * change mask.
     */
    public ComposableLambdaWrapper(Modifier modifier, int changed, SectionState state, SectionActions actions, int flags) {
        this.kind = 6;
        this.arg0 = modifier;
        this.changed = changed;
        this.arg1 = state;
        this.arg2 = actions;
    }

    /**
     * Kind 9: the int is stored as a plain value that case 9 passes last to
     * PanelComposables.PanelList, after the computed flags.
     */
    public ComposableLambdaWrapper(Modifier modifier, PanelState state, Function1 onEvent, int flags, int changed) {
        this.kind = 9;
        this.arg0 = modifier;
        this.arg1 = state;
        this.arg2 = onEvent;
        this.changed = changed;
    }

    /**
     * Kind 10: state goes to slot 1 and modifier to slot 0, matching the casts in case 10 even
     * though the parameters arrive in the reverse order.
     */
    public ComposableLambdaWrapper(PanelState state, Modifier modifier, ComposableContent content, int changed) {
        this.kind = 10;
        this.arg1 = state;
        this.arg0 = modifier;
        this.arg2 = content;
        this.changed = changed;
    }

    /**
     * Kind 15: key and item stay untyped Objects and are handed to ListScreens.KeyedItem without
     * any cast; the int is a plain argument.
     */
    public ComposableLambdaWrapper(KeyedItemScope scope, Object key, int changed, Object item, int flags) {
        this.kind = 15;
        this.arg0 = scope;
        this.arg1 = key;
        this.changed = changed;
        this.arg2 = item;
    }

    /**
     * Kind 4: slots hold the theme, the content spec and the content lambda, passed in that order
     * to CommonComposables.ThemedContent.
     */
    public ComposableLambdaWrapper(ThemeSpec theme, ContentSpec spec, ComposableContent content, int changed) {
        this.kind = 4;
        this.arg0 = theme;
        this.arg1 = spec;
        this.arg2 = content;
        this.changed = changed;
    }

    /**
     * Generic form for branches whose slot 0 is a Modifier, such as 8, 13 and 19: first goes to
     * slot 1, second to slot 2. Nothing checks that the kind fits these objects; a mismatch only
     * shows as a ClassCastException when invoke runs.
     */
    public ComposableLambdaWrapper(Object first, Object second, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg0 = modifier;
        this.changed = changed;
    }

    /**
     * Generic form filling slots 0, 1 and 2 in parameter order; any kind may be given, and a kind
     * outside 0 to 23 selects the default branch.
     */
    public ComposableLambdaWrapper(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.arg0 = first;
        this.arg1 = second;
        this.arg2 = third;
        this.changed = changed;
    }

    /**
     * Always returns Unit after rendering. The Integer argument is cast in every branch but its
     * value is read only by case 2; the others build flags from the stored int or from the
     * constant 1.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changed = this.changed;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        // The casts in each branch are the only place a kind is matched against the objects stored
        // for it.
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier) arg0;
                AlertModel model = (AlertModel) arg1;
                AlertActions actions = (AlertActions) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // OR-ing 1 sets the force bit before the update; for example a stored 0 becomes 1,
                // and a stored 4 becomes 5.
                CommonComposables.AlertContent(modifier, model, actions, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) arg0;
                ItemDisplayState state = (ItemDisplayState) arg1;
                ItemActionHandler handler = (ItemActionHandler) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The stored int is a plain argument for this kind, so the flags come from the
                // constant 1 alone.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                BoolUtils.ItemCard(this.changed, modifier, state, handler, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) arg0;
                ItemUiModel item = (ItemUiModel) arg1;
                ItemActionHandler handler = (ItemActionHandler) arg2;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Low two bits equal to 2 mean the caller reports no parameter change; only then,
                // and only while the composer allows skipping, is the body skipped. For example a
                // mask of 6 has low bits 2 and may skip, while 7 has low bits 3 and always runs.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Scroll state starts at offset 0 and is kept by Compose across
                    // recompositions; scrolling is enabled, with no custom fling and no reversed
                    // direction.
                    Modifier scrollModifier = ScrollKt.verticalScroll(modifier, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                    // The first callback is rebuilt only when the handler instance or the stored
                    // int changed, or on first composition when the slot still holds the empty
                    // marker.
                    boolean invalid = composer.changedInstance(handler) | composer.changed(changed);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (invalid || remembered == empty) {
                        remembered = new ItemActionCallback(handler, changed, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 primaryAction = (Function0) remembered;
                    // Each rememberedValue call reads the next slot in order, so this second block
                    // keeps its own cached callback, built with 1 instead of 0, rather than
                    // reusing the first.
                    boolean secondaryInvalid = composer.changedInstance(handler) | composer.changed(changed);
                    Object secondaryRemembered = composer.rememberedValue();
                    if (secondaryInvalid || secondaryRemembered == empty) {
                        secondaryRemembered = new ItemActionCallback(handler, changed, 1);
                        composer.updateRememberedValue(secondaryRemembered);
                    }
                    // Passing 0 as the flags gives ItemRow no change information from this call.
                    BoolUtils.ItemRow(scrollModifier, item, primaryAction, (Function0) secondaryRemembered, composer, 0);
                } else {
                    // Skipping leaves the UI emitted by the previous composition in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ScreenModel model = (ScreenModel) arg0;
                ScreenActions actions = (ScreenActions) arg1;
                ComposableContent content = (ComposableContent) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ScreenComposables.Screen(model, actions, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                ThemeSpec theme = (ThemeSpec) arg0;
                ContentSpec spec = (ContentSpec) arg1;
                ComposableContent content = (ComposableContent) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                CommonComposables.ThemedContent(theme, spec, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                List list = (List) arg0;
                String selected = (String) arg1;
                Function1 onSelect = (Function1) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ListComposables.SelectableList(list, selected, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier modifier = (Modifier) arg0;
                SectionState state = (SectionState) arg1;
                SectionActions actions = (SectionActions) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                SectionComposables.Section(modifier, this.changed, state, actions, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                ComposableContent content = (ComposableContent) arg0;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Slots 1 and 2 go uncast to the content's render method, so their types are
                // whatever render accepts.
                content.render(arg1, arg2, composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            }
            case 8: {
                OptionState state = (OptionState) arg1;
                OptionConfig config = (OptionConfig) arg2;
                Modifier modifier = (Modifier) arg0;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                OptionComposables.OptionRow(state, config, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier modifier = (Modifier) arg0;
                PanelState state = (PanelState) arg1;
                Function1 onEvent = (Function1) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags come from 1 alone and the stored int follows them as the final
                // argument.
                PanelComposables.PanelList(modifier, state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.changed);
                return Unit.INSTANCE;
            }
            case 10: {
                PanelState state = (PanelState) arg1;
                Modifier modifier = (Modifier) arg0;
                ComposableContent content = (ComposableContent) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                PanelComposables.Panel(state, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                BannerModel model = (BannerModel) arg0;
                BannerStyle style = (BannerStyle) arg1;
                Function0 onClick = (Function0) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BannerComposables.Banner(model, style, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Modifier modifier = (Modifier) arg0;
                Function0 onClick = (Function0) arg1;
                ComposableContent content = (ComposableContent) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // ClickableContainer takes flags and composer first, then modifier, content and
                // click action, an order unlike the slot layout.
                ControlComposables.ClickableContainer(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, content, onClick);
                return Unit.INSTANCE;
            }
            case 13: {
                ToggleState state = (ToggleState) arg1;
                Function1 onToggle = (Function1) arg2;
                Modifier modifier = (Modifier) arg0;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ControlComposables.ToggleControl(state, onToggle, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                OptionState state = (OptionState) arg0;
                OptionConfig config = (OptionConfig) arg1;
                Function0 onDismiss = (Function0) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ListScreens.OptionDialog(state, config, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                KeyedItemScope scope = (KeyedItemScope) arg0;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Key and item are read straight from the fields, uncast, with the stored int as
                // an ordinary argument.
                ListScreens.KeyedItem(scope, this.arg1, this.changed, this.arg2, composer, flags);
                return Unit.INSTANCE;
            }
            case 16: {
                ContentProvider provider = (ContentProvider) arg0;
                ComposableContent content = (ComposableContent) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Slot 1 is passed uncast to the provider, together with the content lambda from
                // slot 2.
                provider.provide(arg1, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                String title = (String) arg0;
                String subtitle = (String) arg1;
                String body = (String) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TextComposables.TitledText(title, subtitle, body, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                MenuModel model = (MenuModel) arg0;
                MenuSelection selection = (MenuSelection) arg1;
                Function1 onSelect = (Function1) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MenuComposables.Menu(model, selection, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                TabState state = (TabState) arg1;
                Function1 onSelect = (Function1) arg2;
                Modifier modifier = (Modifier) arg0;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                TabComposables.Tabs(state, onSelect, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                OrderHistoryCardType type = (OrderHistoryCardType) arg0;
                OrderHistoryState state = (OrderHistoryState) arg1;
                Function2 onAction = (Function2) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OrderHistoryComposables.OrderHistoryCards(type, state, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                ScopedContentProvider provider = (ScopedContentProvider) arg0;
                ComposableContent content = (ComposableContent) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Same shape as case 16 but through a ScopedContentProvider in slot 0.
                provider.provide(arg1, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                ConfirmationModel model = (ConfirmationModel) arg0;
                Function0 onConfirm = (Function0) arg1;
                Function0 onDismiss = (Function0) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BoolUtils.ConfirmationDialog(model, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                KeyedContent keyedContent = (KeyedContent) arg0;
                Object[] keys = (Object[]) arg1;
                Function1 content = (Function1) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Slot 1 must hold an Object array of keys, since the cast here fails on any other
                // array type.
                keyedContent.content(keys, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Any kind without its own case, including negatives and values above 23, lands here
            // and expects a ViewAllOrdersFragment in slot 0.
            default: {
                ViewAllOrdersFragment fragment = (ViewAllOrdersFragment) arg0;
                OrderHistoryState state = (OrderHistoryState) arg1;
                Function2 onAction = (Function2) arg2;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = ViewAllOrdersFragment.stable;
                // Unlike the other branches, this one renders through an instance method on the
                // object held in slot 0.
                fragment.ViewAllContent(state, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Either the change mask of the wrapped call or, for kinds 1, 6, 9 and 15, a plain int
     * argument to it.
     */
    public final int changed;
    /**
     * Slot 0 of three untyped slots; which type each holds depends entirely on kind.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the branch in invoke; values 0 to 23 have their own cases and every other value
     * takes the default.
     */
    public final int kind;
}
