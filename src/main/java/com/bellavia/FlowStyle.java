/*
 * The three styles carry TRUE, FALSE or null (AUTO); toString builds its text with
 * ViewUtils2.appendBoxedBooleanAndGet around that boxed value.
 */
package com.bellavia;

public enum FlowStyle {
    FLOW(Boolean.TRUE),
    BLOCK(Boolean.FALSE),
    AUTO(null);

    private final Boolean styleBoolean;

    FlowStyle(Boolean styleBoolean) {
        this.styleBoolean = styleBoolean;
    }

    @Override
    public String toString() {
        return ViewUtils2.appendBoxedBooleanAndGet(new StringBuilder("Flow style: '"), this.styleBoolean, "'");
    }
}
