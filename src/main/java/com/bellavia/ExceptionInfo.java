/*
 * Immutable value describing one exception: its type, reason, stack frames, an optional cause
 * record and an overflow count. equals and hashCode both cover all five fields and treat a null
 * reason or cause the same way, so equal objects hash alike. The cause is compared and hashed
 * through its own methods, which recurses down the chain.
 */
package com.bellavia;

import java.util.List;

public final class ExceptionInfo extends ExceptionRecord {

   public final String type;
   public final String reason;
   public final List frames;
   public final ExceptionRecord causedBy;
   /**
    * Carried through equals, hashCode and toString like every other field.
    */
   public final int overflowCount;


   /**
    * Performs no null checks. type and frames must be non-null because equals and hashCode call
    * methods on them, while reason and causedBy may be null.
    */
   public ExceptionInfo(String type, String reason, List frames, ExceptionRecord causedBy, int overflowCount) {
      this.type = type;
      this.reason = reason;
      this.frames = frames;
      this.causedBy = causedBy;
      this.overflowCount = overflowCount;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Exception{type=");
      builder.append(this.type);
      builder.append(", reason=");
      builder.append(this.reason);
      builder.append(", frames=");
      builder.append(this.frames);
      builder.append(", causedBy=");
      builder.append(this.causedBy);
      builder.append(", overflowCount=");
      return HelperKt.appendIntStringAndGet(this.overflowCount, "}", builder);
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         if(other instanceof ExceptionRecord) {
            ExceptionInfo that = (ExceptionInfo)other;
            ExceptionRecord otherCause = that.causedBy;
            String otherReason = that.reason;
            String otherType = that.type;
            if(this.type.equals(otherType)) {
               String reason = this.reason;
               // Reason and cause are compared null-safely: two nulls match, but a single null
               // does not.
               if((reason == null ? otherReason == null : reason.equals(otherReason)) && this.frames.equals(that.frames)) {
                  ExceptionRecord cause = this.causedBy;
                  if((cause == null ? otherCause == null : cause.equals(otherCause)) && this.overflowCount == that.overflowCount) {
                     return true;
                  }
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field's hash, so field order matters.
      // A null reason or cause contributes 0.
      int hash = this.type.hashCode() ^ 1000003;
      String reason = this.reason;
      int reasonHash;
      if(reason == null) {
         reasonHash = 0;
      } else {
         reasonHash = reason.hashCode();
      }

      hash = (hash * 1000003 ^ reasonHash) * 1000003 ^ this.frames.hashCode();
      ExceptionRecord cause = this.causedBy;
      int causeHash;
      if(cause == null) {
         causeHash = 0;
      } else {
         causeHash = cause.hashCode();
      }

      return (hash * 1000003 ^ causeHash) * 1000003 ^ this.overflowCount;
   }
}
