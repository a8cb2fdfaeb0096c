/*
 * Immutable pair of text indents, one for the first line and one for the rest, each stored as a
 * long made by the text unit helpers. DEFAULT holds zero sp for both.
 */
package com.bellavia;

public final class TextIndent {
    public static final TextIndent DEFAULT;
    public final long firstLine;
    public final long restLine;
    static {
        long firstLineIndent = TextSizeUnits.sp(0);
        long restLineIndent = TextSizeUnits.sp(0);
        DEFAULT = new TextIndent(firstLineIndent, restLineIndent);
    }
    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        // Each indent is compared with TextUnit.isEqual, the first line first, and any mismatch
        // returns false at once.
        boolean isEqual = TextUnit.isEqual(this.firstLine, ((TextIndent) other).firstLine);
        if (!isEqual) {
            return false;
        }
        isEqual = TextUnit.isEqual(this.restLine, ((TextIndent) other).restLine);
        if (!isEqual) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        TextUnitType[] unitTypeArr = TextUnit.UNIT_TYPES;
        int firstLineHash = Long.hashCode(this.firstLine);
        int restLineHash = Long.hashCode(this.restLine);
        // The first-line hash is multiplied by 31 and the rest-line hash is added, so swapping the
        // two indents usually changes the hash.
        return restLineHash + (firstLineHash * 31);
    }
    @Override
    public final String toString() {
        // Prints both indents through TextUnit.toDisplayString, as TextIndent(firstLine=...,
        // restLine=...).
        StringBuilder stringBuilder = new StringBuilder("TextIndent(firstLine=");
        stringBuilder.append(TextUnit.toDisplayString(this.firstLine));
        stringBuilder.append(", restLine=");
        stringBuilder.append(TextUnit.toDisplayString(this.restLine));
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
