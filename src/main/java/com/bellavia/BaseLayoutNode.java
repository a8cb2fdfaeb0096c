/*
 * Abstract base that passes null to the EventType constructor for every subclass, adding nothing
 * else.
 */
package com.bellavia;

public abstract class BaseLayoutNode extends EventType {
    protected BaseLayoutNode() {
        super(null);
    }
}
