/*
 * Factory that wraps an input stream, together with the stored BarcodeGenerator, in a
 * TaggedWrapper. It reports InputStream as its resource class.
 */
package com.bellavia;

import java.io.InputStream;

public final class InputStreamDecoderFactory implements DataFetcherFactory {
    public final BarcodeGenerator pool;

    public InputStreamDecoderFactory(BarcodeGenerator barcodeGenerator) {
        this.pool = barcodeGenerator;
    }

    @Override
    public final DataFetcher decode(Object obj) {
        // Input that is not an InputStream throws ClassCastException.
        return new TaggedWrapper((InputStream) obj, this.pool);
    }

    @Override
    public final Class getResourceClass() {
        return InputStream.class;
    }
}
