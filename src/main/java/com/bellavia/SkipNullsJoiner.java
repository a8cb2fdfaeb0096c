/*
 * Joins parts in two passes over a single iterator. The first loop uses up parts until it writes
 * one that is not null. The second loop writes every later non-null part, each preceded by the
 * separator.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.Iterator;

/**
 * Joins the non-null parts, putting the separator of {@link #separatorSource} between them.
 */
public final class SkipNullsJoiner extends Joiner2 {
    public final Joiner2 separatorSource;

    public SkipNullsJoiner(Joiner2 separatorSource, Joiner2 separator) {
        super(separator);
        this.separatorSource = separatorSource;
    }

    @Override
    public final void appendTo(StringBuilder appendable, Iterator parts) throws IOException {
	// A null iterator fails at once with a NullPointerException whose message names parts.
	Preconditions.checkNotNull(parts, "parts");
	while (parts.hasNext()) {
	    Object part = parts.next();
	    if (part != null) {
		appendable.append(Joiner2.toStringValue(part));
		break;
	    }
	}
	// For example, [null, a, null, b] with separator "," gives "a,b". Input that is empty or all
	// null appends nothing.
	while (parts.hasNext()) {
	    Object part = parts.next();
	    if (part != null) {
		appendable.append(separatorSource.separator);
		appendable.append(Joiner2.toStringValue(part));
	    }
	}
    }
}
