/*
 * Builds a data fetcher for the type chosen by id: 0 wraps a ByteBuffer, 1 wraps a plain object,
 * and any other id wraps a ParcelFileDescriptor in Glide's rewinder.
 */
package com.bellavia;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class TypedDataFetcherFactory implements DataFetcherFactory {
    /**
     * Both methods switch on this id, so each value pairs the data class it reports with the
     * fetcher it builds.
     */
    public final int id;

    public TypedDataFetcherFactory(int i) {
        this.id = i;
    }

    @Override
    public final Class getDataClass() {
        switch (this.id) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataFetcher build(Object data) {
        switch (this.id) {
            case 0:
                return new ByteBufferFetcher((ByteBuffer) data, 17);
            case 1:
                return new ObjectFetcher(data);
            default:
                return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder((ParcelFileDescriptor) data);
        }
    }
}
