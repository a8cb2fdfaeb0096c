/*
 * Table from Thread.State ordinal to a case number 1 to 6, filled once; each store is wrapped in a
 * NoSuchFieldError catch, so a constant missing at runtime leaves its slot 0.
 */
package com.bellavia;

public abstract class ThreadStateMapping2 {
   public static final int[] $SwitchMap$java$lang$Thread$State;

   static {
      // Sized by the runtime's state count, so any state not listed maps to 0.
      int[] mapping = new int[Thread.State.values().length];
      try {
         mapping[Thread.State.NEW.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Thread.State.BLOCKED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Thread.State.RUNNABLE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Thread.State.TERMINATED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Thread.State.TIMED_WAITING.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Thread.State.WAITING.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$java$lang$Thread$State = mapping;
   }
}
