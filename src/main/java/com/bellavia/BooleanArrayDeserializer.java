/*
 * Reads a JSON array of booleans into a boolean[]. It fills fixed-size chunks taken from a buffer
 * that is cached on the context, then joins them at the end. Non-array input goes to the inherited
 * non-array path. withResolved copies the deserializer with new null handling and single-value
 * unwrapping, and _concat appends one result array to another.
 */
package com.bellavia;

import java.util.Arrays;

public final class BooleanArrayDeserializer extends ArrayDeserializerBase
{
    public BooleanArrayDeserializer(Class cls) { super(cls); }

    public BooleanArrayDeserializer(ArrayDeserializerBase src,
            NullValueProvider nuller, Boolean unwrapSingle) {
        super(src, nuller, unwrapSingle);
    }

    @Override
    public final ArrayDeserializerBase withResolved(NullValueProvider nuller,
            Boolean unwrapSingle) {
        return new BooleanArrayDeserializer(this, nuller, unwrapSingle);
    }

    @Override
    public final Object deserialize(JsonParser p, DeserializationContext2 ctxt) {
        try {
            // Ok: must point to START_ARRAY (or equivalent)
            if (!p.isExpectedStartArrayToken()) {
                // A non-array token goes to the inherited fallback instead of the chunked loop
                // below.
                return (boolean[]) deserializeFromNonArray(p, ctxt);
            }
            BufferContext builder = ctxt.getArrayBuilders();
            ChunkBuffer buffer = (ChunkBuffer) builder.booleanBuffer;
            // The chunk buffer is created lazily and stored on the context's builders, so later
            // arrays read with the same context start from the same buffer through resetAndStart.
            if (buffer == null) {
                buffer = new ChunkBuffer(0);
                builder.booleanBuffer = buffer;
            }
            int ix = 0;

            // Parsing state is the current chunk plus ix, the next free slot in that chunk. ix
            // counts only slots in the current chunk, not earlier ones.
            boolean[] chunk = (boolean[]) buffer.resetAndStart();

            try {
                while (true) {
                    JsonToken2 t = p.nextToken();
                    if (t == JsonToken2.END_ARRAY) {
                        break;
                    }
                    boolean value;

                    if (t == JsonToken2.VALUE_TRUE) {
                        value = true;
                    } else if (t == JsonToken2.VALUE_FALSE) {
                        value = false;
                    } else if (t == JsonToken2.VALUE_NULL) {
                        // With a null provider set, the provider is called, its result is dropped,
                        // and nothing is stored. So [true,null,false] yields two elements.
                        if (this.nullProvider != null) {
                            this.nullProvider.getNullValue(ctxt);
                            continue;
                        }
                        // Without a provider, a null is checked against the rule for nulls in
                        // primitives and, if that passes, stored as false.
                        verifyNullForPrimitive(ctxt);
                        value = false;
                    } else {
                        // Any other token, such as a number or a string, is coerced by the shared
                        // boolean parsing.
                        value = parseBooleanPrimitive(p, ctxt);
                    }
                    // When the chunk is full it is handed to the buffer, which returns a fresh
                    // chunk to fill from index 0.
                    if (ix >= chunk.length) {
                        chunk = (boolean[]) buffer.appendCompletedChunk(ix, chunk);
                        ix = 0;
                    }
                    chunk[ix++] = value;
                }
            } catch (Exception e) {
                // The index reported is bufferedCount + ix: elements already stored in earlier
                // chunks plus those in this one. For example, 100 buffered and ix 3 gives 103.
                throw JsonMappingException.wrapWithPath(buffer.bufferedCount+ix, chunk, e);
            }
            // Joins the completed chunks with the first ix slots of the current chunk into one
            // result array of exact length.
            return (boolean[]) buffer.completeAndClearBuffer(ix, chunk);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged through the helper below.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object deserializeFromArray(JsonParser p, DeserializationContext2 ctxt) {
        // still might be allowed, if we have a single value
        boolean parsed = parseBooleanPrimitive(p, ctxt);
            // A single scalar is wrapped into a one-element array, so true becomes [true].
            boolean[] nativeArray = new boolean[1];
            nativeArray[0] = parsed;
            return nativeArray;
    }

    @Override
    public final Object createEmptyArray() { return new boolean[0]; }

    @Override
    public final Object _concat(Object oldValue, Object newValue)
    {
        boolean[] curr = (boolean[]) oldValue;
        boolean[] next = (boolean[]) newValue;
        int oldLen = curr.length;
        int newLen = next.length;
        // copyOf makes a new array of the combined length holding the old values, and the new
        // values are copied after them. For example, [true] and [false,false] give
        // [true,false,false]; the old array is left unchanged.
        curr = Arrays.copyOf(curr, oldLen+newLen);
        System.arraycopy(next, 0, curr, oldLen, newLen);
        return curr;
    }

    // Passes checked exceptions through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...) to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
