/*
 * Composable body for the leaderboard landing fragment, where the kind field chooses the step.
 * Kind 0 renders the screen wrapper around a kind-1 lambda, and kind 1 renders the container
 * around a kind-2 lambda. Kind 2 renders the fragment's landing content, as does kind 3, which
 * passes recomputed changed flags.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LeaderboardComposableLambda implements Function2 {
    public final LeaderboardLandingPageFragment fragment;
    public final int kind;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer) o;
                final int changed = (int) o2;
                // Skips when the low two bits of changed equal 2 and the composer is skipping. For
                // example, changed 2 while skipping calls skipToGroupEnd, while changed 0 always
                // renders.
                if (((changed & 0x3) != 0x2 || !composer.getSkipping())) {
                    // The nested lambda is remembered under a fixed key, with the tracked flag
                    // set.
                    ComposeScreen.render(null, ComposableLambdaKt.rememberComposableLambda(477339751, true, new LeaderboardComposableLambda(this.fragment, 1, (byte) 0), composer, 54), composer, 48, 1);
                }
                else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                final Composer composer = (Composer)o;
                final int changed = (int)o2;
                if (((changed & 0x3) != 0x2 || !composer.getSkipping())) {
                    ScreenContainer.container(0.0f, ComposableLambdaKt.rememberComposableLambda(-100714212, true, new LeaderboardComposableLambda(this.fragment, 2, (byte) 0), composer, 54), composer, 48);
                }
                else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                final Composer composer = (Composer)o;
                final int changed = (int)o2;
                if (((changed & 0x3) != 0x2 || !composer.getSkipping())) {
                    this.fragment.renderLandingContent(composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Kind 3 renders without the skip check.
                final Composer composer = (Composer)o;
                // Unboxing rejects a null argument.
                final int changed = (int)o2;
                this.fragment.renderLandingContent(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor ignores its int argument and always builds kind 3; the byte overload can
     * set any kind.
     */
    public LeaderboardComposableLambda(final LeaderboardLandingPageFragment fragment, final int i) {
        this.kind = 3;
        this.fragment = fragment;
    }

    public LeaderboardComposableLambda(final LeaderboardLandingPageFragment fragment, final int kind, final byte b) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
