/*
 * Player messages install the listeners: types 7 and 8 set the child listeners, and type 10000
 * copies both listeners from a SphericalGLSurfaceView or clears them. Each callback notifies the
 * surface-view listener first and then the child, and skips any that is unset.
 */
package com.bellavia;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

/**
 * Forwards frame metadata and camera motion callbacks to its listeners and to those of a
 * {@link SphericalGLSurfaceView}.
 */
public final class SphericalRenderer
    implements VideoFrameMetadataListener, CameraMotionListener, PlayerMessage.Target {
  /**
   * Set by message 7; a null message clears it.
   */
  public VideoFrameMetadataListener childVideoFrameListener;
  /**
   * Set by message 8; a null message clears it.
   */
  public CameraMotionListener childCameraMotionListener;
  /**
   * Within this class, this pair is assigned only together, by message 10000.
   */
  public VideoFrameMetadataListener videoFrameMetadataListener;
  public CameraMotionListener cameraMotionListener;

  @Override
  public void onCameraMotion(long timeUs, float[] rotation) {
    // The field is read once into a local, so the null check and the call use the same listener
    // even if handleMessage replaces it between them.
    CameraMotionListener cameraMotionListener = this.cameraMotionListener;
    if (cameraMotionListener != null) {
      cameraMotionListener.onCameraMotion(timeUs, rotation);
    }
    CameraMotionListener childCameraMotionListener = this.childCameraMotionListener;
    if (childCameraMotionListener != null) {
      childCameraMotionListener.onCameraMotion(timeUs, rotation);
    }
  }

  @Override
  public void onCameraMotionReset() {
    CameraMotionListener cameraMotionListener = this.cameraMotionListener;
    if (cameraMotionListener != null) {
      cameraMotionListener.onCameraMotionReset();
    }
    CameraMotionListener childCameraMotionListener = this.childCameraMotionListener;
    if (childCameraMotionListener != null) {
      childCameraMotionListener.onCameraMotionReset();
    }
  }

  @Override
  public void onVideoFrameAboutToBeRendered(
      long presentationTimeUs,
      long releaseTimeNs,
      Format format,
      MediaFormat mediaFormat) {
    // Same single read as in onCameraMotion; the surface-view listener gets the frame before the
    // child.
    VideoFrameMetadataListener videoFrameMetadataListener = this.videoFrameMetadataListener;
    if (videoFrameMetadataListener != null) {
      videoFrameMetadataListener.onVideoFrameAboutToBeRendered(
          presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
    VideoFrameMetadataListener childVideoFrameListener = this.childVideoFrameListener;
    if (childVideoFrameListener != null) {
      childVideoFrameListener.onVideoFrameAboutToBeRendered(
          presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
  }

  @Override
  public void handleMessage(int messageType, Object message) {
    // Other message types are ignored; a message of the wrong class for its type throws
    // ClassCastException.
    switch (messageType) {
      case 7:
        childVideoFrameListener = (VideoFrameMetadataListener) message;
        break;
      case 8:
        childCameraMotionListener = (CameraMotionListener) message;
        break;
      case 10000:
        // Takes over the listeners of the given spherical surface view, or clears them.
        SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) message;
        if (surfaceView == null) {
          videoFrameMetadataListener = null;
          cameraMotionListener = null;
        } else {
          // The surface view's listeners are copied at message time, so a later change on that
          // view is not seen until the next 10000 message.
          videoFrameMetadataListener = surfaceView.getVideoFrameMetadataListener();
          cameraMotionListener = surfaceView.getCameraMotionListener();
        }
        break;
      default:
        break;
    }
  }
}
