/*
 * Event named availablePoints that carries a fixed point count.
 */
package com.bellavia;

public final class AvailablePoints extends BaseEvent {
    public final int points;

    public AvailablePoints(int points) {
        super("availablePoints");
        this.points = points;
    }
}
