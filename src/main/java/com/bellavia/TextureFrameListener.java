/*
 * Frame listener that moves texture updates onto the handler's thread. Each frame notice posts
 * this object, and run then calls updateTexImage on the current SurfaceTexture.
 */
package com.bellavia;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class TextureFrameListener implements SurfaceTexture.OnFrameAvailableListener, Runnable {
   public static final int[] EGL_CONFIG_ATTRIBS = new int[]{12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};
   public final Handler handler;
   public SurfaceTexture surfaceTexture;
   public final int[] textureIds;
   public EGLDisplay display;
   public EGLSurface surface;
   public EGLContext context;

   public TextureFrameListener(Handler handler) {
      this.handler = handler;
      // Room for exactly one texture name.
      this.textureIds = new int[1];
   }

   @Override
   public void onFrameAvailable(SurfaceTexture surfaceTexture) {
      // Posting each frame makes updateTexImage run on the handler's looper thread rather than on
      // the caller's thread.
      this.handler.post((Runnable)this);
   }

   @Override
   public void run() {
      SurfaceTexture texture = this.surfaceTexture;
      if (texture != null) {
         try {
            // A RuntimeException here is swallowed, and a null surfaceTexture skips the update
            // entirely.
            texture.updateTexImage();
         } catch (RuntimeException ignored) {
            ;
         }
      }

   }
}
