/*
 * Deserializes JSON into double arrays. Array input is read element by element into chunks taken
 * from a reusable per-context buffer, and those chunks are joined and trimmed to the exact count
 * at the end. Non-array input goes to the base class, and a single element can be wrapped in a
 * one-element array. Two arrays can be concatenated, and a copy with different null handling can
 * be created.
 */
package com.bellavia;

import java.util.Arrays;

public final class DoubleArrayDeserializer extends ArrayDeserializerBase {
    public DoubleArrayDeserializer(Class cls) {
        super(cls);
    }

    public DoubleArrayDeserializer(ArrayDeserializerBase arrayDeserializerBase, NullValueProvider nullValueProvider, Boolean bool) {
        super(arrayDeserializerBase, nullValueProvider, bool);
    }

    @Override
    public final Object deserialize(JsonParser parser, Evaluator context) {
        if (!parser.O0()) {
            return (double[]) deserializeFromNonArray(parser, context);
        }
        BufferContext bufferContext = context.arrayBuilders();
        // The chunk builder lives on the shared buffer context, so it is created once and reused
        // by later calls.
        if (bufferContext.doubleBuilder == null) {
            bufferContext.doubleBuilder = new ChunkBuffer(2);
        }
        ChunkBuffer chunkBuffer = (ChunkBuffer) bufferContext.doubleBuilder;
        double[] values = (double[]) chunkBuffer.newBuffer();
        int count = 0;
        while (true) {
            double value;
            int next;
            try {
                TokenType token = parser.U0();
                if (token == TokenType.END_ARRAY) {
                    break;
                }
                // A null is skipped when a null provider is set; otherwise it is parsed like any other value.
                if (token == TokenType.VALUE_NULL && this.nullProvider != null) {
                    this.nullProvider.a(context);
                    continue;
                }
                value = deserializeElement(parser, context);
                // A full chunk goes back to the buffer, which returns a fresh chunk, and the count
                // then restarts at 0 within it.
                if (count >= values.length) {
                    values = (double[]) chunkBuffer.grow(count, values);
                    count = 0;
                }
                next = count + 1;
            } catch (Exception e) {
                // Adding the buffer's base to the position in the current chunk gives the
                // element's index in the whole array.
                throw JsonMappingException.g(chunkBuffer.base + count, values, e);
            }
            try {
                // next is computed before the store, so the count still advances when the store
                // fails.
                values[count] = value;
                count = next;
            } catch (Exception e) {
                count = next;
                throw JsonMappingException.g(chunkBuffer.base + count, values, e);
            }
        }
        // Joins the earlier chunks with the first count entries of the current one.
        return (double[]) chunkBuffer.trim(count, values);
    }

    @Override
    public final Object mergeArrays(Object first, Object second) {
        double[] dArr = (double[]) first;
        double[] dArr2 = (double[]) second;
        int length = dArr.length;
        int length2 = dArr2.length;
        // Example: [1, 2] and [3] give a copy of length 3, and the arraycopy writes 3 at index 2.
        double[] merged = Arrays.copyOf(dArr, length + length2);
        System.arraycopy(dArr2, 0, merged, length, length2);
        return merged;
    }

    @Override
    public final Object createEmptyArray() {
        return new double[0];
    }

    @Override
    public final ArrayDeserializerBase withResolved(NullValueProvider nullValueProvider, Boolean bool) {
        return new DoubleArrayDeserializer(this, nullValueProvider, bool);
    }

    @Override
    public final Object deserializeFromArray(JsonParser jsonParser, Evaluator evaluator) {
        return new double[]{deserializeElement(jsonParser, evaluator)};
    }
}
