/*
 * Abstract base type with no state or behaviour of its own beyond a no-argument constructor.
 */
package com.bellavia;

public abstract class ErrorCause {
    public ErrorCause() {
    }
}
