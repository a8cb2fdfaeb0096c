/*
 * ModeBase subtype with a shared DEFAULT built from a null name and the value 2.
 */
package com.bellavia;

public final class SessionMode extends ModeBase {
    public static final SessionMode DEFAULT = new SessionMode(null, 2);

    public SessionMode(String name, int value) {
        super(name, value);
    }
}
