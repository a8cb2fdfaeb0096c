/*
 * Mutable holder pairing a StyleState with an enabled flag.
 */
package com.bellavia;

public final class ValueHolder5 extends ComposeModifiers {
    public StyleState style;
    public boolean isEnabled;
}
