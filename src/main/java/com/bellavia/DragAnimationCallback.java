/*
 * Acts as a one-argument callback on a ScrollState3, with two modes chosen by kind. Kind 0 takes a
 * float scroll delta and adds it to the fractional remainder carried from earlier calls. It rounds
 * the total to a whole offset, clamps that to the state's min and max, and applies it in one of
 * two ways: by shifting the current layout, or by moving the owner's position and asking the node
 * to measure again. It then returns the amount consumed. Any other kind runs a ScopeBlock on the
 * state's scope value inside an entered RecompositionHandler context.
 */
package com.bellavia;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.node.LayoutNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class DragAnimationCallback implements Function1 {
   public final int kind;
   public final ScrollState3 state;

   public DragAnimationCallback(ScrollState3 state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object o) {
      int kind = this.kind;
      ScrollState3 state = this.state;
      switch(kind) {
      case 0: {
         Float delta = (Float)o;
         Number original = delta;
         float consumed = delta;
         long currentOffset = ResultUtils.currentOffsetOf(state);
         // Keeps the part below one pixel for the next call. For example, a remainder of 0.3 plus
         // a delta of 1.4 gives 1.7, which rounds to 2, so the remainder becomes -0.3.
         float total = state.fractionalOffset + consumed;
         long rounded = MathKt.roundToLong(total);
         state.fractionalOffset = total - rounded;
         // A delta smaller than 1e-4 in size skips the rest and is returned unchanged, but the
         // remainder above has already been updated.
         if(!(Math.abs(consumed) < 1.0E-4F)) {
            long requested = currentOffset + rounded;
            // For example, with current 90, rounded 20 and max 100, the request is 110, which
            // clamps to 100. That gives applied 10 and wasClamped true.
            long clamped = RangesKt.coerceIn(requested, state.minOffset, state.maxOffset);
            boolean wasClamped = requested != clamped;
            long applied = clamped - currentOffset;
            float appliedFloat = (float)applied;
            state.lastScrollBy = appliedFloat;
            // The forward and backward flags change only when a nonzero whole amount was applied,
            // so a step of zero keeps the last direction.
            if(Math.abs(applied) != 0L) {
               ((MutableState)state.canScrollForward).setValue(appliedFloat > 0.0F);
               ((MutableState)state.canScrollBackward).setValue(appliedFloat < 0.0F);
            }

            LayoutMeasure layoutInfo = (LayoutMeasure)((MutableState)state.layoutInfoState).getValue();
            int appliedInt = (int)applied;
            int shift = -appliedInt;
            LayoutMeasure target = null;
            // The shifted layout is used only if the layout can be shifted and, when an anchor
            // exists, the anchor can be shifted too. The anchor is replaced only when both
            // succeed.
            LayoutMeasure shifted = layoutInfo.shiftedBy(shift);
            if(shifted != null) {
               LayoutMeasure anchor = state.anchor;
               if(anchor != null) {
                  LayoutMeasure shiftedAnchor = anchor.shiftedBy(shift);
                  if(shiftedAnchor != null) {
                     state.anchor = shiftedAnchor;
                     target = shifted;
                  }
               } else {
                  target = shifted;
               }
            }

            if(target != null) {
               state.scrollToItem(target, state.itemIndex, true);
               state.scrollRequest.setValue(Unit.INSTANCE);
            } else {
               // No shifted layout available: move the owner's position and request a remeasure
               ScrollOwner owner = state.ownerHolder;
               ScrollState3 ownerState = (ScrollState3)owner.state;
               // Turns the pixel amount into a fraction of the viewport. When the viewport size is
               // zero the fraction is 0, which avoids dividing by zero.
               float fraction = ownerState.getViewportSize() != 0 ? (float)appliedInt / ownerState.getViewportSize() : 0.0F;
               float position = owner.getPosition() + fraction;
               ((AbstractMutableFloatState)owner.positionState).updateValue(position);
               NodeHolder node = (NodeHolder)((MutableState)state.itemsState).getValue();
               if(node != null) {
                  ((LayoutNode)node).j();
               }
            }

            // If clamping cut the request short, the applied whole amount is reported as consumed.
            // Otherwise the original delta is reported, fractional part included.
            consumed = (wasClamped ? Long.valueOf(applied) : original).floatValue();
         }

         return consumed;
      }
      default: {
         ScopeBlock block = (ScopeBlock)o;
         Function1 readObserver = null;
         TraceContext previous = RecompositionHandler.current();
         if(previous != null) {
            readObserver = previous.getCallback();
         }

         TraceContext entered = RecompositionHandler.enter(previous);

         try {
            block.run(state.scopeValue);
         } finally {
            RecompositionHandler.exit(previous, entered, readObserver);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
