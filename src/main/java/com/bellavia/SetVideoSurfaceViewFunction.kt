/*
 * Callable function reference that attaches a SurfaceView to the player as its video output.
 * invoke casts the ChannelState receiver to CartState2 and checks that it runs on the application
 * thread. A SphericalGLSurfaceView is wired through a player message and its own video surface,
 * while any other view has its holder's surface used directly. Both routes detach earlier surface
 * callbacks, register the component listener on the new holder, and report the surface size, or 0
 * by 0 when no valid surface exists. A null view clears the video surface.
 */
package com.bellavia

import android.graphics.Rect
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import kotlin.jvm.internal.FunctionReferenceImpl

/* Function reference to ChannelState::setVideoSurfaceView. */
class SetVideoSurfaceViewFunction(
    arity: Int,
    owner: Class<*>,
    javaScopeName: String,
    javaScopeSignature: String,
    superClassMethodMask: Int,
) : FunctionReferenceImpl(arity, owner, javaScopeName, javaScopeSignature, superClassMethodMask),
    (ChannelState, SurfaceView?) -> Unit {

    override fun invoke(p0: ChannelState, view: SurfaceView?) {
        val player = p0 as CartState2
        val listener = player.componentListener
        player.verifyApplicationThread()
        if (view is SphericalGLSurfaceView) {
            // Detaching happens before surfaceHolder and its callback are reassigned below.
            player.removeSurfaceCallbacks()
            player.sphericalGLSurfaceView = view
            val message = player.createMessage(player.frameMetadataListener)
            // A message may only be changed before it is sent, so each setter is preceded by this
            // state check.
            StateChecks.checkState(!message.isSent)
            message.type = 10000
            val sphericalView = player.sphericalGLSurfaceView
            StateChecks.checkState(!message.isSent)
            message.payload = sphericalView
            message.send()
            player.sphericalGLSurfaceView.a.add(listener)
            player.setVideoOutputInternal(player.sphericalGLSurfaceView.videoSurface)
            val holder: SurfaceHolder = view.holder
            // The holder here only supplies callbacks and size; the output is the spherical view's
            // own videoSurface set above, so this flag is false.
            player.surfaceHolderSurfaceIsVideoOutput = false
            player.surfaceHolder = holder
            holder.addCallback(listener)
            val surface: Surface? = player.surfaceHolder.surface
            if (surface != null && surface.isValid) {
                val surfaceFrame: Rect = player.surfaceHolder.surfaceFrame
                player.maybeNotifySurfaceSizeChanged(surfaceFrame.width(), surfaceFrame.height())
            } else {
                player.maybeNotifySurfaceSizeChanged(0, 0)
            }
        } else {
            val holder: SurfaceHolder? = view?.holder
            player.verifyApplicationThread()
            if (holder == null) {
                player.clearVideoSurface()
            } else {
                player.removeSurfaceCallbacks()
                player.surfaceHolderSurfaceIsVideoOutput = true
                player.surfaceHolder = holder
                holder.addCallback(listener)
                val surface: Surface? = holder.surface
                if (surface != null && surface.isValid) {
                    player.setVideoOutputInternal(surface)
                    val surfaceFrame: Rect = holder.surfaceFrame
                    player.maybeNotifySurfaceSizeChanged(surfaceFrame.width(), surfaceFrame.height())
                } else {
                    player.setVideoOutputInternal(null)
                    player.maybeNotifySurfaceSizeChanged(0, 0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val SET_VIDEO_SURFACE_VIEW = SetVideoSurfaceViewFunction(
            2,
            ChannelState::class.java,
            "setVideoSurfaceView",
            "setVideoSurfaceView(Landroid/view/SurfaceView;)V",
            0
        )
    }
}
