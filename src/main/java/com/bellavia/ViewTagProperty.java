/*
 * Base for a value stored on an Android View, either through the subclass's own methods or as a
 * view tag keyed by tagKey. offset is compared with the running SDK level to choose the path, and
 * storage is read as a ByteBuffer by readShort and as a Class by setTagCompat.
 */
package com.bellavia;

import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.nio.ByteBuffer;

public abstract class ViewTagProperty {
   public Object storage;
   public int length;
   public int offset;
   public int tagKey;

   public ViewTagProperty() {
      // Creates the shared ThemeAccessor on first construction; later instances reuse it.
      if (ThemeAccessor.instance == null) {
         ThemeAccessor.instance = new ThemeAccessor();
      }
   }

   public ViewTagProperty(int unused) {
   }

   // Reads a short from the backing buffer, or 0 when the index is past the length.
   public int readShort(int index) {
      if (index < this.length) {
         // getShort takes a byte position, so offset and index count bytes; a negative index
         // passes the check and makes getShort throw.
         return ((ByteBuffer)this.storage).getShort(this.offset + index);
      }
      return 0;
   }

   public void setTagCompat(View view, Object value) {
      if (Build.VERSION.SDK_INT >= this.offset) {
         this.setTagValue(view, value);
      } else {
         Object current;
         if (Build.VERSION.SDK_INT >= this.offset) {
            current = this.getTagValue(view);
         } else {
            // The old tag counts only if it is an instance of the Class held in storage; otherwise
            // it is treated as null.
            Object tag = view.getTag(this.tagKey);
            if (((Class)this.storage).isInstance(tag)) {
               current = tag;
            } else {
               current = null;
            }
         }

         // The view is changed only when isValueChanged reports a change, so setting an equal
         // value does nothing.
         if (this.isValueChanged(current, value)) {
            ViewAccessibilityDelegate delegate = ViewCompat.d(view);
            if (delegate == null) {
               delegate = new ViewAccessibilityDelegate();
            }

            ViewCompat.n(view, delegate);
            view.setTag(this.tagKey, value);
            ViewCompat.h(view, this.length);
         }

      }
   }

   public abstract Object getTagValue(View view);

   public abstract boolean isValueChanged(Object oldValue, Object newValue);

   public abstract void setTagValue(View view, Object value);
}
