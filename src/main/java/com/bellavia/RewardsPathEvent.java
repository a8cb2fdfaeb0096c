/*
 * Event named "rewardsPath" that carries one path string, which may be null.
 */
package com.bellavia;

public final class RewardsPathEvent extends BaseEvent {
    public final String path;

    public RewardsPathEvent(String path) {
        super("rewardsPath");
        this.path = path;
    }
}
