/*
 * Base for character tests: subclasses implement matches(char), and the Guava Predicate view, the
 * counter and the all-match check each call it once per character.
 */
package com.bellavia;

import com.google.common.base.Predicate;

public abstract class CharPredicate implements Predicate {
    public int countIn(CharSequence sequence) {
        int count = 0;
        for (int i = 0; i < sequence.length(); i++) {
            if (matches(sequence.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final boolean apply(Object input) {
        // The input is unboxed, so a null input throws NullPointerException and a non-Character
        // input throws ClassCastException.
        return matches((Character) input);
    }

    public abstract boolean matches(char c);

    public boolean matchesAllOf(CharSequence sequence) {
        // Accepts any CharSequence type. Empty input
        // returns true.
        for (int i = sequence.length() - 1; i >= 0; i--) {
            if (!matches(sequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
