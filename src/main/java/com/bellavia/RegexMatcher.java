/*
 * Matcher that succeeds when a value is a String containing a match of the compiled pattern; the
 * map and context arguments play no part. Equality and hashing use only the regex text, not
 * compiledPattern.
 */
package com.bellavia;

import java.util.Map;
import java.util.regex.Pattern;

public final class RegexMatcher implements Matcher2 {
    public Pattern compiledPattern;

    public String regex;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class check rather than instanceof, so subclasses never compare equal; two null
        // regexes do.
        if (obj != null && RegexMatcher.class == obj.getClass()) {
            String otherRegex = ((RegexMatcher) obj).regex;
            String ownRegex = this.regex;
            if (ownRegex != null) {
                return ownRegex.equals(otherRegex);
            }
            if (otherRegex == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String regex = this.regex;
        if (regex != null) {
            return regex.hashCode();
        }
        return 0;
    }

    @Override
    public boolean matches(Object o, Map map, EvalContext evalContext) {
        // find() instead of matches(), so a partial match counts: pattern "ab" matches "xaby";
        // null or non-String values give false.
        return o != null && (o instanceof String) && this.compiledPattern.matcher((CharSequence) o).find();
    }

    @Override
    public String toString() {
        return "matches " + this.regex;
    }
}
