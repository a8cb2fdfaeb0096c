/*
 * Session manager whose answers depend only on whether format.r is non-null: if so it reports
 * crypto type 1 and builds a new wrapper around an ExceptionWithCode with code 6001; otherwise
 * type 0 and null; prepare does nothing.
 */
package com.bellavia;

import android.os.Looper;

public final class DrmSessionProvider implements DrmSessionManager {
    @Override
    public final TaggedWrapper acquireSession(DrmSessionContext drmSessionContext, androidx.media3.common.b format) {
        if (format.r == null) {
            return null;
        }
        return new TaggedWrapper(new ExceptionWithCode(new DefaultDrmCallback(), 6001), 12);
    }

    @Override
    public final int getCryptoType(androidx.media3.common.b format) {
        if (format.r != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void prepare(Looper looper, DrmEventListener drmEventListener) {
    }
}
