/*
 * Shows a composable lambda as an activity's content. It reuses a ComposeView already in the
 * content frame, or else builds a new one. Both paths clear the parent composition context before
 * setting the content. Only a new view gets tree owners on the decor view and is installed with
 * setContentView.
 */
package com.bellavia;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;

public abstract class ComposeActivityHelper {
   public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

   public static void setComposeContent(ComponentActivity activity, ComposableLambda content) {
      // Only the first child of the android.R.id.content frame is checked. An empty frame yields
      // null here, which fails the instanceof test below and leads to a new view.
      View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
            .getChildAt(0);
      ComposeView existingView;
      if (childAt instanceof ComposeView) {
         existingView = (ComposeView) childAt;
      } else {
         existingView = null;
      }
      if (existingView != null) {
         existingView.setParentCompositionContext(null);
         existingView.setContent((Function2) content);
         // Reuse returns early, so the owner setup and setContentView below run only for a newly
         // built view.
         return;
      }
      ComposeView view = new ComposeView(activity, null, 6);
      view.setParentCompositionContext(null);
      view.setContent((Function2) content);
      // The decor view gets the activity as its tree owners where none is set yet.
      View decorView = activity.getWindow().getDecorView();
      if (ViewTreeLifecycleOwner.get(decorView) == null) {
         ViewTreeLifecycleOwner.set(decorView, activity);
      }
      if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
         ViewTreeViewModelStoreOwner.set(decorView, activity);
      }
      if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
         ViewTreeSavedStateRegistryOwner.set(decorView, activity);
      }
      // The view is attached with wrap_content in both directions, after the decor view has its
      // owners.
      activity.setContentView(view, wrapContentParams);
   }
}
