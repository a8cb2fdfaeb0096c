/*
 * Immutable record of a name, a code and a long address. equals, hashCode and toString all use the
 * three fields.
 */
package com.bellavia;

public final class SignalRecord extends SignalBase {
   public final String name;
   public final String code;
   public final long address;

   public SignalRecord(String name, String code, long address) {
      this.name = name;
      this.code = code;
      this.address = address;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else if (!(other instanceof SignalRecord)) {
         return false;
      } else {
         SignalRecord record = (SignalRecord)(SignalBase)other;
         String otherName = record.name;
         // name and code must be non-null, because equals and hashCode call methods on them
         // directly.
         if (!this.name.equals(otherName) || !this.code.equals(record.code) || this.address != record.address) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      int nameHash = this.name.hashCode();
      int codeHash = this.code.hashCode();
      long address = this.address;
      // Uses the same multiply-by-1000003 and XOR scheme for each field. The address is folded to
      // an int by XORing its high 32 bits into the low ones, as Long.hashCode does.
      return ((nameHash ^ 1000003) * 1000003 ^ codeHash) * 1000003 ^ (int)(address >>> 32 ^ address);
   }

   @Override
   public String toString() {
      return "Signal{name=" + this.name + ", code=" + this.code + ", address=" + this.address + "}";
   }
}
