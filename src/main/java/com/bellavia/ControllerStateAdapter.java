/*
 * TaskBuilder subclass that only forwards its TaskHolder to the superclass constructor.
 */
package com.bellavia;

public final class ControllerStateAdapter extends TaskBuilder {
    public ControllerStateAdapter(TaskHolder holder) {
        super(holder);
    }
}
