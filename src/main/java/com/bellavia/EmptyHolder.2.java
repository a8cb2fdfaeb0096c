package com.bellavia;

/**
 * Declares no fields or methods of its own.
 */
public final class EmptyHolder {
}
