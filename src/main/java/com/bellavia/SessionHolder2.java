/*
 * Holds one shared static ActionArguments instance, built with 15.
 */
package com.bellavia;

public abstract class SessionHolder2 {
    public static final ActionArguments POOL = new ActionArguments(15);
}
