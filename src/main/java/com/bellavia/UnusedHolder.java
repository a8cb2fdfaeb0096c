package com.bellavia;

/**
 * Declares a final class with no members that cannot be subclassed.
 */
public final class UnusedHolder {
}
