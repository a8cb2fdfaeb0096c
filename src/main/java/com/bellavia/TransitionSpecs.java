/*
 * Builds three tables once when the class loads, each from five pairs handed to MapsKt.I: enter
 * transitions and exit transitions keyed by EnterEdge, and dismiss transitions keyed by
 * DismissGesture. Every entry is driven by a 300 ms tween. The results are stored as plain
 * Objects, so readers must cast them.
 */
package com.bellavia;

import androidx.compose.animation.core.AnimationSpecKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class TransitionSpecs {
    public static final Object enterTransitions;
    public static final Object exitTransitions;
    public static final Object swipeTransitions;

    static {
        Pair[] enterPairs = new Pair[5];
        Pair[] exitPairs = new Pair[5];
        // The edge locals declared here are reused as keys in the exit table, so both tables share
        // the same four edges plus FADE.
        EnterEdge enterEdge = EnterEdge.LEFT;
        SlideOffset leftEnterOffset = new SlideOffset(0, RequestKeys.enterFromLeft);
        // Horizontal enter entries wrap a SlideOffset built with 0 in SlideConfig, TransitionData
        // and ComposeLayoutState.
        enterPairs[0] = new Pair(enterEdge, new ComposeLayoutState(new TransitionData(null, new SlideConfig(AnimationSpecKt.tween$default(300, 0, null, 6, null), leftEnterOffset), null, null, null, 125)));
        EnterEdge enterEdge2 = EnterEdge.RIGHT;
        SlideOffset rightEnterOffset = new SlideOffset(0, RequestKeys.enterFromRight);
        enterPairs[1] = new Pair(enterEdge2, new ComposeLayoutState(new TransitionData(null, new SlideConfig(AnimationSpecKt.tween$default(300, 0, null, 6, null), rightEnterOffset), null, null, null, 125)));
        EnterEdge enterEdge3 = EnterEdge.TOP;
        // Vertical enter entries use SlideFade with 2 instead of SlideOffset but the same
        // wrappers.
        SlideFade topEnterOffset = new SlideFade(2, RequestKeys.enterFromTop);
        enterPairs[2] = new Pair(enterEdge3, new ComposeLayoutState(new TransitionData(null, new SlideConfig(AnimationSpecKt.tween$default(300, 0, null, 6, null), topEnterOffset), null, null, null, 125)));
        EnterEdge enterEdge4 = EnterEdge.BOTTOM;
        SlideFade bottomEnterOffset = new SlideFade(2, RequestKeys.enterFromBottom);
        enterPairs[3] = new Pair(enterEdge4, new ComposeLayoutState(new TransitionData(null, new SlideConfig(AnimationSpecKt.tween$default(300, 0, null, 6, null), bottomEnterOffset), null, null, null, 125)));
        // FADE has no slide; it comes straight from ColorSchemeTokens.fadeIn.
        enterPairs[4] = new Pair(EnterEdge.FADE, ColorSchemeTokens.fadeIn(AnimationSpecKt.tween$default(300, 0, null, 6, null), 2));
        enterTransitions = MapsKt.I(enterPairs);
        // Exit entries wrap offsets built with 1 in ComposeStyleState rather than
        // ComposeLayoutState.
        SlideOffset leftExitOffset = new SlideOffset(1, RequestKeys.exitToLeft);
        exitPairs[0] = new Pair(enterEdge, new ComposeStyleState(new TransitionData(null, new SlideConfig(AnimationSpecKt.tween$default(300, 0, null, 6, null), leftExitOffset), null, null, null, 125)));
        SlideOffset rightExitOffset = new SlideOffset(1, RequestKeys.exitToRight);
        exitPairs[1] = new Pair(enterEdge2, new ComposeStyleState(new TransitionData(null, new SlideConfig(AnimationSpecKt.tween$default(300, 0, null, 6, null), rightExitOffset), null, null, null, 125)));
        // Top and bottom exits come from ColorSchemeTokens.slideOutVertically instead of the
        // hand-built wrapper used for left and right.
        exitPairs[2] = new Pair(enterEdge3, ColorSchemeTokens.slideOutVertically(AnimationSpecKt.tween$default(300, 0, null, 6, null), RequestKeys.exitToTop));
        exitPairs[3] = new Pair(enterEdge4, ColorSchemeTokens.slideOutVertically(AnimationSpecKt.tween$default(300, 0, null, 6, null), RequestKeys.exitToBottom));
        exitPairs[4] = new Pair(EnterEdge.FADE, ColorSchemeTokens.fadeOut(AnimationSpecKt.tween$default(300, 0, null, 6, null), 2));
        exitTransitions = MapsKt.I(exitPairs);
        Pair[] dismissPairs = new Pair[5];
        // Vertical swipes slide out vertically, mirroring the exit table's top and bottom entries.
        dismissPairs[0] = new Pair(DismissGesture.SWIPE_UP, ColorSchemeTokens.slideOutVertically(AnimationSpecKt.tween$default(300, 0, null, 6, null), RequestKeys.swipeUp));
        dismissPairs[1] = new Pair(DismissGesture.SWIPE_DOWN, ColorSchemeTokens.slideOutVertically(AnimationSpecKt.tween$default(300, 0, null, 6, null), RequestKeys.swipeDown));
        DismissGesture dismissGesture = DismissGesture.SWIPE_LEFT;
        SlideOffset swipeLeftOffset = new SlideOffset(1, RequestKeys.swipeLeft);
        // Horizontal swipes reuse the horizontal exit structure with their own RequestKeys
        // offsets.
        dismissPairs[2] = new Pair(dismissGesture, new ComposeStyleState(new TransitionData(null, new SlideConfig(AnimationSpecKt.tween$default(300, 0, null, 6, null), swipeLeftOffset), null, null, null, 125)));
        DismissGesture dismissGesture2 = DismissGesture.SWIPE_RIGHT;
        SlideOffset swipeRightOffset = new SlideOffset(1, RequestKeys.swipeRight);
        dismissPairs[3] = new Pair(dismissGesture2, new ComposeStyleState(new TransitionData(null, new SlideConfig(AnimationSpecKt.tween$default(300, 0, null, 6, null), swipeRightOffset), null, null, null, 125)));
        // Tapping the background dismisses with a plain fade-out instead of a slide.
        dismissPairs[4] = new Pair(DismissGesture.TAP_BACKGROUND, ColorSchemeTokens.fadeOut(AnimationSpecKt.tween$default(300, 0, null, 6, null), 2));
        swipeTransitions = MapsKt.I(dismissPairs);
    }
}
