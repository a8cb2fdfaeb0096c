/*
 * A listener with start and stop callbacks, each given a long frame index.
 */
package com.bellavia;

public interface PositionListener {
  void onStart(
    long frameIndex);

  void onStop(
    long frameIndex);
}
