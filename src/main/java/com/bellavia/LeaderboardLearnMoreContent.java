/*
 * Composable lambda with three behaviors picked by the kind its constructor sets. Kind 0 renders
 * the threshold with a section lambda through CollectionUtils2, and kind 1 renders a modifier
 * through ActionFactory. Kind 2 shows leaderboard content: a positive threshold wraps the args in
 * a remembered composable lambda on a ComposeScreen, and otherwise it shows a learn-more icon
 * whose click action is remembered per args. invoke casts the shared content field back to the
 * type its kind stored.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LeaderboardLearnMoreContent implements Function2 {
    /**
     * Which invoke branch runs: 1 for the modifier constructor, 0 for the section lambda, and 2
     * for the leaderboard args.
     */
    public final int kind;
    public final float threshold;
    /**
     * Holds a Modifier, a ComposableLambda or a LeaderboardArgs, matching kind.
     */
    public final Object content;

    public LeaderboardLearnMoreContent(Modifier modifier, float threshold, int flags) {
        this.kind = 1;
        this.content = modifier;
        this.threshold = threshold;
    }

    public LeaderboardLearnMoreContent(float threshold, ComposableLambda sectionContent, int flags) {
        this.kind = 0;
        this.threshold = threshold;
        this.content = sectionContent;
    }

    public LeaderboardLearnMoreContent(float threshold, LeaderboardArgs args) {
        this.kind = 2;
        this.threshold = threshold;
        this.content = args;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0: {
                ComposableLambda sectionContent = (ComposableLambda)this.content;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // The incoming changed value is read but not used; fixed flags from
                // updateChangedFlags go to the renderer instead.
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                CollectionUtils2.render(this.threshold, sectionContent, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier)this.content;
                Composer composer1 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int flags1 = RecomposeScopeImplKt.updateChangedFlags(1);
                ActionFactory.render(modifier, this.threshold, composer1, flags1);
                return Unit.INSTANCE;
            }
            default: {
                LeaderboardArgs args = (LeaderboardArgs)this.content;
                Composer composer2 = (Composer)composerArg;
                int changed = (Integer)changedArg;
                // Skips only when the low two change bits equal 2, meaning unchanged, and the
                // composer allows skipping; otherwise one of the two branches below is composed.
                if(((changed & 3) != 2 || !composer2.getSkipping())) {
                    if(this.threshold > 0.0f) {
                        // Each branch has its own replace-group key, so when the threshold crosses
                        // zero the old branch's slots are replaced instead of being reused by the
                        // other.
                        composer2.startReplaceGroup(-320246676);
                        ComposeScreen.render(null, ComposableLambdaKt.rememberComposableLambda(2052833249, true, new MultiLambda(args, 24), composer2, 54), composer2, 0x30, 1);
                        composer2.endReplaceGroup();
                    }
                    else {
                        composer2.startReplaceGroup(-319481875);
                        // A new LeaderboardArgsAction is created only when args changed or nothing
                        // was remembered yet, so recompositions with the same args reuse one click
                        // action.
                        boolean changedArgs = composer2.changed(args);
                        Object remembered = composer2.rememberedValue();
                        if(changedArgs || remembered == ComposerEmpty.marker) {
                            remembered = new LeaderboardArgsAction(args, 0);
                            composer2.updateRememberedValue(remembered);
                        }
                        // The test tag lets UI tests locate the icon.
                        ContextDrawableHelper.renderIcon(0x180000, composer2, TestTagKt.testTag(Modifier.Companion, "Leaderboards Landing Learn More Icon"), null, null, ((Function0)remembered), LearnMoreSingletons.icon, false);
                        composer2.endReplaceGroup();
                    }
                }
                else {
                    composer2.skipToGroupEnd();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
