/*
 * Fluent writer: each call returns a ValueWriter so calls can be chained.
 */
package com.bellavia;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeName(String name) throws IOException;

    ValueWriter writeBoolean(boolean value) throws IOException;
}
