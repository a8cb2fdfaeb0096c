/*
 * Reads the parsed element for a fixed start-to-end span from a character pattern source.
 */
package com.bellavia;

import java.io.IOException;

public class PagedSource implements ElementLoader, ElementProvider {
    public final int start;
    public final int end;
    public final CharPattern source;

    public PagedSource(int start, int end, CharPattern source) {
        this.start = start;
        this.end = end;
        this.source = source;
    }

    @Override
    public ParsedElement load() throws IOException {
        int start = this.start;
        int end = this.end;
        return source.read(start, end);
    }

    @Override
    public final ParsedElement execute() {
        try {
            return load();
        } catch (IOException e) {
            throw new ElementParsingException(e.getMessage(), 0);
        }
    }
}
