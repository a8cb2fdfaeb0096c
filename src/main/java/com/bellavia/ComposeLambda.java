/*
 * One Function2 class stands in for many small composable lambdas. Each instance stores a kind
 * code, an int and two object captures, and invoke(composer, changed) uses the kind to choose
 * which composable to call with those captures. The Drawable constructor always sets kind 3 and
 * the ItemContentProvider one always sets 11; the other two take the kind from their last
 * argument. Most branches pass the captured int, OR-ed with 1, through
 * RecomposeScopeImplKt.updateChangedFlags as the changed mask of the call, while a few use it as
 * an index or id argument instead.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.media3.exoplayer.ExoPlayer;

import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryFragment;
import com.bellavia.ordering.ui.fragment.forgotpassword.UpdatePasswordConfirmationFragment;
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    /**
     * Chooses the branch in invoke; any value outside 0..18 falls to the default branch, which
     * draws the spacer of UpdatePasswordConfirmationFragment.
     */
    public final int kind;
    /**
     * Either a changed mask that is OR-ed with 1 before updateChangedFlags or, in kinds 1, 3, 11,
     * 12 and 13, the first argument (an index or id) of the called composable.
     */
    public final int intArg;
    public final Object first;
    public final Object second;

    /**
     * i2 is ignored, and the kind is fixed at 3, so invoke calls DrawableIcon with i, the drawable
     * and the content lambda.
     */
    public ComposeLambda(int i, Drawable drawable, ComposableLambda content, int i2) {
        this.kind = 3;
        this.intArg = i;
        this.first = drawable;
        this.second = content;
    }

    /**
     * i2 is ignored, and i3 becomes the kind.
     */
    public ComposeLambda(Object obj, int i, Object obj2, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.intArg = i;
        this.second = obj2;
    }

    /**
     * Here i becomes intArg and i2 the kind, an argument order unlike the five-argument
     * constructor, so callers must match it exactly.
     */
    public ComposeLambda(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.intArg = i;
    }

    /**
     * Kind fixed at 11: invoke renders item i of the provider, with obj as that item's value.
     */
    public ComposeLambda(int i, ItemContentProvider provider, Object obj) {
        this.kind = 11;
        this.first = provider;
        this.intArg = i;
        this.second = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        switch (this.kind) {
            case 0:
                AccountComposables.AccountContent((AccountState) this.first, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 1:
                ((AchievementHistoryFragment) this.first).BadgeRows(this.intArg, (List) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                AnnotatedString annotatedString = (AnnotatedString) this.first;
                List list = (List) this.second;
                ((Integer) obj2).intValue();
                AnnotatedTextComposables.AnnotatedText(annotatedString, list, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                // Here the captured int is DrawableIcon's first argument, so a fixed changed mask
                // built from 385 is passed instead.
                CoroutineLauncher2.DrawableIcon(this.intArg, (Drawable) this.first, (ComposableLambda) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                ((ComposableLambda) this.first).invoke(this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg) | 1);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                NullableIntUtilsKt.ProvideValue((StateHolder) this.first, (Function2) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                NullableIntUtilsKt.ProvideValues((StateHolder[]) this.first, (Function2) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).getClass();
                // ClickableContent takes the flags and composer first, then the modifier from
                // second and the callback from first, the reverse of the capture order.
                AddressComponentsHelper.ClickableContent(RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), (Composer) obj, (Modifier) this.second, (Function0) this.first);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).getClass();
                AddMethod.OrderHistoryCard((OrderHistoryCardState) this.first, (OrderHistoryCardType) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                FlowUtils.PointsBalanceContent((Modifier) this.first, (PointsBalance) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                ViewInsetsUtils.InsetsContent((Modifier) this.first, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 11:
                ItemContentProvider provider = (ItemContentProvider) this.first;
                Composer composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                // The item is skipped with skipToGroupEnd only when the low two bits of flags
                // equal 2 and the composer is skipping; otherwise it is drawn with a changed mask
                // of 0. Example: flags 6 gives 6 & 3 = 2, so a skipping composer skips, while
                // flags 1 gives 1 and the item is drawn.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    provider.Item(this.intArg, this.second, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).getClass();
                ((IndexedItemProvider) this.first).Item(this.intArg, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).getClass();
                ((LazyListRenderer) this.first).Item(this.intArg, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).getClass();
                ComposeUtils.VideoPlayer((ExoPlayer) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).getClass();
                ContentStateLayout.Content((ContentState) this.first, (Function2) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).getClass();
                TextComposable.StateText((ContentState) this.first, (ComposableLambda) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).getClass();
                BundleArgsKt.DisplayContent((Modifier) this.first, (DisplayModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) obj2).intValue();
                ((ComposeContentHost) this.first).Content(this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                ((UpdatePasswordConfirmationFragment) this.first).Spacer((Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
        }
    }
}
