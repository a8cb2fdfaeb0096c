/*
 * Collects flow values into a PagerStateImpl in one of two modes chosen by kind. Kind 0 reads the
 * value as a Boolean, ignores it and clears the lastLayout state. Any other kind moves the current
 * page to the index of the most visible page. Each emit finishes without suspending and returns
 * Unit.
 */
package com.bellavia;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateSyncCollector implements FlowCollector {
   public final int kind;
   public final PagerStateImpl pagerState;

   public StateSyncCollector(PagerStateImpl pagerState, int kind) {
      this.kind = kind;
      this.pagerState = pagerState;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch(this.kind) {
      case 0:
         ((Boolean)value).booleanValue();
         ((MutableState)this.pagerState.lastLayout).setValue(null);
         break;
      default:
         PagerStateImpl state = this.pagerState;
         PageSnapshot page = state.getMostVisiblePage();
         // If no page is visible, or its index already equals the current page, nothing changes,
         // so no state write takes place.
         if(page != null) {
            int index = ((PageImpl)page).index;
            if(index != state.getCurrentPage()) {
               ComposeState currentPage = state.currentPage;
               Integer boxedIndex = Integer.valueOf(index);
               ((MutableState)currentPage).setValue(boxedIndex);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
