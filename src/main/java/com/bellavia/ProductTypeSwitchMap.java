/*
 * INAPP gets case 1 and EVENT_HISTORY_OPERATION gets case 2. Other ordinals stay 0, and a constant
 * missing at run time only leaves its own slot unset.
 */
package com.bellavia;

/** Maps {@link ProductType} ordinals to switch case numbers. */
public abstract class ProductTypeSwitchMap {

  public static final int[] $SwitchMap$com$chipotle$ProductType = new int[ProductType.values().length];

  static {
    try {
      $SwitchMap$com$chipotle$ProductType[ProductType.INAPP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$chipotle$ProductType[ProductType.EVENT_HISTORY_OPERATION.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
