/*
 * Fills the table once, when the class is loaded, with case numbers 1 to 8 in order from
 * PUSH_SUBSYSTEM_UP to PUSH_DELAY_RECEIVED.
 */
package com.bellavia;

/** Maps {@link PushStatus} ordinals to switch case numbers. */
public abstract class PushStatusSwitchMap {

  /**
   * The length follows the enum's value count at run time, so a status not listed below keeps 0
   * and matches no numbered case.
   */
  public static final int[] $SwitchMap$com$chipotle$PushStatus = new int[PushStatus.values().length];

  static {
    // Each assignment has its own NoSuchFieldError guard, so a constant missing at run time leaves
    // only its own slot at 0 and the rest are still filled.
    try {
      $SwitchMap$com$chipotle$PushStatus[PushStatus.PUSH_SUBSYSTEM_UP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$chipotle$PushStatus[PushStatus.PUSH_SUBSYSTEM_DOWN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$chipotle$PushStatus[PushStatus.PUSH_RETRYABLE_ERROR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$chipotle$PushStatus[PushStatus.PUSH_NON_RETRYABLE_ERROR.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$chipotle$PushStatus[PushStatus.PUSH_DISABLED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$chipotle$PushStatus[PushStatus.PUSH_RESET.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$chipotle$PushStatus[PushStatus.SUCCESSFUL_SYNC.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$chipotle$PushStatus[PushStatus.PUSH_DELAY_RECEIVED.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
  }
}
