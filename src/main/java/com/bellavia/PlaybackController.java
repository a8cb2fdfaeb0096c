/*
 * Player state holder built from a PlayerBuilder: the constructor copies the builder's context,
 * options, metadata flag, handler factory and request handler, creates a buffer pool and a
 * Presenter, and sets the pending position, window and repeat mode to their starting values.
 */
package com.bellavia;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PlaybackController {
    public final Presenter analyticsCollector;
    public ByteArrayPool bufferPool;
    public final long copyBufferSize;
    public int currentWindow;
    public final Context context;
    public final HandlerFactory loadControl;
    public final PlayerOptions mediaSource;
    public final boolean metadata;
    public Pair pendingSeek;
    public int playbackState;
    public int repeatMode;
    public final SparseArray rendererStates;
    public final RequestHandler requestCallbacks;
    /**
     * A copy-on-write set, so listeners can be iterated while others are added or removed.
     */
    public final CopyOnWriteArraySet listeners;
    public long pendingPositionMs;
    public MessageQueueHandler videoSurface;
    public boolean isPrepared;
    public static final ExecutorAdapter DIRECT_EXECUTOR = new ExecutorAdapter(2);

    public PlaybackController(PlayerBuilder playerBuilder) {
        this.context = playerBuilder.context;
        ByteArrayPool pool = new ByteArrayPool(8, (byte) 0);
        this.bufferPool = pool;
        PlayerOptions options = playerBuilder.options;
        // Throws NullPointerException when the builder has no options.
        options.getClass();
        this.mediaSource = options;
        this.rendererStates = new SparseArray<>();
        DefaultValue defaultValue = ValueDefaults.DEFAULT;
        ImmutableValues immutableValues = ImmutableValues.EMPTY;
        this.metadata = playerBuilder.metadata;
        this.loadControl = playerBuilder.handlerFactory;
        // -9223372036854775807L marks an unset time and is kept as is
        long j = playerBuilder.copyBufferSize;
        // Any other value is negated; for example 5000 becomes -5000.
        this.copyBufferSize = j == -9223372036854775807L ? -9223372036854775807L : -j;
        this.requestCallbacks = playerBuilder.requestHandler;
        // Reads requestCallbacks and loadControl, so both must be assigned above before this line.
        this.analyticsCollector = new Presenter(playerBuilder.source, requestCallbacks, loadControl);
        this.listeners = new CopyOnWriteArraySet<>();
        new CollectionBuilder().build();
        // Starts at the same unset marker as the copy size.
        this.pendingPositionMs = -9223372036854775807L;
        // Starts at -1, which is not a valid window index.
        this.currentWindow = -1;
        this.repeatMode = 0;
    }
}
