/*
 * Returns a bytes transformer for a compression type, looking in the shared cache first and
 * otherwise building a new CompressorImpl whose argument is 0 for NONE, 1 for GZIP and 2 for ZLIB.
 */
package com.bellavia;

import io.split.android.client.common.CompressionType;

import java.util.concurrent.ConcurrentHashMap;

public final class CompressorFactory {
    public ConcurrentHashMap compressorCache;

    public final BytesTransformer getCompressor(CompressionType type) {
        BytesTransformer compressor = (BytesTransformer) compressorCache.get(type);
        if (compressor != null) {
            return compressor;
        }

        // Instances built on a cache miss are not put into the cache here, so each miss builds a
        // fresh one.
        switch (type) {
            case NONE:
                return new CompressorImpl(0);
            case GZIP:
                return new CompressorImpl(1);
            case ZLIB:
                return new CompressorImpl(2);
            default:
                // Any other type is logged and yields null, so callers must handle a null
                // compressor.
                Logger5.info("Unavailable compression algorithm: " + type);
                return null;
        }
    }
}
