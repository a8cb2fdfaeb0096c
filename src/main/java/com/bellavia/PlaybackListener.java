/*
 * Callbacks for playback lifecycle events: start, progress, seek, stop, completion and
 * cancellation.
 */
package com.bellavia;

public interface PlaybackListener {
    void onCancel();

    void onComplete();

    void onProgress(long position, MultiModeHandler multiModeHandler);

    void onSeek(long position);

    void onStart();

    void onStop();
}
