/*
 * Empty class with only a no-argument constructor and no state or behaviour.
 */
package com.bellavia;

public final class Placeholder {
    public Placeholder() {
    }
}
