/*
 * Turns inflated or existing views into ViewDataBinding objects through one shared
 * DataBinderMapperImpl, either for a single view or for the run of children a layout added to a
 * parent.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBinderFactory {
   public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

   public static ViewDataBinding bind(View view, int layoutId) {
      return mapper.c(view, layoutId);
   }

   public static ViewDataBinding bindRange(ViewGroup view, int startChildren, int layoutId) {
      int childrenCount = view.getChildCount();
      // With 2 children before and 5 after, childDiff is 3 and indices 2, 3 and 4 go to b; with
      // exactly one new child, only the last child goes to c.
      int childDiff = childrenCount - startChildren;
      ViewDataBinding composite;
      if (childDiff == 1) {
         View child = view.getChildAt(childrenCount - 1);
         composite = mapper.c(child, layoutId);
      } else {
         View[] children = new View[childDiff];

         for(int i = 0; i < childDiff; ++i) {
            children[i] = view.getChildAt(i + startChildren);
         }

         composite = mapper.b(layoutId, children);
      }

      return composite;
   }

   public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup root, boolean attachToRoot) {
      // LayoutInflater.inflate returns root itself when attaching, so the child count is taken
      // before inflating to find where the new views begin.
      boolean useChildRange = root != null && attachToRoot;
      int startChildren = 0;
      if (useChildRange) {
         startChildren = root.getChildCount();
      }

      View view = inflater.inflate(layoutId, root, attachToRoot);
      if (useChildRange) {
         // the inflated views were appended to root after its existing children
         return bindRange(root, startChildren, layoutId);
      }

      return mapper.c(view, layoutId);
   }
}
