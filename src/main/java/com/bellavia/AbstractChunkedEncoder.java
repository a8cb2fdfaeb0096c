/*
 * Reads a composite value element by element. deserialize hands the decoder to encodeAll.
 * encodeAll creates a state with createState and takes an index offset from measure. It then reads
 * element indices from a CompositeDecoder until the end marker, passes each one to writeElement
 * with that offset added, and returns finalizeState's result. Subclasses decide how the state
 * stores each element.
 */
package com.bellavia;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import java.util.Iterator;

public abstract class AbstractChunkedEncoder implements KSerializer {
    public abstract Object createState();

    public abstract int measure(Object state);

    public abstract Iterator createIterator(Object state);

    @Override
    public Object deserialize(Decoder decoder) {
        return encodeAll(decoder);
    }

    public abstract int sizeOf(Object state);

    public final Object encodeAll(Decoder decoder) {
        Object state = this.createState();
        int size = this.measure(state);
        CompositeDecoder compositeDecoder = decoder.beginStructure(this.getDescriptor());

        while (true) {
            int index = compositeDecoder.decodeElementIndex(this.getDescriptor());
            // -1 marks the end of the structure
            if (index == -1) {
                compositeDecoder.endStructure(this.getDescriptor());
                return this.finalizeState(state);
            }

            // Each decoded index is shifted by the measured size. Example: if measure returns 3,
            // decoded index 0 reaches writeElement as 3.
            this.writeElement(compositeDecoder, index + size, state);
        }
    }

    public abstract void writeElement(CompositeDecoder compositeDecoder, int index, Object state);

    public abstract Object addToState(Object state);

    public abstract Object finalizeState(Object state);
}
