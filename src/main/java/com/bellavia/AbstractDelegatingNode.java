/*
 * Abstract node, also a ValueCollection, whose subclasses must return a Filter from getDelegate.
 */
package com.bellavia;

public abstract class AbstractDelegatingNode extends BaseNode implements ValueCollection {
    public abstract Filter getDelegate();
}
