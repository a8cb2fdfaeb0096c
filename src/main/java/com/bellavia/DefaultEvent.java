/*
 * Payment-method event shared as ADD_CREDIT_CARD with the name ChangePaymentMethod.AddCreditCard;
 * equals checks only the type, so any two DefaultEvent objects are equal whatever name they carry.
 */
package com.bellavia;

public final class DefaultEvent extends PaymentMethodEvent {
   public static final DefaultEvent ADD_CREDIT_CARD = new DefaultEvent("ChangePaymentMethod.AddCreditCard");

   public DefaultEvent(String name) {
      super(name);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof DefaultEvent;
      }
   }

   public int hashCode() {
      return 1971155508;
   }

   public String toString() {
      return "AddCreditCard";
   }
}
