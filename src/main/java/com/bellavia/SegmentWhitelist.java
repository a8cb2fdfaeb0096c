/*
 * Matcher that succeeds when the tested value is in a fixed set given at construction; the map and
 * context arguments are ignored. Equality and hashing follow the set's contents.
 */
package com.bellavia;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class SegmentWhitelist implements Matcher2 {
    public final HashSet whitelist = new HashSet();

    public SegmentWhitelist(Collection collection) {
        if (collection != null) {
            // Elements are added to this class's own set, so later changes to the passed
            // collection do not affect matching.
            this.whitelist.addAll(collection);
            return;
        }
        throw new IllegalArgumentException("Null whitelist parameter");
    }

    @Override
    public final boolean matches(Object obj, Map map, EvalContext evalContext) {
        return this.whitelist.contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentWhitelist)) {
            return false;
        }
        return this.whitelist.equals(((SegmentWhitelist) obj).whitelist);
    }

    @Override
    public final int hashCode() {
        // 527 is added to the set's hash; equal sets still give equal results, matching equals.
        return this.whitelist.hashCode() + 527;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("in segment [");
        boolean z = true;
        Iterator it = this.whitelist.iterator();
        while (it.hasNext()) {
            // Members are cast to String, so a non-string member makes toString throw
            // ClassCastException. E.g. a set of a and b prints in segment ["a","b"], in the set's
            // iteration order.
            String str = (String) it.next();
            if (!z) {
                sb.append(',');
            }
            sb.append('\"');
            sb.append(str);
            sb.append('\"');
            z = false;
        }
        sb.append("]");
        return sb.toString();
    }
}
