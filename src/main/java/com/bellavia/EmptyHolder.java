package com.bellavia;

/**
 * Has no members; only its type carries meaning.
 * Declares no fields or methods of its own.
 */
public final class EmptyHolder {
}
