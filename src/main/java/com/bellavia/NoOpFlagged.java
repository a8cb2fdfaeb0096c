/*
 * FlagProvider whose isFlagged returns false unless an implementer overrides it.
 */
package com.bellavia;

public interface NoOpFlagged extends FlagProvider {
    @Override
    default boolean isFlagged() {
        return false;
    }
}
