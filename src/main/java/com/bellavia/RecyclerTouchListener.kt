/*
 * Records where a touch starts and how far it moves before the list starts dragging. When the
 * scroll state turns from idle to dragging, it stops the scroll if the gesture ran mostly across
 * the list's only scroll axis. The touch half and the scroll half share these fields, so the same
 * instance must be added both as an item touch listener and as a scroll listener. It never
 * intercepts touches.
 */
package com.bellavia

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import kotlin.math.abs

class RecyclerTouchListener : OnScrollListener(), OnItemTouchListener {
  var scrollState = 0
  var activePointerId = 0
  var initialX = 0
  var initialY = 0
  var deltaX: Int = 0
  var deltaY: Int = 0

  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    when (e.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        activePointerId = e.getPointerId(0)
        // Adding 0.5 before toInt rounds a non-negative coordinate to the nearest pixel, so 10.6
        // becomes 11.
        initialX = (e.x + 0.5f).toInt()
        initialY = (e.y + 0.5f).toInt()
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        val index = e.actionIndex
        activePointerId = e.getPointerId(index)
        initialX = (e.getX(index) + 0.5f).toInt()
        initialY = (e.getY(index) + 0.5f).toInt()
      }
      MotionEvent.ACTION_MOVE -> {
        val index = e.findPointerIndex(activePointerId)
        // The deltas stop updating once dragging starts, so they describe the motion that led into
        // the drag.
        if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
          deltaX = (e.getX(index) + 0.5f).toInt() - initialX
          deltaY = (e.getY(index) + 0.5f).toInt() - initialY
        }
      }
    }
    return false
  }

  override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

  }

  override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

  override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
    val oldScrollState: Int = scrollState
    scrollState = newState
    if (oldScrollState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      rv.layoutManager?.also { twoWayLayoutManager ->
        val canScrollHorizontally = twoWayLayoutManager.canScrollHorizontally()
        val canScrollVertically = twoWayLayoutManager.canScrollVertically()
        // Stop the drag when it runs against the only scroll direction the list supports.
        if (canScrollHorizontally != canScrollVertically && (canScrollHorizontally && abs(deltaY) > abs(
            deltaX
          ) || canScrollVertically && abs(
            deltaX
          ) > abs(deltaY))
        ) {
          rv.stopScroll()
        }
      }
    }
  }
}
