/*
 * Abstract action whose subclasses implement apply against a CallbackOne; both constructors do
 * nothing.
 */
package com.bellavia;

public abstract class Action3 {
  public Action3() {}

  public abstract void apply(CallbackOne callback);

  public Action3(int ignored) {}
}
