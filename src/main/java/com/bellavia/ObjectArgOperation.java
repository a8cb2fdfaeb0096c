/*
 * A change operation that takes one object argument and no int arguments. When executed, it reads
 * object 0 from the argument container and hands it to the slot writer.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class ObjectArgOperation extends ChangeOperation {
   /**
    * A shared instance, since the operation holds no per-use state.
    */
   public static final ObjectArgOperation DEFAULT_OPERATION = new ObjectArgOperation(0, 1, 1);

   public ObjectArgOperation(int ints, int objects, int flags) {
      super(ints, objects, flags);
   }

   @Override
   public final void execute(OperationArgContainer container, Applier applier, SlotWriter writer, RememberManager manager, OperationErrorContext context) {
      // The container must be a ChangeOperationContainer; any other type throws
      // ClassCastException.
      writer.Y(((ChangeOperationContainer) container).getObject_31yXWZQ(0));
   }
}
