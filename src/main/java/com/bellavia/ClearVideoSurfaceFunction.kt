package com.bellavia

import android.view.SurfaceView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to [VideoPlayer.clearVideoSurfaceView]: clears the video surface when the given
 * view's holder is the one the player currently renders to.
 */
internal object ClearVideoSurfaceFunction : FunctionReferenceImpl(
    2,
    VideoPlayer::class.java,
    "clearVideoSurfaceView",
    "clearVideoSurfaceView(Landroid/view/SurfaceView;)V",
    0
), Function2<VideoPlayer, SurfaceView?, Unit> {

    override fun invoke(player: VideoPlayer, videoSurface: SurfaceView?) {
        // The cast is unconditional, so any other VideoPlayer implementation throws
        // ClassCastException.
        val playerImpl = player as VideoPlayerImpl
        playerImpl.verifyApplicationThread()
        val surfaceHolder = if (videoSurface == null) null else videoSurface.holder
        playerImpl.verifyApplicationThread()
        if (surfaceHolder != null) {
            // The surface is cleared only when this view's holder is the one in use; a null view
            // or another holder leaves it alone.
            if (surfaceHolder == playerImpl.surfaceHolder) {
                playerImpl.clearVideoSurface()
            }
        }
    }
}
