/*
 * A home-screen event for the order-now click, shared through ORDER_NOW_CLICK.
 */
package com.bellavia;

public final class OrderNowClickEvent extends HomeButtonEvent {
  public static final OrderNowClickEvent ORDER_NOW_CLICK = new OrderNowClickEvent("HomeScreenEngagement.OrderNowClick");

  public OrderNowClickEvent(String eventName) {
    super(eventName);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // Equality ignores the event name given to the constructor, so any two instances compare equal
    // and share the same constant hash.
    if (!(o instanceof OrderNowClickEvent)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    return -1678030469;
  }

  @Override
  public final String toString() {
    return "OrderNowClick";
  }
}
