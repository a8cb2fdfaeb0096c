/*
 * Contract for building a WrapperTrack from a dispatcher and a media argument, attaching a looper
 * and player handle, and reporting capabilities as an int. prepare and release default to no-ops,
 * and DEFAULT_FACTORY is a shared DefaultTaggedWrapperFactory.
 */
package com.bellavia;

import android.os.Looper;

public interface TaggedWrapperFactory {
    public static final DefaultTaggedWrapperFactory DEFAULT_FACTORY = new DefaultTaggedWrapperFactory();

    WrapperTrack create(SessionEventDispatcher dispatcher, androidx.media3.common.b media);

    void setPlayer(Looper looper, PlayerHandle playerHandle);

    int getCapabilities(androidx.media3.common.b media);

    default void prepare() {
    }

    default void release() {
    }
}
