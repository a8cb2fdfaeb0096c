/*
 * Supplies the composable bodies of the bag screen as one two-argument function. The variant field
 * picks which body invoke runs with a Composer and its change flags. Variant 0 shows a scaffold
 * whose content is this class again with variant 1, which draws the discount row from the view
 * model's order and discount-message state. Variants 2 and 3 draw the toolbar back arrow and the
 * sign-in link, and any other variant calls the fragment's RewardsContent. Callbacks handed to
 * child composables are kept with remember, so a recomposition reuses them until the fragment or
 * view model instance changes.
 */
package com.bellavia;

import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.bellavia.data.network.model.order.order.Discount;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class BagFragmentContentLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 to 3 pick the explicit cases, and any other value picks the
     * default one.
     */
    public final int variant;

    /**
     * Provides the view model, the click handlers and RewardsContent for every branch.
     */
    public final BagFragment fragment;

    /**
     * Always builds the default branch (variant 4), so the int argument has no effect.
     */
    public BagFragmentContentLambda(final BagFragment fragment, final int ignored) {
        this.variant = 4;
        this.fragment = fragment;
    }

    /**
     * Builds any branch; case 0 uses this constructor with variant 1 to nest the discount content
     * inside the scaffold.
     */
    public BagFragmentContentLambda(final BagFragment bagFragment, final int variant, final byte marker) {
        this.variant = variant;
        this.fragment = bagFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Modifier.Companion modifierCompanion = Modifier.Companion;
        // Composer's empty sentinel, compared with rememberedValue to detect a slot that holds
        // nothing yet on first composition.
        final Object empty = Composer.Companion.getEmpty();
        final BagFragment bagFragment = this.fragment;
        final boolean alwaysFalse = false;
        switch (variant) {
            case 0: {
                final Composer composer = (Composer)o;
                final int changed = (Integer)o2;
                final int stability = BagFragment.stability;
                // Recomposes unless the low two change bits equal 2 and the composer allows
                // skipping; in that case the inputs are unchanged and the whole group is skipped.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The content lambda is remembered under a fixed key, so the same instance
                    // survives recomposition.
                    ComposeScaffold.showScaffold(null, ComposableLambdaKt.rememberComposableLambda(1690737869, true, new BagFragmentContentLambda(bagFragment, 1, (byte)0), composer, 54), composer, 48, 1);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer)o;
                final int changed = (Integer)o2;
                final int stability = BagFragment.stability;
                if ((changed & 3) != 2 || !composer2.getSkipping()) {
                    final MutableStateRef rememberStateHolder = ConfigBootstrapKt.rememberStateHolder(bagFragment.getViewModel().orderState, composer2);
                    final MutableStateRef rememberStateHolder2 = ConfigBootstrapKt.rememberStateHolder(bagFragment.getViewModel().discountMessage, composer2);
                    final OrderState2 orderState2 = (OrderState2)rememberStateHolder.getValue();
                    Order order;
                    Discount discountWithCode;
                    // A missing order state or order leaves discountWithCode null, which produces
                    // an empty group below.
                    if (orderState2 != null && (order = orderState2.order) != null) {
                        discountWithCode = OrderAndUiUtils.getDiscountWithCode(order);
                    }
                    else {
                        discountWithCode = null;
                    }
                    if (discountWithCode == null) {
                        // Each branch opens a replace group with its own key so Compose keeps the
                        // slot data of the different shapes apart, and every start is matched by
                        // an end on the same path.
                        composer2.startReplaceGroup(1690663581);
                        composer2.endReplaceGroup();
                    }
                    else {
                        composer2.startReplaceGroup(1690663582);
                        // A present discount message selects the full row with that text;
                        // otherwise only a discount for which hasDiscount holds gets the compact
                        // row.
                        if ((StringResourceHolder)rememberStateHolder2.getValue() != null) {
                            composer2.startReplaceGroup(25197405);
                            // The state is read a second time here, and a null result throws
                            // IllegalArgumentException instead of rendering.
                            final StringResourceHolder stringResourceHolder = (StringResourceHolder)rememberStateHolder2.getValue();
                            if (stringResourceHolder == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            // The message resource is resolved against the Context taken from the
                            // composition's LocalContext.
                            final String message = stringResourceHolder.getString((Context)composer2.consume(ComposeLocals.LocalContext));
                            final CartViewModel2 viewModel = bagFragment.getViewModel();
                            final boolean e = composer2.changedInstance(viewModel);
                            Object o4 = composer2.rememberedValue();
                            // The remove callback is rebuilt only when the view model instance has
                            // changed or the slot is empty; otherwise the remembered one is
                            // reused.
                            if (e || o4 == empty) {
                                final OrderActionFunction removeReward = new OrderActionFunction(0, viewModel, CartViewModel2.class, "removeRewardFromBag", "removeRewardFromBag()V", 0, 5);
                                composer2.updateRememberedValue(removeReward);
                                o4 = removeReward;
                            }
                            final Function0 onRemove = (Function0)(KFunction)o4;
                            // The bitwise or runs both checks, so each key is compared and
                            // recorded, because the click handler depends on both the fragment and
                            // the discount.
                            final boolean e2 = composer2.changedInstance(bagFragment) | composer2.changedInstance(discountWithCode);
                            Object o5 = composer2.rememberedValue();
                            if (e2 || o5 == empty) {
                                o5 = new NavigateAction2(9, bagFragment, discountWithCode);
                                composer2.updateRememberedValue(o5);
                            }
                            ViewInsetsUtils.showDiscountRow(discountWithCode, message, null, onRemove, (Function1)o5, composer2, 0);
                            composer2.endReplaceGroup();
                        }
                        else {
                            composer2.startReplaceGroup(26910837);
                            if (ContextDrawableHelper.hasDiscount(discountWithCode)) {
                                composer2.startReplaceGroup(26961925);
                                final CartViewModel2 viewModel2 = bagFragment.getViewModel();
                                final boolean e4 = composer2.changedInstance(viewModel2);
                                Object o6 = composer2.rememberedValue();
                                if (e4 || o6 == empty) {
                                    final OrderActionFunction removeReward2 = new OrderActionFunction(0, viewModel2, CartViewModel2.class, "removeRewardFromBag", "removeRewardFromBag()V", 0, 6);
                                    composer2.updateRememberedValue(removeReward2);
                                    o6 = removeReward2;
                                }
                                ViewInsetsUtils.showDiscountRowCompact(discountWithCode, null, (Function0)(KFunction)o6, composer2, 0);
                                composer2.endReplaceGroup();
                            }
                            else {
                                // With no discount to show, an empty group keeps the group
                                // structure the same on every path.
                                composer2.startReplaceGroup(27206019);
                                composer2.endReplaceGroup();
                            }
                            composer2.endReplaceGroup();
                        }
                        composer2.endReplaceGroup();
                    }
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer3 = (Composer)o;
                final int changed = (Integer)o2;
                final int stability = BagFragment.stability;
                // alwaysFalse is false, so this test works the same as the skip check in the other
                // branches.
                if (((changed & 3) != 2 ? true : alwaysFalse) || !composer3.getSkipping()) {
                    // The test tag lets UI tests find the back button.
                    final Modifier testTag = TestTagKt.testTag(modifierCompanion, "Back Left Arrow");
                    final ToolbarIcon back = ToolbarIcon.Back;
                    final boolean e5 = composer3.changedInstance(bagFragment);
                    Object o7 = composer3.rememberedValue();
                    if (e5 || o7 == empty) {
                        // Click handler variant 2 of BagFragmentClickLambda, rebuilt only when the
                        // fragment instance changes.
                        o7 = new BagFragmentClickLambda(bagFragment, 2);
                        composer3.updateRememberedValue(o7);
                    }
                    BundleArgsKt.ToolbarIconButton(testTag, back, (Function0)o7, composer3, 48, 0);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final Composer composer4 = (Composer)o;
                final int changed = (Integer)o2;
                final int stability = BagFragment.stability;
                if ((changed & 3) != 2 || !composer4.getSkipping()) {
                    final Modifier horizontalAlign = ComposeTheme.horizontalAlign(TestTagKt.testTag(modifierCompanion, "Sign In Button"));
                    final String stringResource = ComposeStrings.stringResource(composer4, com.bellavia.ordering.R.string.sign_in);
                    final ButtonStyle hyperlink = ButtonStyle.HYPERLINK;
                    final ButtonSize small = ButtonSize.SMALL;
                    final boolean e6 = composer4.changedInstance(bagFragment);
                    Object o8 = composer4.rememberedValue();
                    if (e6 || o8 == empty) {
                        // Click handler variant 0 of BagFragmentClickLambda, remembered per
                        // fragment instance.
                        o8 = new BagFragmentClickLambda(bagFragment, 0);
                        composer4.updateRememberedValue(o8);
                    }
                    BackButtonComposable.PrimaryButton(stringResource, (Function0)o8, horizontalAlign, hyperlink, small, false, false, null, null, null, null, 0.0f, null, null, null, composer4, 27648, 0, 32736);
                }
                else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer5 = (Composer)o;
                ((Integer)o2).getClass();
                final int stability = BagFragment.stability;
                // Ignores the incoming flags and calls RewardsContent with flags built by
                // updateChangedFlags(1).
                bagFragment.RewardsContent(composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
