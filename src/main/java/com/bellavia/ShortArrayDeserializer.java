/*
 * Reads a token stream into a short[] by filling chunks from a ChunkBuffer kept on the context's
 * BufferContext, then trims to the elements read at END_ARRAY. Input that does not start an array
 * goes to the base class's non-array handling. A null element is either passed to the null handler
 * and dropped, or checked and stored as 0.
 */
package com.bellavia;

import java.util.Arrays;

public final class ShortArrayDeserializer extends ArrayDeserializerBase {
    public ShortArrayDeserializer(Class vc) {
        super(vc);
    }

    public ShortArrayDeserializer(ArrayDeserializerBase base, NullValueHandler nuller, Boolean unwrapSingle) {
        super(base, nuller, unwrapSingle);
    }

    @Override
    public final ArrayDeserializerBase withResolved(NullValueHandler nuller, Boolean unwrapSingle) {
        return new ShortArrayDeserializer(this, nuller, unwrapSingle);
    }

    @Override
    public final Object deserialize(TokenParser p, DecodeContext ctxt) {
        try {
            if (!p.isArrayStart()) {
                return (short[]) deserializeFromNonArray(p, ctxt);
            }

            BufferContext buffers = ctxt.getBufferContext();

            // The chunk buffer is created once per BufferContext and then reused by later calls.
            if (buffers.chunkBuffer == null) {
                buffers.chunkBuffer = new ChunkBuffer(6);
            }

            ChunkBuffer builder = (ChunkBuffer) buffers.chunkBuffer;
            short[] regarray = (short[]) builder.acquire();
            int index = 0;

            // Failures while reading or storing an element are reported with its position.
            try {
                while (true) {
                    short value;
                    TokenKind t = p.nextToken();
                    if (t == TokenKind.END_ARRAY) {
                        break;
                    } else if (t == TokenKind.VALUE_NULL) {
                        NullValueHandler nuller = this.nullProvider;
                        // With a null handler the returned value is discarded and nothing is
                        // stored, so the element is left out of the array.
                        if (nuller != null) {
                            nuller.getNullValue(ctxt);
                            continue;
                        }

                        // Without a handler the null must pass the primitive check, which can
                        // throw. If it passes, the element becomes 0.
                        this.verifyNullForPrimitive(ctxt);
                        value = 0;
                    } else {
                        value = this.deserializeShort(p, ctxt);
                    }

                    // When the chunk is full, grow hands back the array to write next and the
                    // local index restarts at 0.
                    if (index >= regarray.length) {
                        regarray = (short[]) builder.grow(index, regarray);
                        index = 0;
                    }

                    regarray[index] = value;
                    ++index;
                }
            } catch (Exception e) {
                // The reported position is builder.baseIndex plus the index within the current
                // chunk.
                throw MappingErrors.wrapException(builder.baseIndex + index, regarray, e);
            }

            return (short[]) builder.trim(index, regarray);
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, is rethrown unchanged through the generic rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    public final Object deserializeFromArray(TokenParser p, DecodeContext ctxt) {
        // A single scalar read in array position becomes a one-element array.
        return new short[]{this.deserializeShort(p, ctxt)};
    }

    @Override
    public final Object mergeArrays(Object first, Object second) {
        short[] a = (short[]) first;
        short[] b = (short[]) second;
        int len = a.length;
        // Example: {1, 2} and {3} give {1, 2, 3}, with first's elements kept in front.
        short[] result = (short[]) Arrays.copyOf(a, len + b.length);
        System.arraycopy(b, 0, result, len, b.length);
        return result;
    }

    @Override
    public final Object createEmptyArray() {
        return new short[0];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
