/*
 * Turns JSON input into a byte array. deserialize tries the input forms in this order: a base64
 * string, an embedded binary value, a JSON array of integers, then a non-array fallback for single
 * scalars. Array elements are gathered in chunks by a builder that the context's builder pool
 * reuses. Nulls inside arrays go to the configured null provider or are checked as primitive
 * nulls. withResolved makes a copy with new null handling and unwrap settings.
 */
package com.bellavia;

import java.util.Arrays;

public final class ByteArrayDeserializer extends ArrayDeserializerBase
{
    public ByteArrayDeserializer(Class cls) {
        super(cls);
    }

    public ByteArrayDeserializer(ArrayDeserializerBase base, NullValueProvider nuller, Boolean unwrapSingle) {
        super(base, nuller, unwrapSingle);
    }

    /**
     * The result is a new array holding the first array followed by the second, so neither input
     * is changed; for example, [1,2] and [3] give [1,2,3].
     */
    @Override
    public final Object _concat(Object oldValue, Object newValue) {
        byte[] first = (byte[]) oldValue;
        byte[] second = (byte[]) newValue;
        int len1 = first.length;
        int len2 = second.length;
        byte[] result = Arrays.copyOf(first, len1+len2);
        System.arraycopy(second, 0, result, len1, len2);
        return result;        
    }

    @Override
    public final Object deserialize(JsonParser p, DeserializationContext2 ctxt)
    {
        try {
            JsonToken2 t = p.k();
            byte[] result = null;
        
            // Most likely case: base64 encoded String
            if (t == JsonToken2.VALUE_STRING) {
                try {
                    // Lets the catch below accept a checked exception that is not declared
                    if (false) {
                        throw (ParserFailureException) null;
                    }
                    // Decodes the text with the base64 variant from the context's configuration
                    // and returns those bytes directly.
                    return p.w(ctxt.config.base.base64Variant);
                } catch (ParserFailureException failure) {
                    String msg = failure.originalMessage();
                    // Only a decode failure whose message mentions base64 is reported as a bad
                    // string. Any other failure falls through to the remaining branches, which end
                    // in deserializeFromNonArray for a string token.
                    if (msg.contains("base64")) {
                        String text = p.B0();
                        Object[] args = new Object[0];
                        ctxt.reportWeirdString(byte[].class, text, msg, args);
                        // the report call does not return
                        throw null;
                    }
                }
            }
            // An embedded null gives a null result; an embedded value of another type falls
            // through to the later checks.
            if (t == JsonToken2.VALUE_EMBEDDED_OBJECT) {
                Object ob = p.X();
                if (ob == null) {
                    return result;
                }
                if (ob instanceof byte[]) {
                    return (byte[]) ob;
                }
            }
            // Array elements are written into a chunk. When ix reaches the chunk's length, the
            // full chunk goes to appendChunk, a new chunk is returned, and ix restarts at 0.
            if (p.O0()) {
                ArrayBuilderPool builders = ctxt.arrayBuilders();
                // The byte builder is created lazily the first time and then kept in the pool for
                // reuse.
                if ((ByteAccumulator) builders.byteBuilder == null) {
                    builders.byteBuilder = new ByteAccumulator(1);
                }
                ArrayAccumulator builder = (ByteAccumulator) builders.byteBuilder;
                byte[] chunk = (byte[]) builder.start();
                int ix = 0;
    
                while (true) {
                    try {
                        JsonToken2 next = p.U0();
                        if (next == JsonToken2.END_ARRAY) {
                            break;
                        }
                        byte value;
                        if (next == JsonToken2.VALUE_NUMBER_INT) {
                            value = p.H();
                        } else if (next != JsonToken2.VALUE_NULL) {
                            // Tokens that are neither an integer nor null are converted by
                            // parseByte.
                            value = parseByte(p, ctxt);
                        } else if (nullProvider == null) {
                            checkPrimitiveNull(ctxt);
                            value = 0;
                        } else {
                            nullProvider.a(ctxt);
                            continue;
                        }
                        if (ix >= chunk.length) {
                            chunk = (byte[]) builder.appendChunk(ix, chunk);
                            ix = 0;
                        }
                        chunk[ix++] = value;
                    } catch (Exception e) {
                        // The reported element index is builder.bufferedSize plus ix; for example,
                        // 16 buffered bytes and ix 3 report index 19.
                        throw MappingErrors.wrapWithIndex(builder.bufferedSize + ix, chunk, e);
                    }
                }
                // finish receives the last chunk together with its filled length ix.
                return (byte[]) builder.finish(ix, chunk);
            }
            // Reached for tokens that were not handled above: an undecoded string, a non-byte
            // embedded value or any non-array token.
            return (byte[]) deserializeFromNonArray(p, ctxt);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final SourceLocation getValueType() { return SourceLocation.Binary; }

    @Override
    public final Object createEmptyArray() { return new byte[0]; }

    /**
     * Handles a lone scalar where an array was expected. An integer becomes a one-element array.
     * Null calls the null provider and returns the empty value, or, without a provider, passes the
     * primitive-null check and returns null. Any other token is reported as unexpected.
     */
    @Override
    public final Object deserializeFromArray(JsonParser p, DeserializationContext2 ctxt)
    {
        JsonToken2 t = p.k();
        if (t == JsonToken2.VALUE_NUMBER_INT) {
            return new byte[] { p.H() };
        }
        if (t != JsonToken2.VALUE_NULL) {
            ctxt.reportUnexpectedToken(valueClass.getComponentType(), p);
            // the report call does not return
            throw null;
        }
        if (nullProvider != null) {
            nullProvider.a(ctxt);
            return (byte[]) getEmptyValue(ctxt);
        }
        checkPrimitiveNull(ctxt);
        return null;
    }

    @Override
    public final ArrayDeserializerBase withResolved(NullValueProvider nuller,
            Boolean unwrapSingle) {
        return new ByteArrayDeserializer(this, nuller, unwrapSingle);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass through
        // without a throws clause.
        throw (T) thrown;
    }
}
