/*
 * Command that applies a start and end selection to a TextEditBuffer, always passing the smaller
 * of the two processed bounds first.
 */
package com.bellavia;

public final class SetSelectionCommand implements ResultCallback6 {
   public final int end;
   public final int start;

   public SetSelectionCommand(int start, int end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public void onResult(TextEditBuffer buffer) {
      // The content is cast to AnimationKeyframeSet, so any other content type throws
      // ClassCastException.
      int length = ((AnimationKeyframeSet)buffer.content).length();
      int selectionStart = kotlin.ranges.a.U(this.start, 0, length);
      int length2 = ((AnimationKeyframeSet)buffer.content).length();
      int selectionEnd = kotlin.ranges.a.U(this.end, 0, length2);
      // Orders the bounds so that setSelection receives the lower one first: processed values 7
      // and 3 give setSelection(3, 7), and equal bounds take the else branch with the same result.
      if (selectionStart < selectionEnd) {
         buffer.setSelection(selectionStart, selectionEnd);
         return;
      } else {
         buffer.setSelection(selectionEnd, selectionStart);
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SetSelectionCommand)) {
         return false;
      } else {
         SetSelectionCommand command = (SetSelectionCommand)other;
         if (this.start != command.start) {
            return false;
         } else {
            return this.end == command.end;
         }
      }
   }

   @Override
   public int hashCode() {
      // Consistent with equals; for example, start 2 and end 5 hash to 2*31+5 = 67.
      return this.start * 31 + this.end;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("SetSelectionCommand(start=");
      builder.append(this.start);
      builder.append(", end=");
      // At this point the builder holds the text up to "end="; HelperKt.appendIntChar receives it
      // together with end and ')'.
      return HelperKt.appendIntChar(builder, this.end, ')');
   }
}
