/*
 * Acts as an IntFunction that sizes an array from the given length: kind 0 delegates to
 * NodeVisitor.a, and any other kind returns a new String array of that length, e.g. apply(3) gives
 * three null entries.
 */
package com.bellavia;

import java.util.function.IntFunction;

import liqp.parser.v4.NodeVisitor;

public final class ArrayFactory implements IntFunction {
    public final int kind;

    public ArrayFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        switch (this.kind) {
            case 0:
                return NodeVisitor.a(i);
            default:
                return new String[i];
        }
    }
}
