/*
 * Shared inert source handle: it consumes nothing, stays at position 0, reports itself finished,
 * has no request and returns true from apply for either argument.
 */
package com.bellavia;

public final class NoOpStub implements SourceHandle {
    public static final NoOpStub INSTANCE = new NoOpStub();

    @Override
    public final boolean consume(long j) {
        return false;
    }

    @Override
    public final void release() {
    }

    @Override
    public final long getPosition() {
        return 0L;
    }

    @Override
    public final boolean isFinished() {
        return true;
    }

    @Override
    public final RequestWrapper2 getRequest() {
        return null;
    }

    @Override
    public final boolean apply(boolean z) {
        return true;
    }
}
