/*
 * Wraps a given Set as a ValueSource, storing the reference.
 */
package com.bellavia;

import java.util.Set;

public final class SetHolder implements ValueSource {
    public final Set items;

    public SetHolder(final Set items) {
        this.items = items;
    }
}
