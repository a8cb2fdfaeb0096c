package com.bellavia;

/**
 * Calls the AbstractHolder constructor with null as its argument.
 * Abstract class with no members. Subclasses supply all state and behaviour.
 */
public abstract class AbstractBase extends AbstractHolder {

    protected AbstractBase()
    {
        super(null);
    }
}
