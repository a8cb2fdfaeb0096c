/*
 * Location event that carries a store id. Equality and hash depend only on storeId, not on the
 * action string passed to the parent.
 */
package com.bellavia;

/**
 * Fired when a restaurant is peeked at from the store locator.
 */
public final class PeekRestaurantEvent extends LocationEvent {

  public final int storeId;

  public PeekRestaurantEvent(int storeId) {
    super("StoreLocator.PeekRestaurant");
    this.storeId = storeId;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // instanceof also returns false for null, so equals(null) is false.
    if (!(other instanceof PeekRestaurantEvent)) {
      return false;
    }

    PeekRestaurantEvent o = (PeekRestaurantEvent) other;
    return storeId == o.storeId;
  }

  public int hashCode() {
    return Integer.hashCode(storeId);
  }

  public String toString() {
    return ReflectionAndParcelHelpers.wrap(storeId, "PeekRestaurant(storeId=", ")");
  }
}
