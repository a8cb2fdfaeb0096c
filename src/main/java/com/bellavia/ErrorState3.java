/*
 * Bottom sheet state for an error that picks a delivery or pickup title from one flag and reports
 * a fixed peek height; equality, hash and text form depend only on that flag.
 */
package com.bellavia;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

public final class ErrorState3 extends BottomSheetState {
   public final boolean isDelivery;
   public final StringResourceHolder title;

   public ErrorState3(boolean isDelivery) {
      int titleRes;
      if (isDelivery) {
         titleRes = R.string.delivery_status_title;
      } else {
         titleRes = R.string.pickup_status_title;
      }

      this.isDelivery = isDelivery;
      // The title wraps the chosen resource id, so the text is resolved later from resources
      // rather than here.
      this.title = new StringResourceHolder(Integer.valueOf(titleRes), null, null, 30);
   }

   @Override
   public final int getPeekHeight() {
      // Returns a dimension resource id, not a pixel value.
      return R.dimen.error_status_peek_height;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ErrorState3)) {
         return false;
      } else {
         ErrorState3 state = (ErrorState3)other;
         return this.isDelivery == state.isDelivery;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.isDelivery);
   }

   @Override
   public final String toString() {
      // The text form uses the name ErrorState, not the class name.
      return "ErrorState(isDelivery=" + this.isDelivery + ")";
   }
}
