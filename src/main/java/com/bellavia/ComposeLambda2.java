/*
 * A two-argument Compose lambda whose body depends on variant. Variants 0 to 5 each call one
 * composable with the captured first, second and flag values and the Composer passed as the first
 * argument. Any other variant, which the three-argument constructor sets, draws the scan link
 * button. The first and second fields are cast to whatever the chosen branch expects, so variant
 * must match the types the object was built with.
 */
package com.bellavia;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.data.network.model.leaderboards.Milestone;
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    /**
     * Holds a Modifier, offers data, a state model or an item, depending on variant. It is cast,
     * not checked, so a wrong pairing throws ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ComposeLambda2(Modifier modifier, Object second, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.first = modifier;
        this.second = second;
        this.flag = flag;
    }

    public ComposeLambda2(Object first, boolean flag, Object second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Fixes variant to 6, which no case lists, so invoke takes the default branch and needs first
     * to be a Function1 and second a ScanFabMainFragment.
     */
    public ComposeLambda2(boolean flag, Function1 function1, ScanFabMainFragment scanFabMainFragment) {
        this.variant = 6;
        this.flag = flag;
        this.first = function1;
        this.second = scanFabMainFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch treats obj as the Composer and returns Unit; only the default branch reads
        // obj2, as the Int changed mask.
        switch (this.variant) {
            case 0:
                Analytics.offersList((RewardsExchangeOffers) this.first, this.flag, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ComposeStateUtils.stateRow((StateModel) this.first, this.flag, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ActionFactory.milestoneCard((Modifier) this.first, (Milestone) this.second, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 3:
                ObjectParsingUtils.offersGrid((RewardsExchangeOffers) this.first, this.flag, (OffersCallback) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                ReadyToActivateNavigator.labeledItem((ItemModel) this.first, (String) this.second, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 5:
                ScalarSerializer.clickableBox(RecomposeScopeImplKt.updateChangedFlags(7), (Composer) obj, (Modifier) this.first, (Function0) this.second, this.flag);
                return Unit.INSTANCE;
            default:
                Function1 function1 = (Function1) this.first;
                ScanFabMainFragment scanFabMainFragment = (ScanFabMainFragment) this.second;
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // The body runs unless the low two bits of the mask equal 2 and the composer
                // reports it may skip; in that case skipToGroupEnd keeps the previous output.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // When flag is true the label is the forgot_to_scan string; when it is false,
                    // the scan_about string.
                    String strI = StringResources_androidKt.stringResource(
                            this.flag ? com.bellavia.ordering.R.string.forgot_to_scan
                            : com.bellavia.ordering.R.string.scan_about, composer, 0);
                    Modifier modifier = TestTags.testTag(Modifier.Companion, "Forgot To Scan");
                    // The bitwise or makes all three checks run on every pass instead of stopping
                    // at the first true one.
                    boolean changed = composer.changed(this.flag) | composer.changed(function1) | composer.changedInstance(scanFabMainFragment);
                    Object onClick = composer.rememberedValue();
                    // A new ScanLinkClick is built and remembered when flag, the function or the
                    // fragment changed, or when nothing is stored yet; otherwise the stored
                    // handler is reused across recompositions.
                    if (changed || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ScanLinkClick(this.flag, function1, scanFabMainFragment);
                        composer.updateRememberedValue(onClick);
                    }
                    BoolUtils.textButton(strI, (Function0) onClick, modifier, ButtonVariant.HYPERLINK, ButtonSize.SMALL, false, false, null, null, null, null, 0.0f, null, null,
                            null, composer, 28032, 48, 30688);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
