/*
 * Guava Predicate whose test depends on kind. Kind 0 accepts map entries with a non-null key, and
 * any other kind accepts non-null strings.
 */
package com.bellavia;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NonNullPredicate implements Predicate {
    public final int kind;

    public NonNullPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object object) {
        switch (kind) {
            case 0: {
                // A null argument throws NullPointerException and a non-entry throws
                // ClassCastException; neither returns false.
                var key = ((Map.Entry) object).getKey();
                if (key != null) {
                    return true;
                }
                return false;
            }
            default:
                // A non-String argument throws ClassCastException, while null passes the cast and
                // returns false.
                var string = (String) object;
                if (string != null) {
                    return true;
                }
                return false;
        }
    }
}
