/*
 * Base class that passes null to ValueHandlerBase, so every subclass starts with no value.
 */
package com.bellavia;

public abstract class DefaultBase extends ValueHandlerBase {
    protected DefaultBase() {
        super(null);
    }
}
