/*
 * Serializer registered for String.class that writes any given value by looking up the serializer
 * for its runtime class and delegating to it. Each lookup is cached in a map whose put returns the
 * map to keep rather than changing it in place.
 */
package com.bellavia;

public final class StringSerializer extends BaseSerializer
{
    public transient RecyclerViewUtils serializerCache;

    public StringSerializer() {
        super(String.class, 0);
        this.serializerCache = EmptySerializerMap.instance;
    }

    @Override
    public final void acceptJsonFormatVisitor(final FormatVisitorWrapper visitor, final JavaType javaType) {
        try {
            this.visitStringFormat(visitor, javaType);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void serialize(final Object o, final JsonOutput generator, final SerializerContext provider) {
        // A null value fails here with a NullPointerException.
        final Class<?> class1 = o.getClass();
        final RecyclerViewUtils serializerCache = this.serializerCache;
        ValueSerializer serializer;
        if ((serializer = serializerCache.get(class1)) == null) {
            // A bare Object instance bypasses the provider and gets a FallbackSerializer, which is
            // cached like any other entry.
            if (class1 == Object.class) {
                serializer = new FallbackSerializer(class1, 8);
                this.serializerCache = serializerCache.put(class1, serializer);
            }
            else {
                serializer = provider.findValueSerializer(provider.typeFactory.constructType(class1), null);
                final RecyclerViewUtils put = serializerCache.put(class1, serializer);
                if (serializerCache != put) {
                    this.serializerCache = put;
                }
            }
        }
        serializer.serialize(o, generator, provider);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so this throws the original throwable unwrapped,
        // checked or not; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
