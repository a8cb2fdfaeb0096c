/*
 * Drives animated size and offset for a child while a visibility transition runs. When
 * measureScope.B() is true, the child's packed size from measurable.N is stored in
 * lookaheadOffset. While isAnimating returns true, a later pass uses that stored size as the
 * target for the size, slide and exit-offset animations held in the LazyStateHolder fields, and
 * hands their current values to PlacementLambda. currentAlignment is cached for one transition and
 * cleared once the current and target states match. J0 clears the stored size.
 */
package com.bellavia;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class AnimatedPlacementNode extends hq7 {
    /**
     * Built with this node and selector 1, and passed to exitOffsetAnimation.getOrCreate.
     */
    public final TransitionSpecLambda offsetTransform;
    /**
     * Built with this node and selector 0, and passed to sizeAnimation.getOrCreate.
     */
    public final TransitionSpecLambda sizeTransform;
    /**
     * Set on the first measure of a transition and reused until the states match, so the alignment
     * does not change partway through one transition.
     */
    public qx currentAlignment;
    public ComposeContentHost transition;
    public LazyStateHolder sizeAnimation;
    public LazyStateHolder slideAnimation;
    public LazyStateHolder exitOffsetAnimation;
    public ComposeLayoutState enterData;
    public ComposeStyleState exitData;
    public Function0 isAnimating;
    public TransitionHolder transitionParams;
    /**
     * Packed size from the most recent B() pass, with clampedY in the high 32 bits and clampedX in
     * the low 32 bits, or UNSPECIFIED when none is recorded.
     */
    public long lookaheadOffset;

    public AnimatedPlacementNode(ComposeContentHost transition, LazyStateHolder sizeAnimation, LazyStateHolder slideAnimation, LazyStateHolder exitOffsetAnimation, ComposeLayoutState enterData, ComposeStyleState exitData, Function0 isAnimating, TransitionHolder transitionParams) {
        super(1);
        this.transition = transition;
        this.sizeAnimation = sizeAnimation;
        this.slideAnimation = slideAnimation;
        this.exitOffsetAnimation = exitOffsetAnimation;
        this.enterData = enterData;
        this.exitData = exitData;
        this.isAnimating = isAnimating;
        this.transitionParams = transitionParams;
        lookaheadOffset = UnspecifiedValues.UNSPECIFIED;
        Constraints3.create(0, 0, 15);
        this.sizeTransform = new TransitionSpecLambda(this, 0);
        this.offsetTransform = new TransitionSpecLambda(this, 1);
    }

    @Override
    public final void J0() {
        lookaheadOffset = UnspecifiedValues.UNSPECIFIED;
    }

    public final qx resolveAlignment() {
        // During the PreEnter to Visible change, the enter side's changeSize alignment wins and
        // the exit side is the fallback. In every other case that order is reversed. Null means
        // neither side defines a changeSize.
        if (transition.getState().isTransitioningBetween(v35.PreEnter, v35.Visible)) {
            ChangeSizeTransition changeSizeTransition = enterData.transitionData.changeSize;
            if (changeSizeTransition != null) {
                return changeSizeTransition.alignment;
            }
            ChangeSizeTransition changeSizeTransition2 = exitData.transitionData.changeSize;
            if (changeSizeTransition2 != null) {
                return changeSizeTransition2.alignment;
            }
        } else {
            ChangeSizeTransition changeSizeTransition = exitData.transitionData.changeSize;
            if (changeSizeTransition != null) {
                return changeSizeTransition.alignment;
            }
            ChangeSizeTransition changeSizeTransition2 = enterData.transitionData.changeSize;
            if (changeSizeTransition2 != null) {
                return changeSizeTransition2.alignment;
            }
        }
        return null;
    }

    @Override
    public final pd9 c(qd9 measureScope, ld9 measurable, long constraints) {
        Object currentState = transition.transitionState.getCurrentState();
        Object targetState = ((MutableState) transition.valueState).getValue();
        ObservedStateDelegate sizeDelegate = null;
        // This is a reference comparison. Equal states mean no transition is running, so the
        // cached alignment is dropped and resolved again when the next transition starts.
        if (currentState == targetState) {
            currentAlignment = null;
        } else if (currentAlignment == null) {
            qx alignment = resolveAlignment();
            // Falling back to ExtrasColors.TOP_LEFT means an alignment is always cached once a
            // transition is seen.
            currentAlignment = alignment == null ? ExtrasColors.TOP_LEFT : alignment;
        }
        boolean lookingAhead = measureScope.B();
        l15 emptyMap = l15.a;
        if (lookingAhead) {
            ScrollOffsetState scrollOffsetState = measurable.N(constraints);
            // Masking clampedX stops a negative value from sign-extending into the high half. For
            // example, clampedY 100 and clampedX 50 pack to 100 << 32 | 50, and the shifts below
            // recover 100 and 50.
            long measuredSize = (long) scrollOffsetState.clampedY << 32 | scrollOffsetState.clampedX & 0xffffffffL;
            // Kept for the next pass where B() is false, which uses it as the animation target.
            lookaheadOffset = measuredSize;
            return measureScope.O((int) (measuredSize >> 32), (int) (0xffffffffL & measuredSize), emptyMap, new LayoutBlockLambda(scrollOffsetState, 3));
        }
        if ((Boolean) isAnimating.invoke()) {
            TransitionHolder transitionHolder = this.transitionParams;
            LazyStateHolder lazyStateHolder = transitionHolder.sizeState;
            LazyStateHolder lazyStateHolder2 = transitionHolder.offsetState;
            ComposeContentHost composeContentHost = transitionHolder.host;
            ComposeLayoutState composeLayoutState = transitionHolder.enterData;
            ComposeStyleState composeStyleState = transitionHolder.exitData;
            LazyStateHolder lazyStateHolder3 = transitionHolder.slideState;
            // Each of these three delegates is null when its state holder in transitionParams is
            // null. All three are bundled into viewInteropLambda for the placement step.
            ObservedStateDelegate orCreate = lazyStateHolder != null ? lazyStateHolder.getOrCreate(new TransitionLambda(composeLayoutState, composeStyleState, 0), new TransitionLambda(composeLayoutState, composeStyleState, 1)) : null;
            ObservedStateDelegate getOrCreate = lazyStateHolder2 != null ? lazyStateHolder2.getOrCreate(new TransitionLambda(composeLayoutState, composeStyleState, 2), new TransitionLambda(composeLayoutState, composeStyleState, 3)) : null;
            if (composeContentHost.transitionState.getCurrentState() == v35.PreEnter) {
                TransitionSettings transitionSettings = composeStyleState.transitionData;
            } else {
                TransitionSettings transitionSettings = composeStyleState.transitionData;
            }
            ObservedStateDelegate delegate = lazyStateHolder3 != null ? lazyStateHolder3.getOrCreate(SwitchLambda.SLIDE_KEY, new ViewInteropLambda(null, composeLayoutState, composeStyleState, 4)) : null;
            ViewInteropLambda viewInteropLambda = new ViewInteropLambda(orCreate, getOrCreate, delegate, 3);
            ScrollOffsetState scrollOffsetState2 = measurable.N(constraints);
            int clampedY = scrollOffsetState2.clampedY;
            long measuredSize = scrollOffsetState2.clampedX & 0xffffffffL | (long) clampedY << 32;
            long targetSize;
            // When no size has been recorded, the size just measured serves as the target instead.
            if (!PackedIntSize.areEqual(lookaheadOffset, UnspecifiedValues.UNSPECIFIED)) {
                targetSize = lookaheadOffset;
            } else {
                targetSize = measuredSize;
            }
            LazyStateHolder lazyStateHolder4 = sizeAnimation;
            if (lazyStateHolder4 != null) {
                LookaheadLambda lookaheadLambda = new LookaheadLambda(this, targetSize, 0);
                sizeDelegate = lazyStateHolder4.getOrCreate(sizeTransform, lookaheadLambda);
            }
            // Constraints3.adjust receives the incoming constraints plus the animated size when a
            // size animation exists, or the measured size otherwise. Its result, not the child's
            // own size, supplies the first two arguments of O below.
            long adjust = Constraints3.adjust(constraints, sizeDelegate != null ? ((PackedIntSize) sizeDelegate.getValue()).value : measuredSize);
            LazyStateHolder lazyStateHolder5 = slideAnimation;
            long alignOffset = 0L;
            // A missing slide or exit-offset animation contributes 0.
            long slideOffset = lazyStateHolder5 != null ? ((ln7) lazyStateHolder5.getOrCreate(SwitchLambda.OFFSET_KEY, new LookaheadLambda(this, targetSize, 1)).getValue()).a : 0L;
            LazyStateHolder lazyStateHolder6 = exitOffsetAnimation;
            long exitOffset;
            if (lazyStateHolder6 != null) {
                LookaheadLambda lookaheadLambda = new LookaheadLambda(this, targetSize, 2);
                exitOffset = ((ln7) lazyStateHolder6.getOrCreate(offsetTransform, lookaheadLambda).getValue()).a;
            } else {
                exitOffset = 0L;
            }
            qx alignment3 = currentAlignment;
            if (alignment3 != null) {
                // alignOffset stays 0 when no alignment is cached.
                alignOffset = alignment3.a(targetSize, adjust, yb8.Ltr);
            }
            long placementOffset = ln7.c(alignOffset, exitOffset);
            // The child's own packed result is still handed to PlacementLambda, together with
            // placementOffset, slideOffset and viewInteropLambda.
            return measureScope.O((int) (adjust >> 32), (int) (adjust & 0xffffffffL), emptyMap, new PlacementLambda(scrollOffsetState2, placementOffset, slideOffset, viewInteropLambda));
        }
        ScrollOffsetState scrollOffsetState3 = measurable.N(constraints);
        // With no animation running, the child's clampedY and clampedX are passed through
        // unchanged.
        return measureScope.O(scrollOffsetState3.clampedY, scrollOffsetState3.clampedX, emptyMap, new LayoutBlockLambda(scrollOffsetState3, 4));
    }
}
