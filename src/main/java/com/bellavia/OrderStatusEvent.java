/*
 * Singleton analytics event named OrderConfirmationViewed and sent only to
 * AnalyticsProvider.ADOBE. equals accepts any instance of the class, and hashCode is a constant to
 * match.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public final class OrderStatusEvent extends AnalyticsEvent4 {
   public static final OrderStatusEvent INSTANCE = new OrderStatusEvent("OrderConfirmationViewed", CollectionsKt.listOf(AnalyticsProvider.ADOBE));

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OrderStatusEvent) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return -1859341848;
   }

   @Override
   public String toString() {
      return "OrderConfirmationViewed";
   }

   /**
    * The public constructor lets other instances exist, but each compares equal to INSTANCE
    * whatever name or providers it carries.
    */
   public OrderStatusEvent(Object name, java.util.Collection<AnalyticsProvider> providers) {
      super(name, providers);
   }
}
