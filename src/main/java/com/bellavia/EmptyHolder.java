package com.bellavia;

/**
 * Has no members; only its type carries meaning.
 */
public final class EmptyHolder {
}
