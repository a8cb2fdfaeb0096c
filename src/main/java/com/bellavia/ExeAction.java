/*
 * Zero-argument callback on a ClipboardViewModel with behaviour chosen by kind. kind 0 reports
 * whether the model is disabled, kind 1 selects all text in the input field and pushes that
 * change, and any other kind calls onDismiss when one is set.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExeAction implements Function0 {
   public final int kind;
   public final ClipboardViewModel owner;

   public ExeAction(ClipboardViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0: {
            // Returns the negation of enabled as a boxed Boolean.
            return !this.owner.enabled;
         }
         case 1: {
            ClipboardViewModel model = this.owner;
            // packRange(0, length) spans the whole text; an empty field gives a range from 0 to 0.
            EventConsumer value = ClipboardViewModel.valueWithSelection(model.inputField().content, ResultUnwrapper.packRange(0, model.inputField().content.getText().length()));
            // The listener receives the new value before the model's own state fields are updated.
            model.onChange.invoke(value);
            long selection = value.selection;
            model.timeState = new TextLayoutConstants(selection);
            model.eventState = EventConsumer.copy(model.eventState, null, selection, 5);
            model.refresh(true);
            return Unit.INSTANCE;
         }
      }
      Function0 onDismiss = this.owner.onDismiss;
      // onDismiss is optional; with none set this branch only returns Unit.
      if (onDismiss != null) {
         onDismiss.invoke();
      }
      return Unit.INSTANCE;
   }
}
