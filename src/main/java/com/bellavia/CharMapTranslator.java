/*
 * Rewrites strings by replacing each char that has an entry in a replacement table with that
 * entry's chars. The constructor builds the table, indexed by char code, from a
 * Character-to-String map. translate scans until it reaches the first char that needs handling. If
 * it reaches none, it returns the input string itself; otherwise it copies into a char buffer that
 * grows as needed and builds a new string from it.
 */
package com.bellavia;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CharMapTranslator extends CharEscaperBase
{
    public final char[][] table;
    public final int tableSize;
    public final char minChar;
    public final char maxChar;
    
    public CharMapTranslator(final TranslatorOptions options, final Map map, char maxChar) {
        Object empty = CharTables.EMPTY;
        // getClass() is a null check that throws NullPointerException for a null map.
        map.getClass();
        char[][] table;
        if (map.isEmpty()) {
            table = CharTables.EMPTY;
        }
        else {
            // The table is sized to the largest key plus one. For example, keys '&' (38) and '<'
            // (60) give length 61, and every slot without a key stays null.
            table = new char[((Character)Collections.max(map.keySet())).charValue() + 1][];
            for (final Character c : (Set<Character>)map.keySet()) {
                table[c.charValue()] = ((String)map.get(c)).toCharArray();
            }
        }
        super();
        this.table = table;
        this.tableSize = this.table.length;
        int min = 0;
        if (maxChar < '\0') {
            maxChar = '\0';
            min = 65535;
        }
        this.minChar = (char)min;
        this.maxChar = maxChar;
    }
    
    @Override
    public final String translate(final String s) {
        String result = s;
        // Throws NullPointerException on a null input before any scanning.
        s.getClass();
        int i = 0;
        while (i < s.length()) {
            final char char1 = s.charAt(i);
            final char[][] table = this.table;
            final int tableSize = this.tableSize;
            // A char is passed over only if it has no table entry and lies within [minChar,
            // maxChar]. Any other char starts the copying loop below. In that loop, a char with no
            // entry is still copied unchanged.
            if ((char1 >= tableSize || table[char1] == null) && char1 <= this.maxChar && char1 >= this.minChar) {
                i++;
                continue;
            }
            final int length = s.length();
            // Starts from the buffer that CharBuffers.BUFFER supplies. A larger array that
            // replaces it stays local and is not stored back.
            char[] array = (char[])CharBuffers.BUFFER.get();
            Objects.requireNonNull(array);
            int capacity = array.length;
            int unescapedStart = 0;
            int destIndex = 0;
            // The loop resumes at the first char that triggered copying. Because unescapedStart is
            // still 0, the chars before it are copied as the first run that needs no replacement.
            for (; i < length; i++) {
                final char char2 = s.charAt(i);
                char[] replacement;
                if (char2 >= tableSize || (replacement = table[char2]) == null) {
                    replacement = null;
                }
                if (replacement != null) {
                    final int replacementLength = replacement.length;
                    final int skipped = i - unescapedStart;
                    final int skippedEnd = destIndex + skipped;
                    final int needed = skippedEnd + replacementLength;
                    if (capacity < needed) {
                        // The buffer grows to leave room for twice the chars still unread. For
                        // example, with length 10, i = 4 and needed = 6, capacity becomes 6*2+6 =
                        // 18. A negative result means int overflow, which raises AssertionError.
                        capacity = (length - i) * 2 + needed;
                        if (capacity < 0) {
                            throw new AssertionError((Object)"Cannot increase internal buffer any further");
                        }
                        final char[] dst = new char[capacity];
                        if (destIndex > 0) {
                            System.arraycopy(array, 0, dst, 0, destIndex);
                        }
                        array = dst;
                    }
                    if (skipped > 0) {
                        s.getChars(unescapedStart, i, array, destIndex);
                        destIndex = skippedEnd;
                    }
                    if (replacementLength > 0) {
                        System.arraycopy(replacement, 0, array, destIndex, replacementLength);
                        destIndex += replacementLength;
                    }
                    unescapedStart = i + 1;
                }
            }
            // Copies the tail that follows the last replaced char. The buffer grows to exactly the
            // needed size in this case.
            final int remaining = length - unescapedStart;
            if (remaining > 0) {
                final int end = remaining + destIndex;
                if (capacity < end) {
                    if (end < 0) {
                        throw new AssertionError((Object)"Cannot increase internal buffer any further");
                    }
                    final char[] dst2 = new char[end];
                    if (destIndex > 0) {
                        System.arraycopy(array, 0, dst2, 0, destIndex);
                    }
                    array = dst2;
                }
                s.getChars(unescapedStart, length, array, destIndex);
                destIndex = end;
            }
            result = new String(array, 0, destIndex);
            break;
        }
        return result;
    }
}
