/*
 * One-shot OkHttp task that writes a window-update frame for one stream on a MultiplexedConnection
 * and fails the connection if the write throws.
 */
package com.bellavia;

import java.io.IOException;
import okhttp3.internal.concurrent.Task;

public final class OffsetWriteTask extends Task {
    public final int streamId;
    public final MultiplexedConnection owner;
    public final long value;

    public OffsetWriteTask(String name, MultiplexedConnection owner, int streamId, long value) {
        // The second argument makes the task cancelable before it runs.
        super(name, true);
        this.owner = owner;
        this.streamId = streamId;
        this.value = value;
    }

    @Override
    public final long runOnce() {
        try {
            // Returning -1 tells the task runner not to schedule the task again, on success and on
            // failure alike.
            this.owner.writer.windowUpdate(this.streamId, this.value);
            return -1L;
        } catch (IOException e) {
            // An IOException is not rethrown; it is handed to the owning connection's
            // failConnection.
            this.owner.failConnection(e);
            return -1L;
        }
    }
}
