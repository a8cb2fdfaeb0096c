/*
 * Processing exception tied to an EvalContext: the first constructor takes the location from the
 * context when one is given and stores a kind, and the second sets kind 1 with no context.
 */
package com.bellavia;

public class ParserFailureException extends ProcessingException {
   public final int kind;
   /**
    * Transient, so the context is dropped when the exception is serialized.
    */
   public transient EvalContext processor;

   public ParserFailureException(EvalContext processor, String message, int kind) {
      // A null processor gives a null location instead of failing.
      super(message, processor == null ? null : processor.currentLocation(), null);
      this.kind = kind;
      this.processor = processor;
   }

   public ParserFailureException(String message, SourceLocation location, Throwable cause) {
      super(message, location, cause);
      this.kind = 1;
   }

   @Override
   public Object getProcessor() {
      // Every branch returns the stored processor field, whatever the kind.
      switch (this.kind) {
         case 1:
            return this.processor;
         default:
            EvalContext processor;
            switch (this.kind) {
               case 1:
                  processor = this.processor;
                  break;
               default:
                  processor = this.processor;
            }

            return processor;
      }
   }
}
