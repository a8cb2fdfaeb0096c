/*
 * Immutable value holding a token number, a required flag, an index, a line, a column and a Mark;
 * toString prints every field except the Mark.
 */
package com.bellavia;

import org.yaml.snakeyaml.error.Mark;

public final class SimpleKey {
    public final int tokenNumber;
    public final boolean required;
    public final int index;
    public final int line;
    public final int column;
    public final Mark key;

    @Override
    public final String toString() {
        return "SimpleKey - tokenNumber=" + this.tokenNumber + " required=" + this.required + " index=" + this.index + " line=" + this.line + " column=" + this.column;
    }

    public SimpleKey(int tokenNumber, boolean required, int index, int line, int column, Mark key) {
        this.tokenNumber = tokenNumber;
        this.required = required;
        this.index = index;
        this.line = line;
        this.column = column;
        this.key = key;
    }
}
