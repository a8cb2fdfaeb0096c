/*
 * A StringHolder subclass that only passes its string up to the parent.
 */
package com.bellavia;

public final class NamedString extends StringHolder {
    public NamedString(String str) {
        super(str);
    }
}
