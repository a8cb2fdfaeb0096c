/*
 * Declares buffer access, seeking, flushing, release and listener registration.
 */
package com.bellavia;

public interface ResourceChannel {
    void flush();

    Object getInputBuffer();

    Object getOutputBuffer();

    void release();

    void seekTo(long position);

    void setListener(ResourceListener resourceListener);
}
