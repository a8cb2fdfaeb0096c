package com.bellavia;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Posts a task for the {@link CarouselLayoutManager} when the size of the view changes.
 */
public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
  public final CarouselLayoutManager carousel;

  public CarouselLayoutListener(CarouselLayoutManager carousel) {
    this.carousel = carousel;
  }

  @Override
  public void onLayoutChange(
      View recyclerView,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    // Only a change in size counts; moving without resizing does nothing.
    if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
      // There is no change to the dimensions of the carousel, so we do not need to do anything.
      return;
    }
    // Posting runs the task after this layout pass, not inside it.
    recyclerView.post(new DeferredEndIconTask(carousel, 12));
  }
}
