/*
 * Wraps a composition host for an AndroidComposeView and ties it to a lifecycle: content is
 * applied once view tree owners are available, applied again on ON_CREATE unless disposed, and
 * ON_DESTROY disposes it.
 */
package com.bellavia;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.ui.platform.AndroidComposeView;

import com.bellavia.ordering.R;

import kotlin.jvm.functions.Function2;

public final class WrappedComposition implements CompositionHandle, LifecycleObserver {
   public final AndroidComposeView view;
   public final CompositionHost original;
   public boolean disposed;
   public Lifecycle lifecycle;
   public Function2 content;

   public WrappedComposition(AndroidComposeView view, CompositionHost original) {
      this.view = view;
      this.original = original;
      // Starts with empty content, so an ON_CREATE before setContent has something to apply.
      this.content = ComposableSingletons2.emptyContent;
   }

   public final void dispose() {
      // disposed guards the one-time cleanup of the view tag and the lifecycle observer, while the
      // wrapped host's dispose runs on every call.
      if (!this.disposed) {
         this.disposed = true;
         this.view.getView().setTag(R.id.wrapped_composition_tag, null);
         Lifecycle lifecycle = this.lifecycle;
         if (lifecycle != null) {
            lifecycle.removeObserver(this);
         }
      }

      this.original.dispose();
   }

   public final void setContent(Function2 content) {
      OwnersAvailableCallback callback = new OwnersAvailableCallback(0, this, content);
      // Content is not applied here; the callback receives it once the view's tree owners are
      // available.
      this.view.setOnViewTreeOwnersAvailable(callback);
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Event event) {
      if (event == Event.ON_DESTROY) {
         this.dispose();
      } else if (event == Event.ON_CREATE && !this.disposed) {
         // Applies the stored content again, and only while not yet disposed.
         this.setContent(this.content);
      }

   }
}
