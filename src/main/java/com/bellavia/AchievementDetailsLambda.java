/*
 * One Function2 class stands in for several composable lambdas of the achievement details
 * fragment, and the kind code fixed at construction picks the body. Kind 0 wraps the screen in
 * ComposeScreen.Content and hands it a remembered instance of kind 1, which draws the fragment's
 * showContent. Every other kind calls one fragment section directly and passes a changed value
 * built by updateChangedFlags(1). The two untyped arguments are always a Composer and a boxed
 * Integer of changed flags.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AchievementDetailsLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 and 1 are the screen wrapper and its content, 2 to 5 are
     * named sections, and any other value calls showShareButton.
     */
    public final int kind;
    public final AchievementDetailsFragment fragment;

    public AchievementDetailsLambda(AchievementDetailsFragment achievementDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = achievementDetailsFragment;
    }

    /**
     * The middle argument is not stored, so this builds the same object as the two-argument
     * constructor.
     */
    public AchievementDetailsLambda(AchievementDetailsFragment achievementDetailsFragment, int ignored, int kind) {
        this.kind = kind;
        this.fragment = achievementDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        AchievementDetailsFragment achievementDetailsFragment = this.fragment;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                int intValue = changed.intValue();
                int i2 = AchievementDetailsFragment.$stable;
                // Skips only when the low two bits of changed equal 2 and the composer reports
                // skipping; e.g. changed 2 while skipping jumps to the group end, while changed 0
                // or 1 emits the content.
                if (!((intValue & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // The kind-1 content lambda goes through rememberComposableLambda, so
                    // recompositions reuse one instance instead of building a new one each pass.
                    ComposeScreen.Content(null, ComposableLambdaKt.rememberComposableLambda(-2047332146, true, new AchievementDetailsLambda(achievementDetailsFragment, 1), composer, 54), composer, 48, 1);
                }
                return Unit.INSTANCE;
            case 1:
                int intValue2 = changed.intValue();
                int i3 = AchievementDetailsFragment.$stable;
                // Kind 0's skip test written without the negation: content is drawn unless the
                // flags equal 2 and the composer is skipping.
                if ((intValue2 & 3) != 2 || !composer.getSkipping()) {
                    achievementDetailsFragment.showContent(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // The incoming flags are only unboxed, never used, but a null Integer would still
                // throw here.
                changed.intValue();
                int i4 = AchievementDetailsFragment.$stable;
                // Kinds 2 onward ignore the caller's flags and pass updateChangedFlags(1) to the
                // section instead.
                achievementDetailsFragment.showContent(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                int i5 = AchievementDetailsFragment.$stable;
                achievementDetailsFragment.showAchievementImage(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                changed.intValue();
                int i6 = AchievementDetailsFragment.$stable;
                achievementDetailsFragment.showAchievementHeader(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                changed.intValue();
                int i7 = AchievementDetailsFragment.$stable;
                achievementDetailsFragment.showAchievementDescription(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int i8 = AchievementDetailsFragment.$stable;
                achievementDetailsFragment.showShareButton(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
