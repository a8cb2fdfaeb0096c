/*
 * Renderer contract with two operations: binding from a ByteReader, and drawing.
 */
package com.bellavia;

public interface Renderer {
    void draw(DrawContext drawContext, DrawState drawState, IdGenerator2 idGenerator);
    void bind(ByteReader byteReader);
}
