/*
 * Finds character boundaries in a text using the JDK's character BreakIterator, which the
 * constructor sets up once on the text's string form.
 */
package com.bellavia;

import java.text.BreakIterator;

public final class CharacterBreakIterator
extends BoundaryFinder {
    public final BreakIterator breakIterator;

    public CharacterBreakIterator(CharSequence charSequence) {
        BreakIterator breakIterator;
        breakIterator = BreakIterator.getCharacterInstance();
        String string2 = charSequence.toString();
        breakIterator.setText(string2);
        this.breakIterator = breakIterator;
    }

    @Override
    public final int nextBoundary(int n) {
        BreakIterator breakIterator = this.breakIterator;
        return breakIterator.following(n);
    }

    @Override
    public final int previousBoundary(int n) {
        return this.breakIterator.preceding(n);
    }
}
