/*
 * Runs a runnable passed to execute on the next frame the activity draws. register attaches the
 * draw listener once, and execute stores the runnable and forces a redraw. onDraw runs the stored
 * runnable, then detaches the listener when reporter.c, read under the lock reporter.b, is true,
 * or when no runnable is pending and ten seconds have passed. The removal in run is posted to the
 * decor view, because ViewTreeObserver does not allow removing a draw listener while it is
 * dispatching onDraw.
 */
package com.bellavia

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity

public class FullyDrawnDrawListener(
  public val activity: ComponentActivity
) : wo2, ViewTreeObserver.OnDrawListener, Runnable {
  public val deadline: Long

  public var pendingRunnable: Runnable? = null

  public var listening: Boolean = false

  init {
    // The deadline is set once at construction: the current uptime plus 10,000 ms.
    this.deadline = SystemClock.uptimeMillis() + 10 * 1000
  }

  public fun register(view: View) {
    if (!this.listening) {
      this.listening = true
      view.getViewTreeObserver().addOnDrawListener(this)
    }
  }

  public override fun execute(runnable: Runnable) {
    this.pendingRunnable = runnable
    val decorView = this.activity.getWindow().getDecorView()
    if (this.listening) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        decorView!!.invalidate()
      } else {
        decorView!!.postInvalidate()
      }
    } else {
      // When the listener is not attached, no redraw is forced; DeferredEndIconTask is posted for
      // the next animation frame instead.
      decorView!!.postOnAnimation(DeferredEndIconTask(this, 15))
    }
  }

  public override fun onDraw() {
    val runnable = this.pendingRunnable
    if (runnable != null) {
      runnable.run()
      this.pendingRunnable = null
      val reporter = this.activity.fullyDrawnReporter
      val reported = synchronized(reporter.b) {
        reporter.c
      }
      if (reported) {
        this.listening = false
        this.activity.getWindow().getDecorView().post(this)
      }
    } else if (SystemClock.uptimeMillis() > this.deadline) {
      this.listening = false
      this.activity.getWindow().getDecorView().post(this)
    }
  }

  public override fun run() {
    this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this)
  }
}
