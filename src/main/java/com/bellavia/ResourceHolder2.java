/*
 * Holds six mutable provider and callback fields, and closing it fetches the client connection
 * from clientProvider and closes it without touching the other fields.
 */
package com.bellavia;

import java.io.Closeable;

public final class ResourceHolder2 implements Closeable {
    public LazyProvider firstProvider;
    public ObjectFetcher helper;
    public LazyProvider secondProvider;
    public CallbackOne lifecycle;
    public LazyProvider clientProvider;
    public LazyProvider thirdProvider;

    @Override
    public final void close() {
        ((ClientConnectionImpl) (ClientConnection) this.clientProvider.get()).close();
    }
}
