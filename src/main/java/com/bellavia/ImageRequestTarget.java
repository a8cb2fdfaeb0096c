/*
 * Callbacks for a target that shows an image load. It receives placeholder, error and result
 * drawables, reports its size and keeps the current request.
 */
package com.bellavia;

import android.graphics.drawable.Drawable;

public interface ImageRequestTarget extends LifecycleEvents {

  void onLoadStarted(Drawable placeholder);

  void onLoadFailed(Drawable errorDrawable);

  void onResourceReady(Object resource, ResourceTransition transition);

  void onLoadCleared(Drawable placeholder);

  /**
   * The size is sent back through the callback, and removeCallback cancels a callback that has not
   * yet been called.
   */
  void getSize(SizeCallback cb);

  void removeCallback(SizeCallback cb);

  void setRequest(Task2 request);

  Task2 getRequest();
}
