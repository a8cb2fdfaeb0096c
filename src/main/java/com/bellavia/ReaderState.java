/*
 * Mutable holder of reader state: a decoder, code and bit counters, a finished flag, an int table
 * slice given by buffer, offset and size, and an entries list.
 */
package com.bellavia;

import java.util.ArrayList;

public final class ReaderState {
    public su6 decoder;
    public int bitCount;
    public int prevCode;
    public boolean finished;
    public int lastCode;
    public int codeLength;
    public int bitOffset;
    public int[] tableBuffer = null;
    public int tableOffset = 0;
    public int tableSize = 0;
    public final ArrayList entries = new ArrayList<>();
}
