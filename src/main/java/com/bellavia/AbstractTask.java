/*
 * Base type for units of work that run through a single no-argument execute call.
 */
package com.bellavia;

public abstract class AbstractTask
{

    public abstract void execute();
}
