package com.bellavia;

/**
 * Calls the AbstractHolder constructor with null as its argument.
 */
public abstract class AbstractBase extends AbstractHolder {

    protected AbstractBase()
    {
        super(null);
    }
}
