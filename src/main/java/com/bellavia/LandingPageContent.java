/*
 * Compose content and result callbacks for the Chipotle U landing page fragment, packed into one
 * Function2 whose caseIndex picks the body. The bodies nest: case 0 collects the fragment's UI
 * state and renders ComposeScreen around a remembered case-1 lambda, case 1 wraps a case-3 lambda
 * in CollectionUtils2.wrapContent, and case 3 calls the fragment's Content. Case 2 receives a
 * result and a URL instead, and the default case re-enters Content as a recompose restart. Every
 * branch returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandingPageContent implements Function2 {
    // Selects which of the fragment's lambda bodies this instance runs.
    public final int caseIndex;
    public final ChipotleULandingPageFragment fragment;

    /**
     * Instances built here always run the default branch, because caseIndex is set to 4. The
     * nested lambdas use the three-argument constructor, whose byte argument only tells the two
     * overloads apart.
     */
    public LandingPageContent(ChipotleULandingPageFragment chipotleULandingPageFragment, int index) {
        this.caseIndex = 4;
        this.fragment = chipotleULandingPageFragment;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        int index;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) o;
                int intValue = ((Integer) o2).intValue();
                ChipotleULandingPageFragment chipotleULandingPageFragment = this.fragment;
                index = ChipotleULandingPageFragment.DEFAULT_INDEX;
                // Bits 0 and 1 of the int argument are the changed flags. The body is skipped when
                // those bits equal 2, and composer.skipToGroupEnd() runs in its place.
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    // collectAsState subscribes to the fragment's UI state, so each new
                    // CartOptions value recomposes this scope and redraws ComposeScreen.
                    ComposeScreen.render((CartOptions) SnapshotStateKt.collectAsState(chipotleULandingPageFragment.getUiState(), null, composer, 0, 1).getValue(), ComposableLambdaKt.rememberComposableLambda(-14248806, true, new LandingPageContent(chipotleULandingPageFragment, 1, (byte) 0), composer, 54), composer, 48, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) o;
                int intValue2 = ((Integer) o2).intValue();
                ChipotleULandingPageFragment chipotleULandingPageFragment2 = this.fragment;
                index = ChipotleULandingPageFragment.DEFAULT_INDEX;
                if (((intValue2 & 3) != 2 || !composer2.getSkipping())) {
                    // Passes the case-3 lambda to CollectionUtils2.wrapContent, so the fragment's
                    // Content is drawn inside that wrapper. Unlike case 0, this branch reads no
                    // state itself.
                    CollectionUtils2.wrapContent(0.0f, ComposableLambdaKt.rememberComposableLambda(-1823199867, true, new LandingPageContent(chipotleULandingPageFragment2, 3, (byte) 0), composer2, 54), composer2, 48);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Result branch. A non-null ResultValue goes to the points view model taken from the
            // fragment's activityViewModel lazy, and it takes priority over the URL. Only when the
            // result is null is a non-null string opened as a URL. When both are null, nothing
            // happens.
            case 2:
                ResultValue resultValue = (ResultValue) o;
                String str = (String) o2;
                ChipotleULandingPageFragment chipotleULandingPageFragment3 = this.fragment;
                if (resultValue != null) {
                    ((ChipotleUPointsViewModel) ((Lazy) chipotleULandingPageFragment3.activityViewModel).getValue()).handleResult(resultValue);
                    break;
                } else {
                    index = ChipotleULandingPageFragment.DEFAULT_INDEX;
                    if (str != null) {
                        BaseViewModel dialogViewModel = chipotleULandingPageFragment3.getViewModel();
                        dialogViewModel.openUrl(str);
                        break;
                    }
                }
                break;
            case 3:
                Composer composer3 = (Composer) o;
                int intValue3 = ((Integer) o2).intValue();
                ChipotleULandingPageFragment chipotleULandingPageFragment4 = this.fragment;
                index = ChipotleULandingPageFragment.DEFAULT_INDEX;
                if (((intValue3 & 3) != 2 || !composer3.getSkipping())) {
                    chipotleULandingPageFragment4.Content(composer3, 0);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer4 = (Composer) o;
                ChipotleULandingPageFragment chipotleULandingPageFragment5 = this.fragment;
                int i = ChipotleULandingPageFragment.DEFAULT_INDEX;
                // Ignores the int argument and calls Content with flags from
                // updateChangedFlags(1), the way a recompose-scope restart re-runs a composable.
                chipotleULandingPageFragment5.Content(composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }

    public LandingPageContent(ChipotleULandingPageFragment chipotleULandingPageFragment, int index, byte b) {
        this.caseIndex = index;
        this.fragment = chipotleULandingPageFragment;
    }
}
