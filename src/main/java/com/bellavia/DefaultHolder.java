/*
 * TaskBuilder subtype that only forwards its TaskHolder to the superclass.
 */
package com.bellavia;

public final class DefaultHolder extends TaskBuilder {
   public DefaultHolder(TaskHolder list) {
      super(list);
   }
}
