/*
 * Abstract base that passes null to the BaseElement constructor for every subclass.
 */
package com.bellavia;

public abstract class BasePlaceholder extends BaseElement {
    protected BasePlaceholder() {
        super(null);
    }
}
